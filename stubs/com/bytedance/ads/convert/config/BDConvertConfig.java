/* Stand-in for the Bytedance AppConvert SDK's settings (vendor repo, not served): the setters the app calls. */
package com.bytedance.ads.convert.config;

import com.bytedance.ads.convert.callback.BDConvertLifecycleCallback;
import com.bytedance.ads.convert.depend.CustomAndroidIDCallback;

public class BDConvertConfig {
    public boolean autoSendLaunchEvent;
    public boolean enableLog;
    public boolean playSessionEnable;
    public boolean enableOAID;
    public CustomAndroidIDCallback androidIdCallback;
    public BDConvertLifecycleCallback lifecycleCallback;

    public void setAutoSendLaunchEvent(boolean value) { autoSendLaunchEvent = value; }
    public void setEnableLog(boolean value) { enableLog = value; }
    public void setPlaySessionEnable(boolean value) { playSessionEnable = value; }
    public void setEnableOAID(boolean value) { enableOAID = value; }
    public void setCustomAndroidIDCallback(CustomAndroidIDCallback callback) { androidIdCallback = callback; }
    public void setLifecycleCallback(BDConvertLifecycleCallback callback) { lifecycleCallback = callback; }
}
