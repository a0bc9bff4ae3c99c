/* Stand-in for the Shanyan SDK's login result callback (vendor AAR, not served); result is JSON with the token on success. */
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
