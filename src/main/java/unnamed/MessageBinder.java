/*
 * Fills the views of a chat message holder: text and links, avatar frame and bubble, a status
 * card, the guard button with its avatar, delivery status and a timestamp. Each bind method reads
 * holder views through getters and writes visibility, text and listeners, turning null inputs into
 * empty strings or hidden views. Timestamp formatting needs the stored activity as context. Click
 * handlers arrive as Function0 callbacks and are invoked from the view listeners.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.torletor.lib_http.bean.ChatHeadBean;
import com.torletor.lib_http.bean.DecorationEquippedBean;
import com.torletor.module_chat.view.act.SelfImLatestDynamic;
import com.torletor.module_chat.view.act.SelfImMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.ChatContactTextBinder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class MessageBinder {
    public final AppCompatActivity activity;

    public MessageBinder(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void bindContactText(SelfImMessageHolder holder, ContactTextMessage.Content contact, Function0<Unit> onClick) {
        // LinkMovementMethod is installed only when the contact binder returns true, so the body
        // text becomes clickable only for content it actually bound.
        if (ChatContactTextBinder.bind(holder.getBodyText(), contact.text,
                () -> onClick.invoke())) {
            holder.getBodyText().setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public void bindAvatarDecoration(
            SelfImMessageHolder holder,
            boolean vipGuard,
            boolean dark,
            DecorationEquippedBean decorations,
            boolean guardSelected
    ) {
        // A missing decorations bean, a missing item or a null URL all end as an empty string
        // before reaching bindVipAvatar.
        DecorationEquippedBean.Item frame = decorations == null
                ? null
                : decorations.find("avatar_frame");
        String frameUrl = frame == null ? null : frame.getFrameUrl();
        if (frameUrl == null) {
            frameUrl = "";
        }
        String bubbleUrl = null;
        if (decorations != null) {
            DecorationEquippedBean.Item bubble = decorations.find("bubble_box");
            if (bubble != null) {
                bubbleUrl = bubble.getBubbleUrl();
            }
        }
        holder.bindVipAvatar(vipGuard, dark, frameUrl, bubbleUrl == null ? "" : bubbleUrl, guardSelected);
    }

    public void bindStatusArea(
            SelfImMessageHolder holder,
            SelfImLatestDynamic dynamic,
            long previousRenderedTimestampMillis,
            Function0<Unit> onActionClick
    ) {
        // A status card resets all four message flags to false before the card is drawn, and its
        // time label is checked without the invite-tag override.
        holder.bindMessageWithDefaults(false, false, false, false);
        holder.bindCustomCard(dynamic, onActionClick);
        bindTimestamp(holder, dynamic.getPublishedAtMillis(), previousRenderedTimestampMillis, false);
    }

    public void bindGuardButton(
            SelfImMessageHolder holder,
            boolean isVipGuard,
            boolean bubbleSelected,
            GuardNoticeParser.GuardNotice guardNotice,
            ChatHeadBean headBean,
            boolean singleClickEnabled,
            Function0<Unit> onButtonClickFast
    ) {
        // The third flag is true for a guard notice shown to a non-VIP user, the fourth for a
        // renewal notice; the button's visibility and label below follow the same two conditions.
        holder.bindMessageWithDefaults(
                isVipGuard,
                bubbleSelected,
                (guardNotice != null && !isVipGuard),
                (guardNotice != null && guardNotice.renewal)
        );
        holder.getGuardActionView().setVisibility(
                (guardNotice != null && !isVipGuard) ? View.VISIBLE : View.GONE
        );
        holder.getGuardActionView().setText(
                (guardNotice != null && guardNotice.renewal) ? "继续守护" : "去守护"
        );
        // The listener is set on every bind, but singleClickEnabled decides whether a tap can
        // reach it.
        holder.getGuardActionView().setEnabled(singleClickEnabled);
        holder.getGuardActionView().setOnClickListener(v ->
                onButtonClickFast.invoke()
        );
        // Avatars are bound only when no bubble is selected: a VIP guard gets the local avatar, or
        // the session avatar URL when that is blank; others get the head bean's avatar or an empty
        // string.
        if (!bubbleSelected && isVipGuard) {
            String localAvatar = headBean != null ? headBean.getLocalAvatar() : null;
            if (localAvatar == null) {
                localAvatar = "";
            }
            holder.bindAvatar(
                    true,
                    StringsKt.isBlank(localAvatar)
                            ? UserSession.getAvatarUrl()
                            : localAvatar
            );
        }
        if (!bubbleSelected && !isVipGuard) {
            String avatar = headBean != null ? headBean.getAvatar() : null;
            holder.bindAvatar(false, avatar != null ? avatar : "");
        }
    }

    public void bindSendStatus(
            SelfImMessageHolder holder,
            boolean outgoing,
            String deliveryStatus,
            boolean isVip,
            Function0<String> onSendFailedClick
    ) {
        holder.getStatusIcon().setImageResource(R.mipmap.a3ts);
        holder.getStatusIcon().setContentDescription("发送失败，查看原因");
        // Icon and description are always set, but the icon shows only when outgoing is false and
        // deliveryStatus equals REJECTED.
        holder.getStatusIcon().setVisibility(
                !outgoing && Intrinsics.areEqual(deliveryStatus, "REJECTED")
                        ? View.VISIBLE
                        : View.GONE
        );
        // Outgoing messages get empty text; otherwise the formatter builds the text from the
        // status and the VIP flag.
        holder.setMessageText(outgoing ? "" : MessageTextFormatter.instance.formatSendStatus(deliveryStatus, isVip, onSendFailedClick));
    }

    public void bindTextContent(
            SelfImMessageHolder holder,
            ChatMessageWrapper.TimelineItem timelineItem,
            String renderedText,
            boolean isVip,
            boolean isSystem,
            boolean isEvent,
            Function0<String> onLinkClick
    ) {
        // Clearing the movement method first drops any LinkMovementMethod that bindContactText
        // left on this body text.
        holder.getBodyText().setMovementMethod(null);
        holder.getBodyText().setText(MessageTextFormatter.instance.formatBody(timelineItem, renderedText, isVip, onLinkClick));
        // Emoji replacement needs either a TEXT item whose emoji are not disabled, or no item but
        // non-null rendered text, and in both cases the message must not be a system message.
        if ((Intrinsics.areEqual(timelineItem != null ? timelineItem.messageType : null, "TEXT")
                && !timelineItem.emojiDisabled
                || timelineItem == null && renderedText != null)
                && !isSystem) {
            if (!isEvent) {
                // Event messages skip this; emoji size is 1.2 times the text size, rounded, so 20
                // px text gets 24 px emoji.
                FaceManager.handlerEmojiText(
                        holder.getBodyText(),
                        holder.getBodyText().getText().toString(),
                        false,
                        Math.round(holder.getBodyText().getTextSize() * 1.2f)
                );
            }
        }
    }

    public static void runAction(Function0<Unit> block) {
        block.invoke();
    }

    // Bit 8 of the mask marks isShowInviteTag as omitted; it then defaults to true.
    public static void bindTimestampWithDefaults(
            MessageBinder binder,
            SelfImMessageHolder holder,
            long publishedAtMillis,
            long previousRenderedTimestampMillis,
            boolean isShowInviteTag,
            int defaultsMask,
            Object unused
    ) {
        binder.bindTimestamp(holder, publishedAtMillis, previousRenderedTimestampMillis,
                (defaultsMask & 8) != 0 ? true : isShowInviteTag);
    }

    public void bindTimestamp(
            SelfImMessageHolder holder,
            long publishedAtMillis,
            long previousRenderedTimestampMillis,
            boolean isShowInviteTag
    ) {
        // The formatter decides from this timestamp and the previously rendered one whether to
        // show the time; when it is hidden, the text is cleared.
        boolean show = MessageTextFormatter.instance.shouldShowTime(publishedAtMillis, previousRenderedTimestampMillis, isShowInviteTag);
        holder.getTimeView().setVisibility(show ? View.VISIBLE : View.GONE);
        // Times from today show only the time; other days add the date with an abbreviated month.
        holder.getTimeView().setText(
                show
                        ? DateUtils.formatDateTime(
                        this.activity,
                        publishedAtMillis,
                        DateUtils.FORMAT_SHOW_TIME | (DateUtils.isToday(publishedAtMillis)
                                ? 0
                                : DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH)
                )
                        : ""
        );
    }

    public static void runWithView(Function0<Unit> block, View view) {
        block.invoke();
    }

}
