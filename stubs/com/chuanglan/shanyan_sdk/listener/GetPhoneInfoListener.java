/* Stand-in for the Shanyan SDK's number pre-fetch callback (vendor AAR, not served). */
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
