/*
 * Builds an incoming system-inbox text message locally and applies the same id and time checks as
 * the card variant. It also rejects blank text, reports "system" as the sender and never counts as
 * the user's own.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;

import unnamed.Requirements;

public final class SelfImOfficialTextMessage extends TextMessageBean {

    public SelfImOfficialTextMessage(String messageId, long createdAtMillis, String text) {
        if (messageId == null
                || !messageId.matches("system:[a-f0-9]{32}")
                || createdAtMillis <= 0L
                || text == null
                || text.trim().isEmpty()) {
            Requirements.fail("confirmed system inbox text required");
            throw null;
        }
        setId(messageId);
        setMessageTime(createdAtMillis);
        setText(text);
        // The extra mirrors the full text.
        setExtra(text);
        setStatus(V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC);
    }

    @Override
    public int getMsgType() {
        // Always reports type 1, whatever the base class stores.
        return 1;
    }

    @Override
    public String getUserId() {
        return "system";
    }

    @Override
    public String getSender() {
        return "system";
    }

    @Override
    public boolean isSelf() {
        return false;
    }
}
