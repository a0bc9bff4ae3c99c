/*
 * Stand-in for Honor's advertising-id client (vendor repo, not served). This machine has no Honor
 * ad-id service, so there is no id: the answer is null, which the caller reports as an empty OAID.
 */
package com.hihonor.ads.identifier;

import android.content.Context;

public final class AdvertisingIdClient {
    private AdvertisingIdClient() {
    }

    public static Info getAdvertisingIdInfo(Context context) {
        return null;
    }

    public static final class Info {
        public String id;
        public boolean isLimit;
    }
}
