/* Stand-in for the Bytedance AppConvert SDK's ANDROID_ID supplier (vendor repo, not served). */
package com.bytedance.ads.convert.depend;

public interface CustomAndroidIDCallback {
    String get();
}
