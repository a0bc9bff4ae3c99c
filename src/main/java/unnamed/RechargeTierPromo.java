/*
 * Restyles an existing recharge dialog binding into a limited-time bonus layout and keeps it
 * updated. bindWithExtras hides the stock rows and builds a countdown header with a balance chip,
 * an optional weekly-card/VIP row and a fold toggle. It also reorders the pay options, styles the
 * submit button and returns a TierPromoViews holder whose countdown is already running. Every
 * holder reads the one static deadlineMillis, ticks every 100 ms on the main looper and pulses its
 * button until stopCountdown clears both. visibleTiers picks the tiers shown while folded, and
 * updateExtraTiers uses it to label the toggle with the prices of the hidden tiers.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.torletor.lib_common.databinding.DialogWalletRechargeLayBinding;
import com.torletor.lib_http.bean.WalletCardResBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import static unnamed.DensityUtils.dp2px;

/**
 * 充值弹窗的限时加赠样式：倒计时、余额、周卡 / VIP 入口、档位折叠与提交按钮文案。
 *
 * - 折叠时只展示前 3 个档位（另加当前选中的档位）
 * - 提交按钮文案："立即抢购续聊 · 实付 ¥…（实得…币）"
 * - 倒计时："MM:SS.T"，到点后重新开始 15 分钟
 */
public final class RechargeTierPromo {

    /**
     * Singleton through which the static methods reach the instance helpers createDigitBadge,
     * createSeparator, formatPrice and reorderRows.
     */
    public static final RechargeTierPromo INSTANCE = new RechargeTierPromo();

    /**
     * 15 × 60 × 1000 = 900,000 ms, the length the countdown restarts with whenever the deadline
     * has passed.
     */
    public static final long DEFAULT_DURATION_MS = 15 * 60 * 1000L;
    /**
     * Shared by every holder, so two dialogs show the same remaining time; the initial 0 counts as
     * already expired, so the first startCountdown sets a fresh deadline.
     */
    public static long deadlineMillis = 0L;

    /**
     * Holder returned by bindWithExtras: the built views plus the per-dialog timer and animation
     * state that startCountdown and stopCountdown read and reset.
     */
    public static final class TierPromoViews {
        public final TextView balanceView;
        /**
         * The tick writes minutes here, seconds into minuteView and tenths of a second into
         * secondView.
         */
        public final TextView hourView;
        public final TextView minuteView;
        public final TextView secondView;
        public final TextView actionView;
        public final TextView buttonView;
        /**
         * Null unless bindWithExtras received both the weekly-card and the VIP callback.
         */
        public final LinearLayout container;     // 周卡 / VIP 入口行，可能为空
        public final TextView hintView;          // 周卡入口的副标题，可能为空

        /**
         * Bound to the main looper, so every tick runs on the UI thread and may touch the views.
         */
        public final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Checked at the start of each tick; once false, the tick returns without posting itself
         * again.
         */
        public boolean running;
        /**
         * Kept so stopCountdown can remove the pending post from the handler.
         */
        public Runnable tickRunnable;
        public ObjectAnimator scaleXAnimator;
        public ObjectAnimator scaleYAnimator;
        /**
         * Only read by updateExtraTiers: when true, the toggle shows the "收起更多大额档位" label whatever
         * the hidden tiers are.
         */
        public boolean collapsed;

        public TierPromoViews(TextView balanceView, TextView hourView, TextView minuteView, TextView secondView,
                              TextView actionView, TextView buttonView,
                              LinearLayout container, TextView hintView) {
            this.balanceView = balanceView;
            this.hourView = hourView;
            this.minuteView = minuteView;
            this.secondView = secondView;
            this.actionView = actionView;
            this.buttonView = buttonView;
            this.container = container;
            this.hintView = hintView;
        }

        public final Handler getHandler() {
            return handler;
        }

        public final LinearLayout getContainer() {
            return container;
        }

        public final ObjectAnimator getScaleXAnimator() {
            return scaleXAnimator;
        }

        public final ObjectAnimator getScaleYAnimator() {
            return scaleYAnimator;
        }

        public final Runnable getTickRunnable() {
            return tickRunnable;
        }

        public final boolean isRunning() {
            return running;
        }

        public final boolean isCollapsed() {
            return collapsed;
        }

        public final TextView getBalanceView() {
            return balanceView;
        }

        public final TextView getHourView() {
            return hourView;
        }

        public final TextView getMinuteView() {
            return minuteView;
        }

        public final TextView getSecondView() {
            return secondView;
        }

        public final TextView getActionView() {
            return actionView;
        }

        public final TextView getButtonView() {
            return buttonView;
        }

        public final TextView getHintView() {
            return hintView;
        }

        public final void setScaleXAnimator(ObjectAnimator scaleXAnimator) {
            this.scaleXAnimator = scaleXAnimator;
        }

        public final void setScaleYAnimator(ObjectAnimator scaleYAnimator) {
            this.scaleYAnimator = scaleYAnimator;
        }

        public final void setTickRunnable(Runnable tickRunnable) {
            this.tickRunnable = tickRunnable;
        }

        public final void setRunning(boolean running) {
            this.running = running;
        }

        public final void setCollapsed(boolean collapsed) {
            this.collapsed = collapsed;
        }
    }

    /**
     * Returns a new list: all tiers when expanded or when there are at most 3, otherwise the first
     * three plus the selected tier if its id is not among them. For tiers A–F with E selected the
     * result is [A, B, C, E]; with B selected it is [A, B, C]. A null list gives an empty list,
     * and the selected tier is appended even if it is not in allTiers.
     */
    @ApiMarker
    public static List<WalletCardResBean.RechargeInfoBean> visibleTiers(
            List<? extends WalletCardResBean.RechargeInfoBean> allTiers,
            boolean expanded,
            WalletCardResBean.RechargeInfoBean selectedTier
    ) {
        List<? extends WalletCardResBean.RechargeInfoBean> safeTiers = allTiers != null ? allTiers : CollectionsKt.emptyList();
        if (expanded || safeTiers.size() <= 3) {
            // Copied, so callers can change the result without touching the caller's list.
            return new ArrayList<>(safeTiers);
        }
        List<WalletCardResBean.RechargeInfoBean> result = CollectionsKt.toMutableList(CollectionsKt.take(safeTiers, 3));
        if (selectedTier != null) {
            // 选中档位不在前 3 个里时追加到末尾
            for (WalletCardResBean.RechargeInfoBean item : result) {
                // Intrinsics.areEqual is null-safe equality, so two tiers whose ids are both null
                // count as the same tier.
                if (Intrinsics.areEqual(item.getId(), selectedTier.getId())) {
                    return result;
                }
            }
            result.add(selectedTier);
        }
        return result;
    }

    /**
     * Passes null for both extra callbacks, so no weekly/VIP row is built; container and hintView
     * stay null, and setCollapseHint then does nothing.
     */
    @ApiMarker
    public static TierPromoViews bind(Context context, DialogWalletRechargeLayBinding binding, Runnable onExpandEvent, View.OnClickListener onRechargeClick) {
        return bindWithExtras(context, binding, onExpandEvent, onRechargeClick, null, null);
    }

    /**
     * Must run on the main thread because it creates and attaches views. onToggleCollapse is run
     * by the toggle's click listener without a null check, so it must be non-null. Clearing the
     * header and fold slots first means a second call on the same binding rebuilds them instead of
     * stacking them. The holder is returned with its countdown and button pulse already running.
     */
    @ApiMarker
    public static TierPromoViews bindWithExtras(
            Context context,
            DialogWalletRechargeLayBinding binding,
            Runnable onToggleCollapse,
            View.OnClickListener onRechargeClick,
            Runnable onWeeklyCardClick,
            Runnable onVipCardClick
    ) {
        // The stock balance row, weekly card container and pay title are hidden; the balance now
        // appears in the chip built below.
        binding.llRechargeBodyLayout.setBackgroundColor(Color.parseColor("#F6F7F8"));
        binding.llRechargeBodyLayout.setPadding(0, 0, 0, dp2px(8f));
        binding.clRechargeBalanceRow.setVisibility(View.GONE);
        binding.llTongchengWeekCardContainer.setVisibility(View.GONE);
        binding.tvTongchengPayTitle.setVisibility(View.GONE);

        LinearLayout header = binding.llPopupUrgentHeaderSlot;
        // Clears what an earlier bind left in the slot before adding the new rows.
        header.removeAllViews();
        header.setPadding(0, 0, 0, dp2px(6f));
        header.setVisibility(View.VISIBLE);

        LinearLayout topRow = new LinearLayout(context);
        topRow.setOrientation(LinearLayout.HORIZONTAL);
        topRow.setGravity(Gravity.CENTER_VERTICAL);
        topRow.setPadding(dp2px(14f), dp2px(6f), dp2px(14f), dp2px(6f));
        topRow.setBackgroundColor(Color.parseColor("#F2F4F8"));

        LinearLayout countdownRow = new LinearLayout(context);
        countdownRow.setOrientation(LinearLayout.HORIZONTAL);
        countdownRow.setGravity(Gravity.CENTER_VERTICAL);

        TextView countdownLabel = new TextView(context);
        countdownLabel.setText("⚡ 限时加赠倒计时");
        countdownLabel.setTextSize(13f);
        countdownLabel.setTypeface(Typeface.DEFAULT_BOLD);
        countdownLabel.setTextColor(Color.parseColor("#1D2129"));
        countdownLabel.setIncludeFontPadding(false);
        countdownRow.addView(countdownLabel);

        LinearLayout timeBadgeRow = new LinearLayout(context);
        timeBadgeRow.setOrientation(LinearLayout.HORIZONTAL);
        timeBadgeRow.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams badgeRowLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        badgeRowLp.setMarginStart(dp2px(6f));
        timeBadgeRow.setLayoutParams(badgeRowLp);

        // Placeholder digits; startCountdown at the end runs the first tick at once when the
        // holder is new, so real values replace these before this method returns.
        TextView hourView = INSTANCE.createDigitBadge(context, "14", false);
        TextView minuteView = INSTANCE.createDigitBadge(context, "59", false);
        // The flag only narrows the minimum width and lightens the background; the text size is
        // 11.5 either way.
        TextView secondView = INSTANCE.createDigitBadge(context, "9", true);
        timeBadgeRow.addView(hourView);
        timeBadgeRow.addView(INSTANCE.createSeparator(context, ":"));
        timeBadgeRow.addView(minuteView);
        timeBadgeRow.addView(INSTANCE.createSeparator(context, "."));
        timeBadgeRow.addView(secondView);
        countdownRow.addView(timeBadgeRow);

        // Zero width with weight 1 gives the countdown all leftover width, pushing the balance
        // chip to the end of the row.
        topRow.addView(countdownRow, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        LinearLayout balanceChip = new LinearLayout(context);
        balanceChip.setOrientation(LinearLayout.HORIZONTAL);
        balanceChip.setGravity(Gravity.CENTER_VERTICAL);
        balanceChip.setPadding(dp2px(9f), dp2px(3f), dp2px(9f), dp2px(3f));
        GradientDrawable chipBg = new GradientDrawable();
        chipBg.setShape(GradientDrawable.RECTANGLE);
        // A 99 dp radius is larger than half the chip's height, so the corners form a pill shape.
        chipBg.setCornerRadius(dp2px(99f));
        chipBg.setColor(Color.WHITE);
        chipBg.setStroke(dp2px(1f), Color.parseColor("#E5E8EF"));
        balanceChip.setBackground(chipBg);

        TextView balanceLabel = new TextView(context);
        balanceLabel.setText("余额 ");
        balanceLabel.setTextSize(12f);
        balanceLabel.setTextColor(Color.parseColor("#4E5969"));
        balanceLabel.setIncludeFontPadding(false);
        TextView balanceText = new TextView(context);
        // Placeholder until setBalanceText is called.
        balanceText.setText("0币");
        balanceText.setTextSize(13.5f);
        balanceText.setTypeface(Typeface.DEFAULT_BOLD);
        balanceText.setTextColor(Color.parseColor("#D46B08"));
        balanceText.setIncludeFontPadding(false);
        balanceChip.addView(balanceLabel);
        balanceChip.addView(balanceText);
        topRow.addView(balanceChip);
        header.addView(topRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#E9EDF3"));
        header.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(1f)));

        LinearLayout specialRow = null;
        TextView weeklySubtitle = null;
        // Built only when both callbacks exist; it starts GONE and is shown by setCollapseHint
        // with visible = true.
        if (onWeeklyCardClick != null && onVipCardClick != null) {
            specialRow = new LinearLayout(context);
            specialRow.setOrientation(LinearLayout.HORIZONTAL);
            specialRow.setGravity(Gravity.CENTER_VERTICAL);
            specialRow.setVisibility(View.GONE);
            LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rowLp.setMarginStart(dp2px(14f));
            rowLp.setMarginEnd(dp2px(14f));
            rowLp.topMargin = dp2px(7f);
            specialRow.setLayoutParams(rowLp);

            LinearLayout weeklyCard = new LinearLayout(context);
            weeklyCard.setOrientation(LinearLayout.VERTICAL);
            weeklyCard.setMinimumHeight(dp2px(50f));
            weeklyCard.setGravity(Gravity.CENTER_VERTICAL);
            weeklyCard.setPadding(dp2px(11f), dp2px(7f), dp2px(10f), dp2px(7f));
            GradientDrawable weeklyBg = new GradientDrawable();
            weeklyBg.setShape(GradientDrawable.RECTANGLE);
            weeklyBg.setCornerRadius(dp2px(10f));
            weeklyBg.setColor(Color.parseColor("#FFF8EE"));
            weeklyBg.setStroke(dp2px(1f), Color.parseColor("#F5D89A"));
            weeklyCard.setBackground(weeklyBg);
            // The lambdas capture the callbacks, which were checked for null just above.
            weeklyCard.setOnClickListener(v -> onWeeklyCardClick.run());

            TextView weeklyTitle = new TextView(context);
            weeklyTitle.setText("畅聊周卡 · 连续7天");
            weeklyTitle.setTextSize(13.5f);
            weeklyTitle.setTypeface(Typeface.DEFAULT_BOLD);
            weeklyTitle.setTextColor(Color.parseColor("#9A5B13"));
            weeklyTitle.setMaxLines(1);
            weeklyTitle.setIncludeFontPadding(false);
            weeklyCard.addView(weeklyTitle);
            // Kept in weeklySubtitle so setCollapseHint can replace its text later.
            weeklySubtitle = new TextView(context);
            weeklySubtitle.setText("送金币+聊天卡 · 去开通 ›");
            weeklySubtitle.setTextSize(11.5f);
            weeklySubtitle.setTextColor(Color.parseColor("#B86E14"));
            weeklySubtitle.setMaxLines(1);
            weeklySubtitle.setIncludeFontPadding(false);
            weeklySubtitle.setPadding(0, dp2px(2.5f), 0, 0);
            weeklyCard.addView(weeklySubtitle);

            LinearLayout vipCard = new LinearLayout(context);
            vipCard.setOrientation(LinearLayout.VERTICAL);
            vipCard.setMinimumHeight(dp2px(50f));
            vipCard.setGravity(Gravity.CENTER_VERTICAL);
            vipCard.setPadding(dp2px(11f), dp2px(7f), dp2px(10f), dp2px(7f));
            GradientDrawable vipBg = new GradientDrawable();
            vipBg.setShape(GradientDrawable.RECTANGLE);
            vipBg.setCornerRadius(dp2px(10f));
            vipBg.setColor(Color.parseColor("#F2F7FF"));
            vipBg.setStroke(dp2px(1f), Color.parseColor("#B8D2FF"));
            vipCard.setBackground(vipBg);
            vipCard.setOnClickListener(v -> onVipCardClick.run());

            TextView vipTitle = new TextView(context);
            vipTitle.setText("开通VIP畅聊会员");
            vipTitle.setTextSize(13.5f);
            vipTitle.setTypeface(Typeface.DEFAULT_BOLD);
            vipTitle.setTextColor(Color.parseColor("#1D63DC"));
            vipTitle.setMaxLines(1);
            vipTitle.setIncludeFontPadding(false);
            vipCard.addView(vipTitle);
            TextView vipSubtitle = new TextView(context);
            vipSubtitle.setText("私信享折扣 · 每日领卡 ›");
            vipSubtitle.setTextSize(11.5f);
            vipSubtitle.setTextColor(Color.parseColor("#3B6EC2"));
            vipSubtitle.setMaxLines(1);
            vipSubtitle.setIncludeFontPadding(false);
            vipSubtitle.setPadding(0, dp2px(2.5f), 0, 0);
            vipCard.addView(vipSubtitle);

            // Equal weights split the row in half; the 8 dp start margin on the VIP card is the
            // gap between the two cards.
            LinearLayout.LayoutParams weeklyLp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            specialRow.addView(weeklyCard, weeklyLp);
            LinearLayout.LayoutParams vipLp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            vipLp.setMarginStart(dp2px(8f));
            specialRow.addView(vipCard, vipLp);
            header.addView(specialRow);
        }

        // Its visibility is later set by updateExtraTiers, which hides it when there are at most 3
        // tiers.
        ViewGroup foldSlot = binding.llPopupUrgentFoldSlot;
        foldSlot.removeAllViews();

        // Left without text here; updateExtraTiers writes the expand or collapse label.
        TextView expandButton = new TextView(context);
        expandButton.setGravity(Gravity.CENTER);
        expandButton.setTextSize(13f);
        expandButton.setTypeface(Typeface.DEFAULT_BOLD);
        expandButton.setTextColor(Color.parseColor("#4E5969"));
        expandButton.setIncludeFontPadding(false);
        expandButton.setPadding(dp2px(12f), dp2px(7.5f), dp2px(12f), dp2px(7.5f));
        GradientDrawable expandBg = new GradientDrawable();
        expandBg.setShape(GradientDrawable.RECTANGLE);
        expandBg.setCornerRadius(dp2px(9f));
        expandBg.setColor(Color.WHITE);
        expandBg.setStroke(dp2px(1f), Color.parseColor("#DCE1EA"));
        expandButton.setBackground(expandBg);
        expandButton.setOnClickListener(v -> onToggleCollapse.run());
        foldSlot.addView(expandButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Puts WeChat Pay before Alipay if the layout has them the other way round.
        INSTANCE.reorderRows(binding);

        binding.bottomPayContainer.setPadding(dp2px(14f), dp2px(2f), dp2px(14f), dp2px(2f));
        {
            ViewGroup.LayoutParams lp = binding.llPayOptions.getLayoutParams();
            // Margins are only changed when the params support them; otherwise the view keeps its
            // layout.
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) lp).topMargin = dp2px(6f);
                binding.llPayOptions.setLayoutParams(lp);
            }
        }
        {
            ViewGroup.LayoutParams lp = binding.llProtocol.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) lp).topMargin = dp2px(8f);
                binding.llProtocol.setLayoutParams(lp);
            }
        }

        binding.ivRechargeNow.setVisibility(View.GONE);
        TextView buttonView = binding.tvUrgentRechargeNow;
        buttonView.setVisibility(View.VISIBLE);
        GradientDrawable buttonBg = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.parseColor("#FF2682"), Color.parseColor("#FF4A8F"), Color.parseColor("#FF75AB")}
        );
        buttonBg.setCornerRadius(dp2px(25f));
        buttonView.setBackground(buttonBg);
        // Autosize bounds are converted to px (11–16.5 dp, step 1 px), so a long submit label
        // shrinks to fit on one button.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                buttonView, dp2px(11f), dp2px(16.5f), 1, TypedValue.COMPLEX_UNIT_PX);
        buttonView.setOnClickListener(onRechargeClick);

        // Arguments are positional and follow the constructor's order; swapping two TextViews
        // would show the wrong data in each.
        TierPromoViews views = new TierPromoViews(balanceText, hourView, minuteView, secondView, expandButton, buttonView, specialRow, weeklySubtitle);
        startCountdown(views);
        return views;
    }

    /**
     * Safe to call again: it resets the shared deadline only if it has passed, starts a tick only
     * when the holder is not running and creates the pulse animators only when absent. Tick math,
     * e.g. delta = 754,321 ms gives totalSeconds 754, minutes 12, seconds 34 and tenths 321 / 100
     * = 3, shown as "12", "34", "3". Minutes are capped at 99, which can only be reached through
     * setDeadlineMillis.
     */
    @ApiMarker
    public static void startCountdown(TierPromoViews views) {
        if (views == null) {
            return;
        }
        // "≤ now" also covers the initial 0, so the first start sets deadline = now + 15 minutes.
        if (deadlineMillis <= System.currentTimeMillis()) {
            deadlineMillis = System.currentTimeMillis() + DEFAULT_DURATION_MS;
        }
        if (!views.running) {
            views.running = true;
            views.tickRunnable = new Runnable() {
                @Override
                public void run() {
                    // Guards a tick that runs after running was turned off, so it does not post
                    // itself again.
                    if (!views.running) {
                        return;
                    }
                    long delta = deadlineMillis - System.currentTimeMillis();
                    // On expiry the timer loops back to 15:00 instead of stopping. Because the
                    // deadline is static, every holder picks up the new one.
                    if (delta <= 0L) {
                        deadlineMillis = System.currentTimeMillis() + DEFAULT_DURATION_MS;
                        delta = DEFAULT_DURATION_MS;
                    }
                    long totalSeconds = delta / 1000L;
                    long minutes = RangesKt.coerceAtMost(totalSeconds / 60L, 99L);
                    long seconds = totalSeconds % 60L;
                    long deciSeconds = (delta % 1000L) / 100L;
                    views.hourView.setText(String.format("%02d", minutes));
                    views.minuteView.setText(String.format("%02d", seconds));
                    views.secondView.setText(String.valueOf(deciSeconds));
                    // Reposts every 100 ms, matching the resolution of the tenths digit.
                    views.handler.postDelayed(this, 100L);
                }
            };
            // Run synchronously so the digits are correct at once, without waiting 100 ms.
            views.tickRunnable.run();
        }
        // Only X is checked because both animators are always created and cleared together.
        if (views.scaleXAnimator == null) {
            // Scales from 1 to 1.022 over 860 ms, then back, forever, giving a steady pulse; the Y
            // animator repeats the same settings.
            views.scaleXAnimator = ObjectAnimator.ofFloat(views.buttonView, View.SCALE_X, 1f, 1.022f);
            views.scaleXAnimator.setDuration(860L);
            views.scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
            views.scaleXAnimator.setRepeatMode(ValueAnimator.REVERSE);
            views.scaleXAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            views.scaleXAnimator.start();

            views.scaleYAnimator = ObjectAnimator.ofFloat(views.buttonView, View.SCALE_Y, 1f, 1.022f);
            views.scaleYAnimator.setDuration(860L);
            views.scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
            views.scaleYAnimator.setRepeatMode(ValueAnimator.REVERSE);
            views.scaleYAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            views.scaleYAnimator.start();
        }
    }

    /**
     * Clears running first, so a tick already in progress will not repost. It then removes the
     * pending post, cancels both animators and resets the scale to 1, because cancel leaves the
     * view at whatever scale it had reached. deadlineMillis is left as is, so a later
     * startCountdown resumes the same deadline; calling it twice does no harm.
     */
    @ApiMarker
    public static void stopCountdown(TierPromoViews views) {
        if (views == null) {
            return;
        }
        views.running = false;
        if (views.tickRunnable != null) {
            views.handler.removeCallbacks(views.tickRunnable);
        }
        views.tickRunnable = null;
        if (views.scaleXAnimator != null) {
            views.scaleXAnimator.cancel();
        }
        if (views.scaleYAnimator != null) {
            views.scaleYAnimator.cancel();
        }
        views.scaleXAnimator = null;
        views.scaleYAnimator = null;
        views.buttonView.setScaleX(1f);
        views.buttonView.setScaleY(1f);
    }

    @ApiMarker
    public static void setBalanceText(TierPromoViews views, long balanceDiamond) {
        if (views == null) {
            return;
        }
        // The balance is shown as is with the "币" suffix, e.g. 1200 becomes "1200币".
        views.balanceView.setText(balanceDiamond + "币");
    }

    /**
     * Does nothing for holders built without the extra row. It shows or hides that row, and
     * replaces the weekly subtitle only when hintText is non-blank, so null or blank keeps the
     * previous text.
     */
    @ApiMarker
    public static void setCollapseHint(TierPromoViews views, boolean visible, String hintText) {
        if (views == null) {
            return;
        }
        LinearLayout container = views.container;
        if (container == null) {
            return;
        }
        container.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (hintText != null && !StringsKt.isBlank(hintText) && views.hintView != null) {
            views.hintView.setText(hintText);
        }
    }

    /**
     * With at most 3 tiers the fold slot is hidden. Otherwise the hidden tiers are those whose id
     * is not among visibleTiers(…, false, selected), and they pick the label. If collapsed is set
     * or nothing is hidden, the collapse label shows; 1–2 hidden tiers are listed by price; 3 or
     * more show a first-to-last range. For example, prices 6, 30, 68, 128, 328, 648 with 328
     * selected leave 128 and 648 hidden, giving "（¥128 / ¥648）".
     */
    @ApiMarker
    public static void updateExtraTiers(
            DialogWalletRechargeLayBinding binding,
            TierPromoViews views,
            List<? extends WalletCardResBean.RechargeInfoBean> allTiers,
            WalletCardResBean.RechargeInfoBean selectedTier
    ) {
        if (binding == null || views == null) {
            return;
        }
        List<? extends WalletCardResBean.RechargeInfoBean> safeTiers = allTiers != null ? allTiers : CollectionsKt.emptyList();
        if (safeTiers.size() <= 3) {
            binding.llPopupUrgentFoldSlot.setVisibility(View.GONE);
            return;
        }

        binding.llPopupUrgentFoldSlot.setVisibility(View.VISIBLE);
        List<WalletCardResBean.RechargeInfoBean> visibleTiers = visibleTiers(safeTiers, false, selectedTier);
        // For a List this is just its size; it only presizes the id list.
        List<Object> visibleTierIdList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(visibleTiers, 10));
        for (WalletCardResBean.RechargeInfoBean item : visibleTiers) {
            visibleTierIdList.add(item.getId());
        }
        // A set makes each contains check in the loop below constant-time. A tier whose id matches
        // a visible one is left out even if it is a different object.
        Set<Object> visibleTierIds = CollectionsKt.toSet(visibleTierIdList);
        List<WalletCardResBean.RechargeInfoBean> hiddenTiers = new ArrayList<>();
        for (WalletCardResBean.RechargeInfoBean item : safeTiers) {
            if (!visibleTierIds.contains(item.getId())) {
                hiddenTiers.add(item);
            }
        }

        // Nothing is hidden when, for example, there are 4 tiers and the 4th is selected, since
        // visibleTiers then returns all four.
        if (views.collapsed || hiddenTiers.isEmpty()) {
            views.actionView.setText("收起更多大额档位 ∧");
            return;
        }

        if (hiddenTiers.size() <= 2) {
            // Separator " / ", no prefix or postfix, limit -1 (no limit), so the "..." truncation
            // marker never appears.
            String tierLabels = CollectionsKt.joinToString(hiddenTiers, " / ", "", "", -1, "...",
                    item -> "¥" + INSTANCE.formatPrice(item.getPrice()));
            views.actionView.setText("展开其他特惠档位（" + tierLabels + "） ∨");
            return;
        }

        // First and last follow list order, not lowest and highest price, so the range is only
        // sorted if the tiers are.
        String firstPrice = INSTANCE.formatPrice(CollectionsKt.first(hiddenTiers).getPrice());
        String lastPrice = INSTANCE.formatPrice(CollectionsKt.last(hiddenTiers).getPrice());
        views.actionView.setText("展开更多大额特惠档位（¥" + firstPrice + " ～ ¥" + lastPrice + " · 多充多送） ∨");
    }

    /**
     * A null tier gives the plain label. Otherwise the coin count is getTotalCount when positive,
     * else amount plus bonus, each parsed by MathUtils2.toLongOrDefault with 0 as the fallback.
     * For example, amount "600", bonus "60", total 0 and price "6.00" give "立即抢购续聊 · 实付
     * ¥6（实得660币）".
     */
    @ApiMarker
    public static void updateSubmitText(TierPromoViews views, WalletCardResBean.RechargeInfoBean selectedTier) {
        if (views == null) {
            return;
        }
        if (selectedTier == null) {
            views.buttonView.setText("立即抢购续聊");
            return;
        }
        long base = MathUtils2.toLongOrDefault(selectedTier.getAmount(), 0L);
        long bonus = MathUtils2.toLongOrDefault(selectedTier.getGiveAmount(), 0L);
        long credited = selectedTier.getTotalCount() > 0L ? selectedTier.getTotalCount() : base + bonus;
        String priceText = INSTANCE.formatPrice(selectedTier.getPrice());
        views.buttonView.setText("立即抢购续聊 · 实付 ¥" + priceText + "（实得" + credited + "币）");
    }

    /**
     * The monospace face with fake bold keeps every digit the same width, so the badge does not
     * jitter as the value ticks; the small flag only changes the minimum width and the colour.
     */
    public final TextView createDigitBadge(Context context, String value, boolean small) {
        TextView badge = new TextView(context);
        badge.setText(value);
        badge.setTextSize(small ? 11.5f : 11.5f);
        badge.setTypeface(Typeface.MONOSPACE);
        badge.getPaint().setFakeBoldText(true);
        badge.setTextColor(Color.WHITE);
        badge.setGravity(Gravity.CENTER);
        badge.setIncludeFontPadding(false);
        badge.setMinWidth(dp2px(small ? 16f : 21f));
        badge.setPadding(dp2px(3.5f), dp2px(1.5f), dp2px(3.5f), dp2px(1.5f));
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.RECTANGLE);
        bg.setCornerRadius(dp2px(4f));
        bg.setColor(Color.parseColor(small ? "#FF5C9E" : "#F42A7F"));
        badge.setBackground(bg);
        return badge;
    }

    public final TextView createSeparator(Context context, String text) {
        TextView separator = new TextView(context);
        separator.setText(text);
        separator.setTextSize(12f);
        separator.setTypeface(Typeface.DEFAULT_BOLD);
        separator.setTextColor(Color.parseColor("#E01E6D"));
        separator.setIncludeFontPadding(false);
        separator.setPadding(dp2px(2f), 0, dp2px(2f), 0);
        return separator;
    }

    /**
     * Trims, then parses as BigDecimal, dropping trailing zeros: "6.00" becomes "6", "12.50"
     * becomes "12.5", and "100" stays "100" because toPlainString avoids the "1E+2" form. Text
     * that does not parse is returned trimmed, and null becomes "".
     */
    public final String formatPrice(String price) {
        String safePrice = price != null ? StringsKt.trim(price).toString() : null;
        if (safePrice == null) {
            safePrice = "";
        }
        java.math.BigDecimal bigDecimal = StringsKt.toBigDecimalOrNull(safePrice);
        if (bigDecimal == null) {
            return safePrice;
        }
        return bigDecimal.stripTrailingZeros().toPlainString();
    }

    /**
     * Static accessors for the shared deadline; a value at or before now makes the next tick or
     * start restart at 15 minutes.
     */
    public static final long deadlineMillis() {
        return deadlineMillis;
    }

    public static final void setDeadlineMillis(long value) {
        deadlineMillis = value;
    }

    /**
     * Runs only when WeChat Pay comes after Alipay; if they are already in order, their layout
     * params are left alone. Both views must be children of payOptions. They are re-added at the
     * end of payOptions with equal weight, a 42 dp height and a 10 dp gap before Alipay.
     */
    public final void reorderRows(DialogWalletRechargeLayBinding binding) {
        ViewGroup payOptions = binding.llPayOptions;
        androidx.constraintlayout.widget.ConstraintLayout wxPay = binding.llWxPay;
        androidx.constraintlayout.widget.ConstraintLayout zfbPay = binding.llZfbPay;
        int wxIndex = payOptions.indexOfChild(wxPay);
        int zfbIndex = payOptions.indexOfChild(zfbPay);
        if (wxIndex > zfbIndex) {
            // Both are removed first because a view can have only one parent, and addView throws
            // if the child is still attached.
            payOptions.removeView(wxPay);
            payOptions.removeView(zfbPay);
            int btnHeight = dp2px(42f);
            LinearLayout.LayoutParams wxLa = new LinearLayout.LayoutParams(
                    0, btnHeight, 1f);
            LinearLayout.LayoutParams zfbLa = new LinearLayout.LayoutParams(
                    0, btnHeight, 1f);
            zfbLa.setMarginStart(dp2px(10f));
            payOptions.addView(wxPay, wxLa);
            payOptions.addView(zfbPay, zfbLa);
        }
    }
}
