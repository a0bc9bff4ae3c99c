/* Stand-in for TUIChat's OfflineMessageBean (Tencent TUIKit, not served): what an offline-push click carries about the message. */
package com.tencent.qcloud.tuikit.tuichat.bean;

public class OfflineMessageBean {
    public int version = 1;
    public int chatType = 1;
    public int action = 1;
    public String sender = "";
    public String nickname = "";
    public String faceUrl = "";
    public String content = "";
    public long sendTime;
}
