/* Stand-in for the kit's ClickSendErrEvent (Tencent TUIKit, not served; a customised kit's event): a tap on a failed message's error mark, with the server's refusal code. */
package com.tencent.qcloud.tuikit.tuichat.custom.bean;

public class ClickSendErrEvent {
    public int localStatus;

    public ClickSendErrEvent(int localStatus) {
        this.localStatus = localStatus;
    }
}
