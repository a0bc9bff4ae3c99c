/* Stand-in for TUIChat's OfflineMessageContainerBean (Tencent TUIKit, not served): the JSON wrapper of an offline-push payload. */
package com.tencent.qcloud.tuikit.tuichat.bean;

public class OfflineMessageContainerBean {
    public OfflineMessageBean entity;
}
