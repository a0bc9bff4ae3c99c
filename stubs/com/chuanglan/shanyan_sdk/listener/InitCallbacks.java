/* Stand-in for the Shanyan SDK's internal init-failure callback (vendor AAR, not served), as TimeoutScheduler calls it. */
package com.chuanglan.shanyan_sdk.listener;

public interface InitCallbacks {
    void initFailed(int code, String message, String detail, long elapsedMs, int what, long startTime, long endTime, long timeMillsEnd);
}
