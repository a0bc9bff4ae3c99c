/* Stand-in for TUIChat's CallingMessageBean (Tencent TUIKit, not served): a call record, shown as text (the custom payload's description, else [通话]). */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;

public class CallingMessageBean extends TextMessageBean {
    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        String text = v2TIMMessage.getCustomElem() == null ? null : v2TIMMessage.getCustomElem().getDescription();
        setText(text == null || text.isEmpty() ? "[通话]" : text);
        setExtra(getText());
    }
}
