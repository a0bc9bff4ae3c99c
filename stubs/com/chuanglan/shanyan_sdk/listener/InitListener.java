/* Stand-in for the Shanyan SDK's init callback (vendor AAR, not served). */
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
