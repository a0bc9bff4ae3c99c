/* Stand-in for the Shanyan SDK's callback for the app's own views on the auth page (vendor AAR, not served). */
package com.chuanglan.shanyan_sdk.listener;

import android.content.Context;
import android.view.View;

public interface ShanYanCustomInterface {
    void onClick(Context context, View view);
}
