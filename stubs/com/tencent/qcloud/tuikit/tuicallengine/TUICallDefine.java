/*
 * Stand-in for TUICallDefine of Tencent's TUICallEngine (not served): media types, call status,
 * call parameters and the error codes that the call kit code reads.
 */
package com.tencent.qcloud.tuikit.tuicallengine;

public class TUICallDefine {
    public static final int ERROR_PACKAGE_NOT_PURCHASED = -1001;
    public static final int ERROR_PERMISSION_DENIED = -1101;
    public static final int ERROR_REQUEST_REFUSED = -1201;

    public enum MediaType { Unknown, Audio, Video }

    public enum Status { None, Waiting, Accept }

    public static class OfflinePushInfo {
        public String title;
        public String desc;
    }

    public static class CallParams {
        public String userData;
        public OfflinePushInfo offlinePushInfo;
        public int timeout = 30;
        public String chatGroupId;
    }
}
