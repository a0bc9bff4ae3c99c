/*
 * Shows or hides one tip row in a chat by mapping a tip type string to a text, an icon and a text
 * colour. The row and its expired notice are hidden first, then a switch picks the content. An
 * unknown type, an amount that fails to parse or is out of range, or a non-positive seconds value
 * returns early and leaves the row hidden. Only when a case completes are the icon, colour and
 * text written and the row made visible. The class keeps no state and cannot be instantiated.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.R;

import java.math.BigDecimal;

public final class ChatMessageTipBinder {

    private ChatMessageTipBinder() {
    }

    public static void bind(View tipTextView, String tipType, String tipText) {
        // Passes seconds as 0, so a CALL_INCOME_TOO_SHORT tip bound through this overload always
        // stays hidden.
        bind(tipTextView, tipType, tipText, 0);
    }

    public static void bind(View tipTextView, String tipType, String tipText, int seconds) {
        // Hiding first means every early return below leaves the row hidden, with nothing left
        // over from a recycled view.
        tipTextView.setVisibility(View.GONE);
        View expiredNotice = tipTextView.findViewById(R.id.ll_income_expired_notice);
        // Reset on every bind; only INCOME_EXPIRED shows it again.
        expiredNotice.setVisibility(View.GONE);

        ImageView incomeView = tipTextView.findViewById(R.id.iv_chat_card_income);
        TextView cardContent = tipTextView.findViewById(R.id.tv_chat_card_income);
        String displayText;
        boolean highlighted = false;
        // Default icon; the income and diamond cases replace it with the diamond icon.
        int incomeIconRes = R.mipmap.ltymtx;
        switch (tipType) {
            case "ACCOST_CARD":
                displayText = "本次聊天金币消耗已由【免费搭讪次数】抵扣";
                break;
            case "CHAT_CARD":
                displayText = "本次聊天金币消耗已由【免费聊天卡】抵扣";
                break;
            case "FRIEND_FREE":
                displayText = "好友免费";
                break;
            case "PAID_FRIEND_FREE":
                displayText = "付费好友免费";
                break;
            case "SVIP_FREE":
                displayText = "对方是SVIP，与TA私信文字免费";
                break;
            case "COIN":
                displayText = "对方设置了消息收费 发消息需消耗" + tipText + "金币/条";
                break;
            case "INCOME_PENDING":
                incomeIconRes = R.mipmap.ic_award_diamond;
                displayText = "回复可获得" + tipText + "钻石";
                break;
            case "CALL_FEE_PENDING":
                displayText = "通话费用结算中";
                break;
            case "CALL_CHARGED": {
                BigDecimal callCharge;
                try {
                    // A null tipText throws NullPointerException and malformed text throws
                    // NumberFormatException; both are RuntimeExceptions, so either one hides the
                    // row.
                    callCharge = new BigDecimal(tipText);
                } catch (RuntimeException exception) {
                    return;
                }
                // Zero passes this check, so "0" still shows a tip, while "-1" hides it. The text
                // shows tipText as given, not the parsed value.
                if (callCharge.signum() < 0) {
                    return;
                }
                displayText = "本次通话消耗" + tipText + "金币";
                break;
            }
            case "CALL_INCOME_PENDING":
                incomeIconRes = R.mipmap.ic_award_diamond;
                displayText = "通话收益结算中";
                break;
            case "CALL_NOT_CONNECTED":
                incomeIconRes = R.mipmap.ic_award_diamond;
                displayText = "未接通，无收益";
                break;
            case "CALL_INCOME_TOO_SHORT":
                // For example, 30 gives a tip that names 30 seconds, while 0 or a negative value
                // hides the row.
                if (seconds <= 0) {
                    return;
                }
                incomeIconRes = R.mipmap.ic_award_diamond;
                displayText = "不满" + seconds + "秒无收益";
                break;
            case "CALL_NO_INCOME":
                incomeIconRes = R.mipmap.ic_award_diamond;
                displayText = "本次通话无收益";
                break;
            case "CALL_INCOME_SETTLED": {
                BigDecimal calculatedDiamond;
                try {
                    calculatedDiamond = new BigDecimal(tipText);
                } catch (RuntimeException exception) {
                    return;
                }
                // Unlike CALL_CHARGED, zero is rejected here too, so only a strictly positive
                // amount is announced.
                if (calculatedDiamond.signum() <= 0) {
                    return;
                }
                incomeIconRes = R.mipmap.ic_award_diamond;
                displayText = tipText + "钻石已到账";
                highlighted = true;
                break;
            }
            // No parsing or range check here: tipText is concatenated as it stands.
            case "INCOME_SETTLED": {
                incomeIconRes = R.mipmap.ic_award_diamond;
                displayText = tipText + "钻石已到账";
                highlighted = true;
                break;
            }
            case "INCOME_EXPIRED":
                incomeIconRes = R.mipmap.ic_award_diamond;
                displayText = tipText + "钻石已经过期";
                highlighted = true;
                // The only case that shows the expired notice, with a fixed message.
                expiredNotice.setVisibility(View.VISIBLE);
                ((TextView) tipTextView.findViewById(R.id.tv_income_expired_notice)).setText("你没有及时回复对方消息，收益已被退回");
                break;
            // Unrecognised types return with the row still hidden from the reset above.
            default:
                return;
        }
        incomeView.setVisibility(View.VISIBLE);
        incomeView.setImageResource(incomeIconRes);
        // Only the settled and expired income cases set highlighted; every other tip uses the gray
        // text colour.
        cardContent.setTextColor(cardContent.getResources().getColor(highlighted
                ? R.color.chat_card_income_text_color : R.color.text_gray1));
        cardContent.setText(displayText);
        // Made visible last, so the row appears only after its icon, colour and text are set.
        tipTextView.setVisibility(View.VISIBLE);
    }
}
