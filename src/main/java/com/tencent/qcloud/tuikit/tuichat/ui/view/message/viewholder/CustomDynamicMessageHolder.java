/*
 * Renders a dynamic-post card as a full-width, centred chat row with no avatars, name, send status
 * or read markers. layoutVariableViews checks that the message is a CustomDynamicMessageBean with
 * card content. If so, showDynamicMessage restyles the inherited containers, hides the
 * decorations, and binds the card with its title, time, cover and a click handler that opens the
 * detail page through Navigator. Otherwise hideDynamicMessage clears the card and hides the
 * content and time views. One ChatDynamicCardBinder is created per holder, reused across binds,
 * and cleared on recycle.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomDynamicMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.ChatDynamicCardBinder;

import unnamed.Navigator;

public class CustomDynamicMessageHolder extends MessageContentHolder {

    public static final String TAG = "CustomDynamicMessageHolder";

    /**
     * Built once from the item view in the constructor and rebound on every layoutVariableViews
     * call.
     */
    private final ChatDynamicCardBinder dynamicCard;

    public CustomDynamicMessageHolder(View itemView) {
        super(itemView);
        dynamicCard = new ChatDynamicCardBinder(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.tuichat_custom_dynamic_message_layout;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // Any other message type hides the content instead of being cast.
        if (!(msg instanceof CustomDynamicMessageBean)) {
            hideDynamicMessage();
            return;
        }

        CustomDynamicMessageBean dynamicMessageBean = (CustomDynamicMessageBean) msg;
        // A bean without card content is treated like a wrong type and hidden.
        if (!dynamicMessageBean.hasDynamicCardContent()) {
            hideDynamicMessage();
            return;
        }

        showDynamicMessage(dynamicMessageBean, msg);
    }

    @Override
    public void onRecycled() {
        // Cleared before the base recycle, so a reused holder never shows the previous card.
        dynamicCard.clear();
        super.onRecycled();
    }

    /**
     * Replaces the inherited bubble placement. The width becomes MATCH_PARENT, side margins become
     * 0, and the RIGHT_OF and LEFT_OF anchors are dropped in favour of alignment to both parent
     * edges. This makes the content span the whole row.
     */
    private void applyDynamicContainerStyle() {
        if (msgContentLinear != null) {
            ViewGroup.LayoutParams frameLayoutParams = msgContentLinear.getLayoutParams();
            if (frameLayoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) frameLayoutParams;
                relativeParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                relativeParams.leftMargin = 0;
                relativeParams.rightMargin = 0;
                relativeParams.removeRule(RelativeLayout.RIGHT_OF);
                relativeParams.removeRule(RelativeLayout.LEFT_OF);
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                // The params are changed in place and set back, so the view requests a layout with
                // the new rules.
                msgContentLinear.setLayoutParams(relativeParams);
            }
            // Applied even when the params are not RelativeLayout params, so the card is still
            // centred horizontally.
            msgContentLinear.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        if (msgContentContainer != null) {
            ViewGroup.LayoutParams containerLayoutParams = msgContentContainer.getLayoutParams();
            // The top margin is zeroed as well as the side margins, so the card sits flush in its
            // container.
            if (containerLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) containerLayoutParams;
                marginLayoutParams.leftMargin = 0;
                marginLayoutParams.topMargin = 0;
                marginLayoutParams.rightMargin = 0;
                msgContentContainer.setLayoutParams(marginLayoutParams);
            }
        }
    }

    private void showDynamicMessage(CustomDynamicMessageBean dynamicMessageBean, TUIMessageBean msg) {
        // Run on every show because holders are reused, and the same container may have held a
        // regular bubble before.
        applyDynamicContainerStyle();
        if (msgContentLinear != null) {
            msgContentLinear.setVisibility(View.VISIBLE);
        }
        if (msgContentFrame != null) {
            msgContentFrame.setVisibility(View.VISIBLE);
            // Removes the bubble background so only the card itself is drawn.
            msgContentFrame.setBackground(null);
        }
        hideOuterMessageDecorations();

        String cover = dynamicMessageBean.getDynamicCover();
        // Falls back to the sender's face URL when the bean has no cover; the null check guards
        // only that fallback.
        if (TextUtils.isEmpty(cover) && msg != null) {
            cover = msg.getFaceUrl();
        }
        // Copied into a local so the lambda can capture it. An empty ID passes a null listener
        // instead of one that would open a detail page with no ID.
        String dynamicId = dynamicMessageBean.getDynamicId();
        dynamicCard.bind(dynamicMessageBean.getDynamicTitle(), dynamicMessageBean.getDynamicTime(), cover, TextUtils.isEmpty(dynamicId)
                ? null
                : v -> Navigator.INSTANCE.openDynamicDetail(dynamicId));
    }

    private void hideDynamicMessage() {
        hideOuterMessageDecorations();
        dynamicCard.clear();
        if (msgContentFrame != null) {
            msgContentFrame.setVisibility(View.GONE);
            msgContentFrame.setBackground(null);
        }
        if (msgContentLinear != null) {
            msgContentLinear.setVisibility(View.GONE);
        }
        // Only the hide path touches the time label; the show path leaves it to the base holder.
        if (chatTimeText != null) {
            chatTimeText.setVisibility(View.GONE);
        }
    }

    /**
     * Each view is null-checked, so any decoration the inflated layout lacks is simply skipped.
     */
    private void hideOuterMessageDecorations() {
        if (leftUserIcon != null) {
            leftUserIcon.setVisibility(View.GONE);
        }
        if (rightUserIcon != null) {
            rightUserIcon.setVisibility(View.GONE);
        }
        if (leftUserVipIcon != null) {
            leftUserVipIcon.setVisibility(View.GONE);
        }
        if (rightUserVipIcon != null) {
            rightUserVipIcon.setVisibility(View.GONE);
        }
        if (usernameText != null) {
            usernameText.setVisibility(View.GONE);
        }
        if (sendingProgress != null) {
            sendingProgress.setVisibility(View.GONE);
        }
        if (statusImage != null) {
            statusImage.setVisibility(View.GONE);
        }
        if (statusText != null) {
            statusText.setVisibility(View.GONE);
        }
        if (isReadText != null) {
            isReadText.setVisibility(View.GONE);
        }
        if (unreadAudioText != null) {
            unreadAudioText.setVisibility(View.GONE);
        }
    }
}
