/* Stand-in for Xiaomi push's command result (vendor jar, not served): the SDK fills the result code, 0 = success. */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushCommandMessage implements Serializable {
    private long resultCode;

    public long getResultCode() {
        return resultCode;
    }
}
