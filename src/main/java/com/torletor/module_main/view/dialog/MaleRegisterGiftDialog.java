/*
 * Shows a full-screen, see-through dialog that lists card rewards in one of two modes: a
 * registration gift whose counts come from the current user session, or a return gift whose counts
 * and texts arrive as arguments packed by Companion.showReturnGift. In registration mode, onCreate
 * consumes the pending registration flag once. onViewCreated then styles the pills, fills texts
 * and row visibility, and calls layoutItemCards, which sizes the rows from how many stayed
 * visible. On first creation it also starts the entrance animation. The close button, the main
 * button and the dim view all route to dismissSafely, and onDismiss posts an empty result under
 * RESULT_KEY_DISMISSED to the parent fragment manager.
 */
package com.torletor.module_main.view.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.torletor.lib_common.commonui.utils.MaleRegisterGiftManager;
import com.torletor.lib_http.bean.ReturnGiftClaimBean;
import com.torletor.module_main.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import unnamed.MaleRegisterGiftEvents;
import kotlin.ranges.RangesKt;
import unnamed.StringUtils;
import unnamed.UserSession;

/**
 * 男性注册礼 / 回归礼弹窗
 */
public final class MaleRegisterGiftDialog extends DialogFragment {

    /**
     * Fragment tag used by both Companion show methods to detect an instance that is already
     * added, so only one copy is shown under this tag.
     */
    public static final String TAG = "MaleRegisterGiftDialog";
    /**
     * Whenever the dialog is dismissed, listeners registered on the parent fragment manager for
     * this key receive an empty Bundle.
     */
    public static final String RESULT_KEY_DISMISSED = "MaleRegisterGiftDialog.RESULT_KEY_DISMISSED";
    /**
     * When this argument is true, onViewCreated takes the return-gift branch and onCreate leaves
     * the pending registration flag untouched; when it is absent or false, the dialog runs in
     * registration mode.
     */
    public static final String ARG_RETURN_MODE = "arg_return_mode";
    public static final String ARG_ACCOST_COUNT = "arg_accost_count";
    public static final String ARG_CHAT_COUNT = "arg_chat_count";
    public static final String ARG_SPEED_COUNT = "arg_speed_count";
    public static final String ARG_VIDEO_COUNT = "arg_video_count";
    /**
     * The three PACK counts are merged with their standard counterparts by taking the larger
     * value, and they also pick the wording of the badge and of the preview card.
     */
    public static final String ARG_PACK_SPEED_COUNT = "arg_pack_speed_count";
    public static final String ARG_PACK_VIDEO_COUNT = "arg_pack_video_count";
    public static final String ARG_PACK_CHAT_COUNT = "arg_pack_chat_count";
    public static final String ARG_CUSTOM_TITLE = "arg_custom_title";
    public static final String ARG_BADGE_TEXT = "arg_badge_text";
    public static final String ARG_SUB_TITLE = "arg_sub_title";
    public static final String ARG_PREVIEW_BADGE = "arg_preview_badge";
    public static final String ARG_PREVIEW_TITLE = "arg_preview_title";
    public static final String ARG_PREVIEW_TEXT = "arg_preview_text";
    public static final String ARG_BUTTON_TEXT = "arg_button_text";
    public static final Companion Companion = new Companion();

    /**
     * Holds the running entrance set so onDestroyView can cancel it; it stays null when the view
     * is restored from saved state, because no animation is started then.
     */
    public AnimatorSet entranceAnimator;

    @Override
    public void onCreate(@Nullable android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on a fresh creation in registration mode, so a re-creation after a
        // configuration change does not consume the flag a second time.
        if (savedInstanceState == null && !isReturnMode()) {
            String uid = UserSession.INSTANCE.getUserId();
            // The pending state is read before consumePending is called, so the event below
            // depends on the state as it was before consumption.
            boolean pending = MaleRegisterGiftManager.isPending(uid);
            MaleRegisterGiftManager.consumePending(uid);
            if (pending) {
                MaleRegisterGiftEvents.onPendingConsumed(uid);
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable android.os.Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // Requested here, before DialogFragment gives the dialog its content view, because
            // Window.requestFeature is not allowed once content has been set.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // The system dim is turned off; the layout's vDim view covers the backdrop instead,
            // and its click listener dismisses the dialog.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = 0f;
            window.setAttributes(lp);
        }
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable android.os.Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_male_register_gift, container, false);
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops the 200ms set, which still references the content view; clearing the
        // field afterwards lets the old view be released.
        if (entranceAnimator != null) {
            entranceAnimator.cancel();
        }
        entranceAnimator = null;
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // getParentFragmentManager throws IllegalStateException when the fragment is no longer
        // associated with a manager, so any failure here is swallowed and the dismiss still
        // completes.
        try {
            getParentFragmentManager().setFragmentResult(RESULT_KEY_DISMISSED, new android.os.Bundle());
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) return;
        Window window = dialog.getWindow();
        if (window != null) {
            // 铺满父容器尺寸，确保居中
            window.getDecorView().setPadding(0, 0, 0, 0);
            // Clearing the decor padding and using MATCH_PARENT makes the root layout fill the
            // screen, so centering of the card comes from the layout itself.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
            // Lets the window be placed within the whole screen area rather than only the area
            // inside the system decorations.
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context ctx = view.getContext();

        // ── 统一设置奖励卡片颜色 ──
        TextView tvAccostCard = view.findViewById(R.id.tvAccostCard);
        TextView tvChatCard = view.findViewById(R.id.tvChatCard);
        TextView tvVideoCard = view.findViewById(R.id.tvVideoCard);
        TextView tvSpeedCoupon = view.findViewById(R.id.tvSpeedCoupon);

        // All four pills get their colours here in both modes, each with its own fill and border
        // colour; a row missing from the layout is simply skipped.
        if (tvAccostCard != null) {
            tvAccostCard.setTextColor(Color.parseColor("#059669"));
            tvAccostCard.setBackground(createPillBackground(ctx, "#ECFDF5", "#A7F3D0"));
        }
        if (tvChatCard != null) {
            tvChatCard.setTextColor(Color.parseColor("#2563EB"));
            tvChatCard.setBackground(createPillBackground(ctx, "#EFF6FF", "#BFDBFE"));
        }
        if (tvVideoCard != null) {
            tvVideoCard.setTextColor(Color.parseColor("#6D28D9"));
            tvVideoCard.setBackground(createPillBackground(ctx, "#F5F3FF", "#DDD6FE"));
        }
        if (tvSpeedCoupon != null) {
            tvSpeedCoupon.setTextColor(Color.parseColor("#B45309"));
            tvSpeedCoupon.setBackground(createPillBackground(ctx, "#FFFBEB", "#FDE68A"));
        }

        // ── 明日预览卡 ──
        View llTomorrowCard = view.findViewById(R.id.llTomorrowPreviewCard);
        TextView tvTomorrowBadge = view.findViewById(R.id.tvTomorrowBadge);
        TextView tvTomorrowTitle = view.findViewById(R.id.tvTomorrowTitle);
        TextView tvTomorrowItems = view.findViewById(R.id.tvTomorrowItems);

        // The preview card uses 12dp corners instead of the capsule shape the pills use.
        if (llTomorrowCard != null) {
            llTomorrowCard.setBackground(createRoundedBackground(ctx,
                    "#FFFBEB", "#FDE68A", 12f));
        }
        if (tvTomorrowBadge != null) {
            tvTomorrowBadge.setBackground(createPillBackground(ctx,
                    "#FEF3C7", "#FCD34D"));
        }

        // ── 填充数据 ──
        View itemAccost = view.findViewById(R.id.llItemAccost);
        View itemChat = view.findViewById(R.id.llItemChat);
        View itemVideo = view.findViewById(R.id.llItemVideo);
        View itemSpeed = view.findViewById(R.id.llItemSpeed);

        // Return mode reads everything from the arguments, while the else branch reads the current
        // session.
        if (isReturnMode()) {
            // Falls back to an empty Bundle so every lookup below returns its default, giving
            // counts of 0 and empty texts.
            android.os.Bundle args = getArguments() == null ? android.os.Bundle.EMPTY : getArguments();
            // Negative counts are floored to 0, so they hide the row instead of showing a negative
            // number.
            int accostCount = RangesKt.coerceAtLeast(args.getInt(ARG_ACCOST_COUNT, 0), 0);
            int standardChatCount = args.getInt(ARG_CHAT_COUNT, 0);
            int standardSpeedCount = args.getInt(ARG_SPEED_COUNT, 0);
            int standardVideoCount = args.getInt(ARG_VIDEO_COUNT, 0);
            int packSpeedCount = args.getInt(ARG_PACK_SPEED_COUNT, 0);
            int packVideoCount = args.getInt(ARG_PACK_VIDEO_COUNT, 0);
            int packChatCount = args.getInt(ARG_PACK_CHAT_COUNT, 0);
            // Takes the larger of the standard and pack counts, then floors the result at 0; for
            // example, standard 2 and pack 5 give 5, and standard -1 and pack -3 give 0.
            int chatCount = RangesKt.coerceAtLeast(RangesKt.coerceAtLeast(standardChatCount, packChatCount), 0);
            int videoCount = RangesKt.coerceAtLeast(RangesKt.coerceAtLeast(standardVideoCount, packVideoCount), 0);
            int speedCount = RangesKt.coerceAtLeast(RangesKt.coerceAtLeast(standardSpeedCount, packSpeedCount), 0);
            String customTitle = args.getString(ARG_CUSTOM_TITLE, "");
            String customBadge = args.getString(ARG_BADGE_TEXT, "");
            String customSubTitle = args.getString(ARG_SUB_TITLE, "");
            // The preview and button texts are trimmed here; the title is only tested with
            // isBlank, while the badge and subtitle are trimmed further down.
            String customPreviewBadge = StringUtils.trim(args.getString(ARG_PREVIEW_BADGE, "")).toString();
            String customPreviewTitle = StringUtils.trim(args.getString(ARG_PREVIEW_TITLE, "")).toString();
            String customPreviewText = StringUtils.trim(args.getString(ARG_PREVIEW_TEXT, "")).toString();
            String customButtonText = StringUtils.trim(args.getString(ARG_BUTTON_TEXT, "")).toString();
            // Both session values are floored at 1; retentionCooldownDays is used as the card
            // count in the preview text, so a daily count of 0 shows as ×1.
            int premiumDays = RangesKt.coerceAtLeast(UserSession.getSpecialPackDays(), 1);
            int retentionCooldownDays = RangesKt.coerceAtLeast(UserSession.getSpecialPackDailyCount(), 1);
            // Only picks the default preview badge; any positive pack count counts as premium.
            boolean isPremium = packVideoCount > 0 || packSpeedCount > 0 || packChatCount > 0;

            if (StringUtils.isBlank(customTitle)) {
                customTitle = "欢迎回来";
            }
            String badgeText = StringUtils.trim(customBadge).toString();
            // An empty server badge falls back by priority video pack, then speed pack, then chat
            // pack; for example, packVideo 0, packSpeed 3 and premiumDays 7 give "7天速配包 + 每日福利".
            if (badgeText.isEmpty()) {
                badgeText = packVideoCount > 0 ? premiumDays + "天视频卡包 + 每日福利"
                        : packSpeedCount > 0 ? premiumDays + "天速配包 + 每日福利"
                        : packChatCount > 0 ? premiumDays + "天聊天卡包 + 每日福利"
                        : "次日回归专属福利";
            }
            String subTitle = StringUtils.trim(customSubTitle).toString();
            if (subTitle.isEmpty()) {
                subTitle = "今日免费卡券已自动发放到账";
            }
            TextView tvGiftBadge = view.findViewById(R.id.tvGiftBadge);
            if (tvGiftBadge != null) {
                tvGiftBadge.setText(badgeText);
            }
            TextView tvGiftMainTitle = view.findViewById(R.id.tvGiftMainTitle);
            if (tvGiftMainTitle != null) {
                tvGiftMainTitle.setText(customTitle);
            }
            TextView tvGiftSubTitle = view.findViewById(R.id.tvGiftSubTitle);
            if (tvGiftSubTitle != null) {
                tvGiftSubTitle.setText(subTitle);
            }
            // Each row is shown only for a positive count, but its text is set either way, so a
            // hidden row still holds "×0".
            if (itemAccost != null) {
                itemAccost.setVisibility(accostCount > 0 ? View.VISIBLE : View.GONE);
            }
            if (tvAccostCard != null) {
                tvAccostCard.setText("×" + accostCount);
            }
            if (itemChat != null) {
                itemChat.setVisibility(chatCount > 0 ? View.VISIBLE : View.GONE);
            }
            if (tvChatCard != null) {
                tvChatCard.setText("×" + chatCount);
            }
            if (itemVideo != null) {
                itemVideo.setVisibility(videoCount > 0 ? View.VISIBLE : View.GONE);
            }
            if (tvVideoCard != null) {
                tvVideoCard.setText("×" + videoCount);
            }
            if (itemSpeed != null) {
                itemSpeed.setVisibility(speedCount > 0 ? View.VISIBLE : View.GONE);
            }
            if (tvSpeedCoupon != null) {
                tvSpeedCoupon.setText("×" + speedCount);
            }
            // The sub-tip is only replaced when video cards are granted; otherwise it keeps the
            // text from the layout.
            if (videoCount > 0) {
                TextView tvRewardSubTip = view.findViewById(R.id.tvRewardSubTip);
                if (tvRewardSubTip != null) {
                    tvRewardSubTip.setText("打招呼、发消息、视频通话/速配时自动抵扣");
                }
            }

            String defaultPreviewBadge = isPremium ? "连领生效中" : "每日福利";
            // The title priority here is video, chat, then speed, which differs from the badge
            // order above; with no pack count, the fixed fallback title is used.
            String defaultPreviewTitle = packVideoCount > 0
                    ? UserSession.buildPackPreviewTitle(null, "VIDEO_CARD", null, 5, null)
                    : (packChatCount > 0
                    ? UserSession.buildPackPreviewTitle(null, "CHAT_CARD", null, 5, null)
                    : (packSpeedCount > 0 ? UserSession.buildPackPreviewTitle(null, "MATCH_COUPON", null, 5, null) : "明日登录继续免费领"));
            // The last fallback shows the tomorrow accost count floored at 6: a session value of 3
            // displays ×6, and 10 displays ×10.
            String defaultPreviewText = packVideoCount > 0
                    ? "明日打开App继续免费领视频卡×" + retentionCooldownDays + " + 每日搭讪卡"
                    : (packChatCount > 0
                    ? "明日打开App继续免费领聊天卡×" + retentionCooldownDays + " + 每日搭讪卡"
                    : (packSpeedCount > 0
                    ? "明日打开App继续免费领视频速配券×" + retentionCooldownDays + " + 每日搭讪卡"
                    : "每天打开App都送免费搭讪卡×" + RangesKt.coerceAtLeast(UserSession.getTomorrowAccostCardCount(), 6) + "与签到好礼"));

            // In return mode the preview card is always shown, even when no pack is granted.
            if (llTomorrowCard != null) {
                llTomorrowCard.setVisibility(View.VISIBLE);
            }
            if (tvTomorrowBadge != null) {
                // A non-empty server text wins; otherwise the default built above is shown. The
                // same rule holds for the title, the items and the button.
                tvTomorrowBadge.setText(customPreviewBadge.isEmpty() ? defaultPreviewBadge : customPreviewBadge);
            }
            if (tvTomorrowTitle != null) {
                tvTomorrowTitle.setText(customPreviewTitle.isEmpty() ? defaultPreviewTitle : customPreviewTitle);
            }
            if (tvTomorrowItems != null) {
                tvTomorrowItems.setText(customPreviewText.isEmpty() ? defaultPreviewText : customPreviewText);
            }

            TextView btnIKnow = view.findViewById(R.id.btnIKnow);
            if (btnIKnow != null) {
                btnIKnow.setText(customButtonText.isEmpty() ? "立即免费找有缘人" : customButtonText);
            }
        } else {
            // Registration mode takes accost and chat counts from the current session rather than
            // from arguments.
            int acc = UserSession.INSTANCE.getAccostCardCount();
            int chatCount = UserSession.INSTANCE.getChatCardCount();

            if (itemAccost != null) itemAccost.setVisibility(acc > 0 ? View.VISIBLE : View.GONE);
            if (tvAccostCard != null) tvAccostCard.setText("×" + acc);

            if (itemChat != null) itemChat.setVisibility(chatCount > 0 ? View.VISIBLE : View.GONE);
            if (tvChatCard != null) tvChatCard.setText("×" + chatCount);
            // The video row is always hidden and the speed row always shown with a fixed ×1,
            // whatever the session holds.
            if (itemVideo != null) itemVideo.setVisibility(View.GONE);
            if (itemSpeed != null) itemSpeed.setVisibility(View.VISIBLE);

            if (tvSpeedCoupon != null) {
                tvSpeedCoupon.setText("×1");
            }

            // 明日可领的卡券预览
            boolean showVideo = UserSession.isTomorrowGiftEnabled();
            int chatPackCount = UserSession.getTomorrowChatCardCount();
            int matchPackCount = UserSession.getTomorrowAccostCardCount();
            int vipPackCount = UserSession.getTomorrowVideoCardCount();
            int vipSpeedCount = UserSession.getTomorrowSpeedCouponCount();
            java.util.ArrayList<String> parts = new java.util.ArrayList<>();
            // Parts are collected in a fixed order: chat, accost, video, speed; zero or negative
            // counts are left out.
            if (chatPackCount > 0) parts.add("聊天卡×" + chatPackCount);
            if (matchPackCount > 0) parts.add("搭讪卡×" + matchPackCount);
            if (vipPackCount > 0) parts.add("视频卡×" + vipPackCount);
            if (vipSpeedCount > 0) parts.add("视频速配券×" + vipSpeedCount);
            boolean tomorrow = showVideo && !parts.isEmpty();
            if (tomorrow) {
                if (llTomorrowCard != null) llTomorrowCard.setVisibility(View.VISIBLE);
                if (tvTomorrowBadge != null) tvTomorrowBadge.setText("明日0点解锁");
                if (tvTomorrowTitle != null) tvTomorrowTitle.setText("明日登录免费再送");
                // A limit of -1 means no truncation; for example, chat 2 and speed 1 give "聊天卡×2 +
                // 视频速配券×1".
                if (tvTomorrowItems != null) tvTomorrowItems.setText(CollectionsKt.joinToString(parts, " + ", "", "", -1, "...", null));
            } else {
                if (llTomorrowCard != null) llTomorrowCard.setVisibility(View.GONE);
            }
            TextView btnIKnow = view.findViewById(R.id.btnIKnow);
            if (btnIKnow != null) {
                btnIKnow.setText("立即开启缘分");
            }
        }

        // 动态布局调整
        layoutItemCards(view);

        // ── 动画 ──
        if (savedInstanceState == null) {
            // Only a fresh creation animates, so a dialog restored after rotation appears at once;
            // the animation starts after the rows have been sized.
            playEntranceAnimation(view.findViewById(R.id.flContent));
        }

        // ── 事件 ──
        ImageButton btnClose = view.findViewById(R.id.btnClose);
        if (btnClose != null) {
            // The close button, the main button and the dim backdrop all dismiss through the same
            // state-aware path.
            btnClose.setOnClickListener(v -> dismissSafely());
        }
        View btnIKnow = view.findViewById(R.id.btnIKnow);
        if (btnIKnow != null) {
            btnIKnow.setOnClickListener(v -> dismissSafely());
        }
        View dimView = view.findViewById(R.id.vDim);
        if (dimView != null) {
            dimView.setOnClickListener(v -> dismissSafely());
        }

        // 点击卡片内容不穿透
        View flContent = view.findViewById(R.id.flContent);
        if (flContent != null) {
            // The empty listener makes the card clickable, so taps on it are consumed and do not
            // reach the vDim view behind it, which would dismiss the dialog.
            flContent.setOnClickListener(c -> { /* 消费点击 */ });
        }
    }

    /**
     * Returns false when there are no arguments, which is how showIfAbsent creates the dialog.
     */
    public final boolean isReturnMode() {
        android.os.Bundle args = getArguments();
        return args != null && args.getBoolean(ARG_RETURN_MODE, false);
    }

    /**
     * Must run after row visibility is set, since it sizes everything from the number of visible
     * rows.
     */
    public final void layoutItemCards(@NonNull View view) {
        Context ctx = view.getContext();
        View itemAccost = view.findViewById(R.id.llItemAccost);
        View itemChat = view.findViewById(R.id.llItemChat);
        View itemVideo = view.findViewById(R.id.llItemVideo);
        View itemSpeed = view.findViewById(R.id.llItemSpeed);
        
        List<View> visibleItems = new ArrayList<>();
        // listOfNotNull drops rows missing from the layout; the rest keep the order accost, chat,
        // video, speed.
        for (View item : CollectionsKt.listOfNotNull(itemAccost, itemChat, itemVideo, itemSpeed)) {
            if (item.getVisibility() == View.VISIBLE) {
                visibleItems.add(item);
            }
        }

        // The compact sizes are chosen only when all four rows are visible; for example,
        // registration mode with accost and chat counts above 0 shows three rows and keeps the
        // normal sizes.
        boolean isSmallScreen = visibleItems.size() >= 4;

        // 水平留白自适应
        LinearLayout llGiftTexts = view.findViewById(R.id.llGiftTexts);
        int hPad = dpToPx(ctx, isSmallScreen ? 10 : 14);
        if (llGiftTexts != null) {
            llGiftTexts.setPadding(hPad, 0, hPad, 0);
        }

        int cardMargin = dpToPx(ctx, isSmallScreen ? 3 : 4);

        // 卡片间距均匀，首尾不留外边距
        for (int i = 0; i < visibleItems.size(); i++) {
            // The first visible row gets no start margin and the last no end margin; with three
            // rows and a 4dp margin, the pairs are 0|4, 4|4 and 4|0, and a single row gets 0 on
            // both sides.
            View item = visibleItems.get(i);
            ViewGroup.LayoutParams lp = item.getLayoutParams();
            // Only rows inside a LinearLayout get new margins; rows with other params keep theirs
            // but still get the padding below.
            if (lp instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) lp;
                llp.setMarginStart(i == 0 ? 0 : cardMargin);
                llp.setMarginEnd(i == visibleItems.size() - 1 ? 0 : cardMargin);
                item.setLayoutParams(llp);
            }
            
            // padding 统一，防止内容挤压
            int pv = dpToPx(ctx, isSmallScreen ? 10 : 12);
            // Hidden rows are not in visibleItems, so they keep their layout padding.
            int ph = dpToPx(ctx, isSmallScreen ? 2 : 4);
            item.setPadding(ph, pv, ph, pv);
        }

        // 动态调整图标大小
        int iconSize = dpToPx(ctx, isSmallScreen ? 42 : 52);
        // Icon sizes are written to all four icons, whether their rows are visible or not.
        for (int id : CollectionsKt.listOf(R.id.ivAccostIcon, R.id.ivChatIcon, R.id.ivVideoIcon, R.id.ivSpeedIcon)) {
            ImageView iv = view.findViewById(id);
            if (iv != null) {
                ViewGroup.LayoutParams lp = iv.getLayoutParams();
                if (lp != null) {
                    lp.width = iconSize;
                    lp.height = iconSize;
                }
            }
        }

        // 动态调整标签字体大小
        float labelLargeSize = isSmallScreen ? 13.5f : 15f;
        for (int id : CollectionsKt.listOf(R.id.tvAccostLabel, R.id.tvChatLabel, R.id.tvVideoLabel, R.id.tvSpeedLabel)) {
            TextView tv = view.findViewById(id);
            if (tv != null) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, labelLargeSize);
            }
        }

        // 动态调整赠送卡片内边距与字体
        int pillPh = dpToPx(ctx, isSmallScreen ? 7 : 10);
        int pillPv = dpToPx(ctx, 3);
        float pillFontSize = isSmallScreen ? 12.5f : 13.5f;
        // This padding is set after onViewCreated assigned the pill backgrounds, so these values
        // replace any padding the background brought.
        for (int id : CollectionsKt.listOf(R.id.tvAccostCard, R.id.tvChatCard, R.id.tvVideoCard, R.id.tvSpeedCoupon)) {
            TextView tv = view.findViewById(id);
            if (tv != null) {
                tv.setPadding(pillPh, pillPv, pillPh, pillPv);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, pillFontSize);
            }
        }
    }

    /**
     * The cast truncates toward zero; at density 2.75, 10dp becomes 27.5 and then 27, and 1dp
     * becomes 2.
     */
    public final int dpToPx(Context ctx, float dp) {
        return (int) android.util.TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, ctx.getResources().getDisplayMetrics());
    }

    /**
     * 进入动画：scale 0.9→1.0 + 微弹性 + alpha 0→1，200ms
     */
    public final void playEntranceAnimation(@Nullable View content) {
        // Without a content view nothing animates and entranceAnimator stays null.
        if (content == null) return;

        // Start values are applied before the animator starts, so the first frame is drawn small
        // and transparent rather than at full size.
        content.setScaleX(0.9f);
        content.setScaleY(0.9f);
        content.setAlpha(0f);

        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(content, View.SCALE_X, 0.9f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(content, View.SCALE_Y, 0.9f, 1f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(content, View.ALPHA, 0f, 1f);

        set.playTogether(scaleX, scaleY, alpha);
        set.setDuration(200);
        // A tension of 1.04 lets the scale pass slightly beyond 1.0 before it settles.
        set.setInterpolator(new OvershootInterpolator(1.04f));
        set.start();
        entranceAnimator = set;
    }

    public final void dismissSafely() {
        // A fragment that is not added has nothing to dismiss.
        if (!isAdded()) return;
        try {
            // After the state is saved, dismiss() would throw IllegalStateException on commit, so
            // the state-loss variant is used then; any other failure also falls back to it.
            if (getParentFragmentManager().isStateSaved()) {
                dismissAllowingStateLoss();
            } else {
                dismiss();
            }
        } catch (Throwable t) {
            try {
                dismissAllowingStateLoss();
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * 创建胶囊背景（圆角 99dp）
     */
    public final GradientDrawable createPillBackground(Context ctx, String fillColor, String strokeColor) {
        // The stroke is kept at least 1px, because dpToPx truncates 1dp to 0 on screens with a
        // density below 1.
        int strokePx = RangesKt.coerceAtLeast(dpToPx(ctx, 1), 1);
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 99, ctx.getResources().getDisplayMetrics());
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadius(radius);
        gd.setColor(Color.parseColor(fillColor));
        gd.setStroke(strokePx, Color.parseColor(strokeColor));
        return gd;
    }

    /**
     * 创建指定圆角的背景（用于预览卡片）
     */
    public final GradientDrawable createRoundedBackground(Context ctx, String fillColor, String strokeColor, float radiusDp) {
        // The radius stays a float and is not truncated, unlike the stroke width, which is floored
        // at 1px.
        int strokePx = RangesKt.coerceAtLeast(dpToPx(ctx, 1), 1);
        float radiusPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusDp, ctx.getResources().getDisplayMetrics());
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadius(radiusPx);
        gd.setColor(Color.parseColor(fillColor));
        gd.setStroke(strokePx, Color.parseColor(strokeColor));
        return gd;
    }

    /**
     * Static entry points that refuse to show a second instance or to commit after the state is
     * saved.
     */
    public static final class Companion {

        /**
         * Returns false without showing when a fragment with TAG already exists or the manager's
         * state is saved; without arguments, the dialog runs in registration mode.
         */
        public final boolean showIfAbsent(@NonNull FragmentManager fm) {
            if (fm.findFragmentByTag(TAG) != null) return false;
            if (fm.isStateSaved()) return false;
            new MaleRegisterGiftDialog().show(fm, TAG);
            return true;
        }

        public final boolean showReturnGift(@NonNull FragmentManager fm, @NonNull ReturnGiftClaimBean data) {
            // An ungranted claim returns false before the fragment manager is consulted at all.
            if (!data.getGranted()) return false;
            if (fm.findFragmentByTag(TAG) != null) return false;
            if (fm.isStateSaved()) return false;
            MaleRegisterGiftDialog dlg = new MaleRegisterGiftDialog();
            android.os.Bundle args = new android.os.Bundle();
            args.putBoolean(ARG_RETURN_MODE, true);
            // Each count is cast to int and floored at 0 before being stored, so the dialog
            // receives no negative counts.
            args.putInt(ARG_ACCOST_COUNT, RangesKt.coerceAtLeast((int) data.getAccostCardCount(), 0));
            args.putInt(ARG_CHAT_COUNT, RangesKt.coerceAtLeast((int) data.getChatCardCount(), 0));
            args.putInt(ARG_SPEED_COUNT, RangesKt.coerceAtLeast((int) data.getSpeedCouponCount(), 0));
            args.putInt(ARG_VIDEO_COUNT, RangesKt.coerceAtLeast((int) data.getVideoCardCount(), 0));
            args.putInt(ARG_PACK_SPEED_COUNT, RangesKt.coerceAtLeast((int) data.getSpecialPackCouponCount(), 0));
            args.putInt(ARG_PACK_VIDEO_COUNT, RangesKt.coerceAtLeast((int) data.getSpecialPackVideoCardCount(), 0));
            args.putInt(ARG_PACK_CHAT_COUNT, RangesKt.coerceAtLeast((int) data.getSpecialPackChatCardCount(), 0));
            // Texts are stored as given; Bundle.getString with a default also returns the default
            // for a stored null, so a null text falls back to the defaults in onViewCreated.
            args.putString(ARG_CUSTOM_TITLE, data.getTitle());
            args.putString(ARG_BADGE_TEXT, data.getBadgeText());
            args.putString(ARG_SUB_TITLE, data.getSubTitle());
            args.putString(ARG_PREVIEW_BADGE, data.getPreviewBadgeText());
            args.putString(ARG_PREVIEW_TITLE, data.getPreviewTitle());
            args.putString(ARG_PREVIEW_TEXT, data.getPreviewText());
            args.putString(ARG_BUTTON_TEXT, data.getButtonText());
            dlg.setArguments(args);
            dlg.show(fm, TAG);
            return true;
        }
    }
}
