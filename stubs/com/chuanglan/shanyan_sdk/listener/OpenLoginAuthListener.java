/* Stand-in for the Shanyan SDK's auth-page opening callback (vendor AAR, not served). */
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
