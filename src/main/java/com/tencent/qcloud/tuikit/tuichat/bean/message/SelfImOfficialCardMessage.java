/*
 * Builds an incoming system-inbox card message locally from an id, a creation time and card JSON,
 * and refuses inputs that fail its checks. The sender is always reported as "system", and the
 * message never counts as the user's own.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;

import unnamed.Requirements;

public final class SelfImOfficialCardMessage extends CustomSystemMessageBean {

    public SelfImOfficialCardMessage(
            String messageId,
            long createdAtMillis,
            String cardJson
    ) {
        // Defaults the card type to 20.
        this(messageId, createdAtMillis, cardJson, 20);
    }

    public SelfImOfficialCardMessage(
            String messageId,
            long createdAtMillis,
            String cardJson,
            int type
    ) {
        // The id must be exactly "system:" followed by 32 lowercase hex digits, and the time must
        // be positive.
        if (messageId == null
                || !messageId.matches("system:[a-f0-9]{32}")
                || createdAtMillis <= 0L
                || cardJson == null) {
            Requirements.fail("confirmed system inbox card required");
            // throw null tells the compiler this path ends; if fail ever returned, this line would
            // raise a NullPointerException.
            throw null;
        }
        // Accepted types are 3 through 10, 17, 18 and 20; for example, 11 or 19 is rejected.
        if (!((type >= 3 && type <= 10) || type == 17 || type == 18 || type == 20)) {
            Requirements.fail("official card type required");
            throw null;
        }
        setId(messageId);
        setMessageTime(createdAtMillis);
        setType(type);
        setContent(cardJson);
        // The parsed card bean must be set before the next line reads its text for the extra.
        setCusBean(CusSysContentBean.convert(cardJson));
        setExtra(getCusBean().getText());
        // Given the IM SDK's sent-success status, so the message carries no pending or failed
        // state.
        setStatus(V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC);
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
