/*
 * Stand-in for TUIChat's MessageContentHolder (Tencent TUIKit, not served): one row of the message
 * list: time, the two avatars, the name, the content frame that holds the subclass's own layout
 * (getVariableLayout), and the send status. The row is built in code (createRow) and its parts are
 * found by tag.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuicore.component.gatherimage.UserIconView;
import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.MessageProperties;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class MessageContentHolder extends RecyclerView.ViewHolder {
    protected OnItemClickListener onItemClickListener;
    protected MessageProperties properties = MessageProperties.getInstance();
    /** The chat's presenter, set by the adapter; null outside a chat. */
    public ChatPresenter presenter;
    /** Rows shown in a forwarded-messages view; this kit shows none. */
    protected boolean isForwardMode;
    public TextView chatTimeText;
    public UserIconView leftUserIcon;
    public UserIconView rightUserIcon;
    public ImageView leftUserVipIcon;
    public ImageView rightUserVipIcon;
    public TextView usernameText;
    public LinearLayout msgContentLinear;
    public LinearLayout msgContentContainer;
    public FrameLayout msgContentFrame;
    public ImageView statusImage;
    public ProgressBar sendingProgress;
    public TextView statusText;
    public TextView isReadText;
    public TextView unreadAudioText;
    /** The app's own parts of a custom message row, found by id in the holder's layout (null where it has none). */
    public ConstraintLayout conReMineLay;
    public ImageView ivBlockedByOtherTipIcon;
    public ImageView ivGiftImgLift;
    public ImageView ivGiftImgRight;
    public ImageView ivReMineDesc2Icon;
    public LinearLayout llBlockedByOtherTipLay;
    public LinearLayout llCallUnlockPermissionTipLay;
    public LinearLayout llCallUnlockVideoCardLay;
    public LinearLayout llCusAVLay;
    public LinearLayout llGiftLayLift;
    public LinearLayout llGiftLayRight;
    public LinearLayout llImpostLay;
    public LinearLayout llReMineOptLay;
    public RelativeLayout rlErrImgLay;
    public RelativeLayout rlGiftLay;
    public TextView tvAudioLay;
    public TextView tvBlockedByOtherTipText;
    public TextView tvCallUnlockPermissionTipText;
    public TextView tvCallUnlockVideoCardCall;
    public TextView tvCallUnlockVideoCardDesc;
    public TextView tvCusAVDesc;
    public TextView tvGiftName;
    public TextView tvGiftReturn;
    public TextView tvGiftRight;
    public TextView tvImpost;
    public TextView tvImpostDesc;
    public TextView tvIntimacyLevelTip;
    public TextView tvReMineDesc2;
    public TextView tvUnViolate;
    public TextView tvVideoLay;
    public TextView tvViolate;
    public View viewReMineDesc2Divider;

    public MessageContentHolder(View itemView) {
        super(itemView);
        chatTimeText = itemView.findViewWithTag("chatTimeText");
        leftUserIcon = itemView.findViewWithTag("leftUserIcon");
        rightUserIcon = itemView.findViewWithTag("rightUserIcon");
        leftUserVipIcon = itemView.findViewWithTag("leftUserVipIcon");
        rightUserVipIcon = itemView.findViewWithTag("rightUserVipIcon");
        usernameText = itemView.findViewWithTag("usernameText");
        msgContentLinear = itemView.findViewWithTag("msgContentLinear");
        msgContentContainer = itemView.findViewWithTag("msgContentContainer");
        msgContentFrame = itemView.findViewWithTag("msgContentFrame");
        statusImage = itemView.findViewWithTag("statusImage");
        sendingProgress = itemView.findViewWithTag("sendingProgress");
        statusText = itemView.findViewWithTag("statusText");
        isReadText = itemView.findViewWithTag("isReadText");
        unreadAudioText = itemView.findViewWithTag("unreadAudioText");
        if (msgContentFrame != null && getVariableLayout() != 0) {
            LayoutInflater.from(itemView.getContext()).inflate(getVariableLayout(), msgContentFrame, true);
            moveRowParts((ViewGroup) itemView, msgContentFrame.getChildAt(msgContentFrame.getChildCount() - 1));
        }
        conReMineLay = itemView.findViewById(R.id.conReMineLay);
        ivBlockedByOtherTipIcon = itemView.findViewById(R.id.ivBlockedByOtherTipIcon);
        ivGiftImgLift = itemView.findViewById(R.id.ivGiftImgLift);
        ivGiftImgRight = itemView.findViewById(R.id.ivGiftImgRight);
        ivReMineDesc2Icon = itemView.findViewById(R.id.ivReMineDesc2Icon);
        llBlockedByOtherTipLay = itemView.findViewById(R.id.llBlockedByOtherTipLay);
        llCallUnlockPermissionTipLay = itemView.findViewById(R.id.llCallUnlockPermissionTipLay);
        llCallUnlockVideoCardLay = itemView.findViewById(R.id.llCallUnlockVideoCardLay);
        llCusAVLay = itemView.findViewById(R.id.llCusAVLay);
        llGiftLayLift = itemView.findViewById(R.id.llGiftLayLift);
        llGiftLayRight = itemView.findViewById(R.id.llGiftLayRight);
        llImpostLay = itemView.findViewById(R.id.llImpostLay);
        llReMineOptLay = itemView.findViewById(R.id.llReMineOptLay);
        rlErrImgLay = itemView.findViewById(R.id.rlErrImgLay);
        rlGiftLay = itemView.findViewById(R.id.rlGiftLay);
        tvAudioLay = itemView.findViewById(R.id.tvAudioLay);
        tvBlockedByOtherTipText = itemView.findViewById(R.id.tvBlockedByOtherTipText);
        tvCallUnlockPermissionTipText = itemView.findViewById(R.id.tvCallUnlockPermissionTipText);
        tvCallUnlockVideoCardCall = itemView.findViewById(R.id.tvCallUnlockVideoCardCall);
        tvCallUnlockVideoCardDesc = itemView.findViewById(R.id.tvCallUnlockVideoCardDesc);
        tvCusAVDesc = itemView.findViewById(R.id.tvCusAVDesc);
        tvGiftName = itemView.findViewById(R.id.tvGiftName);
        tvGiftReturn = itemView.findViewById(R.id.tvGiftReturn);
        tvGiftRight = itemView.findViewById(R.id.tvGiftRight);
        tvImpost = itemView.findViewById(R.id.tvImpost);
        tvImpostDesc = itemView.findViewById(R.id.tvImpostDesc);
        tvIntimacyLevelTip = itemView.findViewById(R.id.tvIntimacyLevelTip);
        tvReMineDesc2 = itemView.findViewById(R.id.tvReMineDesc2);
        tvUnViolate = itemView.findViewById(R.id.tvUnViolate);
        tvVideoLay = itemView.findViewById(R.id.tvVideoLay);
        tvViolate = itemView.findViewById(R.id.tvViolate);
        viewReMineDesc2Divider = itemView.findViewById(R.id.viewReMineDesc2Divider);
    }

    /** The row that the adapter hands to a holder's constructor. */
    public static View createRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = ScreenUtil.dip2px(8);
        row.setPadding(pad, pad, pad, pad);
        TextView time = text(context, "chatTimeText");
        time.setGravity(Gravity.CENTER);
        row.addView(time, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout line = new LinearLayout(context);
        int icon = ScreenUtil.dip2px(40);
        line.addView(tag(new UserIconView(context), "leftUserIcon"), new LinearLayout.LayoutParams(icon, icon));
        line.addView(tag(new ImageView(context), "leftUserVipIcon"));
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setTag("msgContentLinear");
        content.addView(text(context, "usernameText"));
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setTag("msgContentContainer");
        LinearLayout frameLine = new LinearLayout(context);
        frameLine.setGravity(Gravity.CENTER_VERTICAL);
        frameLine.addView(tag(new ProgressBar(context), "sendingProgress"), new LinearLayout.LayoutParams(icon / 2, icon / 2));
        frameLine.addView(tag(new ImageView(context), "statusImage"));
        frameLine.addView(tag(new FrameLayout(context), "msgContentFrame"));
        container.addView(frameLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(text(context, "statusText"));
        content.addView(text(context, "isReadText"));
        content.addView(text(context, "unreadAudioText"));
        line.addView(content, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        line.addView(tag(new ImageView(context), "rightUserVipIcon"));
        line.addView(tag(new UserIconView(context), "rightUserIcon"), new LinearLayout.LayoutParams(icon, icon));
        row.addView(line);
        return row;
    }

    private static TextView text(Context context, String tag) {
        return tag(new TextView(context), tag);
    }

    private static <T extends View> T tag(T view, String tag) {
        view.setTag(tag);
        view.setVisibility(View.GONE);
        return view;
    }

    /** The parts of the customised kit's row (tips, gifts, notices) that stand beside the bubble, not in it: a remind or gift row hides the bubble. */
    private static final int[] ROW_PARTS = {R.id.conReMineLay, R.id.llBlockedByOtherTipLay, R.id.llCallUnlockPermissionTipLay,
            R.id.llCallUnlockVideoCardLay, R.id.llCusAVLay, R.id.llImpostLay, R.id.llReMineOptLay, R.id.rlErrImgLay, R.id.rlGiftLay, R.id.tvIntimacyLevelTip};

    /** Moves the row's parts that a variable layout carries out of the bubble, below the bubble's line. */
    private static void moveRowParts(ViewGroup row, View variable) {
        if (!(variable instanceof ViewGroup)) return;
        for (int id : ROW_PARTS) {
            View part = variable.findViewById(id);
            if (part == null) continue;
            while (part.getParent() != variable) part = (View) part.getParent();
            ((ViewGroup) variable).removeView(part);
            row.addView(part);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public abstract int getVariableLayout();

    public abstract void layoutVariableViews(TUIMessageBean msg, int position);

    /** The common parts first: time, side, avatar, send state; then the subclass's content. */
    public void layoutViews(TUIMessageBean msg, int position) {
        if (chatTimeText != null) {
            // Every row shows its time here. The kit's holder shows the time only when the message
            // comes some minutes after the one before it, and hides it otherwise.
            chatTimeText.setVisibility(View.VISIBLE);
            long seconds = msg.getMessageTime() > 100_000_000_000L ? msg.getMessageTime() / 1000 : msg.getMessageTime();
            chatTimeText.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(seconds * 1000)));
        }
        boolean self = msg.isSelf() && !properties.isForceLeftAlign();
        // The avatars are only shown or hidden, and no picture is put into them. The kit's holder
        // loads the sender's face image into the avatar.
        if (leftUserIcon != null) leftUserIcon.setVisibility(self ? View.GONE : View.VISIBLE);
        if (rightUserIcon != null) rightUserIcon.setVisibility(self ? View.VISIBLE : View.GONE);
        if (msgContentLinear != null) {
            msgContentLinear.setVisibility(View.VISIBLE);
            msgContentLinear.setGravity(self ? Gravity.END : Gravity.START);
        }
        if (msgContentFrame != null) {
            msgContentFrame.setVisibility(View.VISIBLE);
            // The bubble of the side, as the self-IM chat's rows draw it.
            msgContentFrame.setBackgroundResource(self ? R.drawable.tuim_chat_bubble_drw_right : R.drawable.tuim_chat_bubble_drw_left_square);
            msgContentFrame.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onMessageClick(v, position, msg);
            });
        }
        // Only the sending spinner follows the status here. The fail mark, read receipt, name and
        // unread-audio texts stay hidden as createRow left them. The kit's holder shows a failure
        // icon and read state as well.
        if (sendingProgress != null) sendingProgress.setVisibility(msg.getStatus() == 1 ? View.VISIBLE : View.GONE);
        layoutVariableViews(msg, position);
    }

    public void onRecycled() {
    }

    /** The official system inbox: the chat with the peer "system". */
    public boolean isOfficialSystemChat() {
        return presenter != null && presenter.getChatInfo() != null && "system".equals(presenter.getChatInfo().getId());
    }

    public boolean shouldApplyVipChatStyle(TUIMessageBean msg, boolean forceLeftAlign) {
        return msg != null && !forceLeftAlign && !isOfficialSystemChat();
    }

    /** The IM stand-in carries no VIP marks: no one is VIP in a chat. */
    public boolean isSelfVipInChat() {
        return false;
    }

    public boolean isPeerVipInChat(TUIMessageBean msg) {
        return false;
    }

    public String getDisplayName(TUIMessageBean msg) {
        return msg == null ? "" : msg.getUserDisplayName();
    }
}
