/*
 * Builds a centered modal dialog entirely in code, with one of two states chosen once in the
 * constructor by whether the given id is non-blank. With an id, it shows the id, a safety tip and
 * a primary button that copies the id, toasts and dismisses. Without one, it shows a warmth
 * progress bar against the threshold for the heart level, and a primary button that dismisses and
 * then runs onUnlock. The constructor builds the view tree and then styles the window, and show()
 * applies that style again. The Companion factories clamp the heart level to 1..20 and pick the
 * state.
 */
package unnamed;

import kotlin.jvm.internal.StringCompanionObject;
import kotlin.ranges.RangesKt;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torletor.lib_common.R;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.StringUtil;
import com.torletor.module_chat.ChatResources;

import java.util.Locale;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public final class WechatUnlockDialog extends Dialog {

    /**
     * Holds the factory methods; both pass the heart level through coerceIn(1, 20).
     */
    public static final Companion COMPANION = new Companion(null);

    /**
     * Invoked only by the primary button in the locked state, after dismiss(); may be null, which
     * the click handler checks.
     */
    public final Function0<Unit> onUnlock;
    /**
     * Read only by buildWarmthBar, where negative values count as 0; createWithWechatId passes
     * 0.0.
     */
    public final double warmth;
    public final int heartLevel;
    public final String wechatId;
    public final boolean hasWechatId;

    public WechatUnlockDialog(Context context, String wechatId, int heartLevel, double warmth, Function0<Unit> onUnlock) {
        super(context, R.style.ShareDialog);
        this.wechatId = wechatId;
        this.heartLevel = heartLevel;
        this.warmth = warmth;
        this.onUnlock = onUnlock;
        // Must be set before setContentView below, because buildContentLayout and every builder it
        // calls branch on this flag; an id of only whitespace counts as absent.
        this.hasWechatId = !StringsKt.isBlank(wechatId);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(buildContentLayout());
        setCanceledOnTouchOutside(true);
        applyWindowStyle();
    }

    /**
     * Stacks the icon, title, subtitle, state-specific body and button row inside a white frame
     * with 20dp rounded corners, then overlays a close target in the top-end corner.
     */
    public final FrameLayout buildContentLayout() {
        FrameLayout root = new FrameLayout(getContext());
        root.setBackground(roundedDrawable(Color.WHITE, 20));

        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(dpToPx(20), dpToPx(22), dpToPx(20), dpToPx(20));

        ImageView heroIcon = new ImageView(content.getContext());
        heroIcon.setImageResource(hasWechatId ? ChatResources.Drawable.unlockedIcon : ChatResources.Drawable.lockedIcon);
        heroIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        content.addView(heroIcon, new LinearLayout.LayoutParams(dpToPx(52), dpToPx(52)));

        content.addView(createTextView(hasWechatId ? "对方微信号已解锁" : "心动值达 Lv" + heartLevel + " 解锁微信号", 20f, "#1D2129", true, Gravity.CENTER), topMarginParams(12));
        content.addView(createTextView(hasWechatId ? "可直接复制微信号前往微信添加好友" : "文字互动或赠送礼物均可快速提升心动温度", 13.5f, "#6E7582", false, Gravity.CENTER), topMarginParams(5));

        if (hasWechatId) {
            content.addView(buildWechatIdBox(), topMarginParams(16));
            content.addView(buildSafetyTip(), topMarginParams(12));
        } else {
            content.addView(buildWarmthBar(), topMarginParams(16));
        }

        content.addView(buildButtonRow(), topMarginParams(18));

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the content is added before the close
        // target, so the FrameLayout draws the close target above it.
        root.addView(content, new FrameLayout.LayoutParams(-1, -2));

        // A 44dp touch area surrounds a 30dp drawn circle (radius 15 on 30dp), which enlarges the
        // tap target without enlarging the visible button.
        FrameLayout closeTouch = new FrameLayout(getContext());
        closeTouch.setClickable(true);
        closeTouch.setFocusable(true);
        closeTouch.setContentDescription("关闭");
        closeTouch.setOnClickListener(v -> dismiss());

        FrameLayout closeButton = new FrameLayout(closeTouch.getContext());
        closeButton.setBackground(roundedDrawable(Color.parseColor("#F2F4F8"), 15));
        ImageView closeIcon = new ImageView(closeButton.getContext());
        closeIcon.setImageResource(ChatResources.Drawable.closeIcon);
        closeIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        closeButton.addView(closeIcon, new FrameLayout.LayoutParams(dpToPx(15), dpToPx(15), Gravity.CENTER));
        closeTouch.addView(closeButton, new FrameLayout.LayoutParams(dpToPx(30), dpToPx(30), Gravity.CENTER));

        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(dpToPx(44), dpToPx(44), Gravity.TOP | Gravity.END);
        closeParams.topMargin = dpToPx(8);
        closeParams.setMarginEnd(dpToPx(8));
        root.addView(closeTouch, closeParams);

        return root;
    }

    /**
     * Draws progress as two weighted children of a bar whose weight sum is 1000. Example:
     * threshold 50 and warmth 20 give a ratio of 0.4, a fill of 400, an empty part of 600 and
     * "30.0" remaining.
     */
    public final LinearLayout buildWarmthBar() {
        // Flooring the threshold at 0.1 keeps current / threshold finite even when the configured
        // temperature is zero or negative.
        double threshold = RangesKt.coerceAtLeast(HeartLevelConfig.Companion.getTemperature(heartLevel), 0.1);
        double current = RangesKt.coerceAtLeast(warmth, 0.0);
        double remaining = RangesKt.coerceAtLeast(threshold - current, 0.0);
        float progressRatio = RangesKt.coerceIn((float) (current / threshold), 0.0f, 1.0f);
        float fillWeight;
        // Zero or negative warmth leaves the bar empty. A ratio below 0.06 is raised to 60, so
        // warmth 2 against 50 (ratio 0.04) still shows a 6% sliver.
        if (current <= 0.0) {
            fillWeight = 0f;
        } else {
            // Small non-zero progress still shows a minimum visible fill
            fillWeight = progressRatio < 0.06f ? 60f : RangesKt.coerceAtMost(progressRatio * 1000f, 1000f);
        }
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(dpToPx(16), dpToPx(15), dpToPx(16), dpToPx(15));
        box.setBackground(borderedDrawable("#FFF8EE", "#F9DFB5", 14));

        box.addView(createTextView("当前心动温度 " + formatTemperature(current) + "℃", 17f, "#C86400", true, Gravity.CENTER));

        LinearLayout progressBackground = new LinearLayout(box.getContext());
        progressBackground.setOrientation(LinearLayout.HORIZONTAL);
        // With a sum of 1000, each weight is a per-mille share of the bar's width.
        progressBackground.setWeightSum(1000f);
        progressBackground.setBackground(roundedDrawable(Color.parseColor("#FDE8C8"), 5));
        // Each part is added only when its weight is positive, so a full bar (weight 1000, warmth
        // at or above threshold) has no empty child and an empty bar has no fill child.
        if (fillWeight > 0f) {
            View fill = new View(progressBackground.getContext());
            GradientDrawable fillDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{Color.parseColor("#FFB020"), Color.parseColor("#EA580C")});
            fillDrawable.setCornerRadius(dpToPx(5));
            fill.setBackground(fillDrawable);
            progressBackground.addView(fill, new LinearLayout.LayoutParams(0, -1, fillWeight));
        }
        if (fillWeight < 1000f) {
            View empty = new View(progressBackground.getContext());
            progressBackground.addView(empty, new LinearLayout.LayoutParams(0, -1, 1000f - fillWeight));
        }

        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(-1, dpToPx(10));
        progressParams.topMargin = dpToPx(12);
        box.addView(progressBackground, progressParams);

        // remaining is floored at 0, so warmth above the threshold reads 0.0 rather than a
        // negative value.
        box.addView(createTextView("还差 " + formatTemperature(remaining) + "℃ 即可直接查看微信号", 14.5f, "#5C4326", true, Gravity.CENTER), topMarginParams(10));
        return box;
    }

    /**
     * Shows a label over the id; setSingleLine(false) lets a long id wrap onto further lines.
     */
    public final LinearLayout buildWechatIdBox() {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(dpToPx(16), dpToPx(14), dpToPx(16), dpToPx(14));
        box.setBackground(borderedDrawable("#ECFDF5", "#A7F3D0", 14));
        box.addView(createTextView("对方微信号", 13.5f, "#047857", true, Gravity.CENTER));
        TextView id = createTextView(wechatId, 22f, "#1D2129", true, Gravity.CENTER);
        id.setSingleLine(false);
        box.addView(id, topMarginParams(6));
        return box;
    }

    public final LinearLayout buildSafetyTip() {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.HORIZONTAL);
        box.setGravity(Gravity.CENTER_VERTICAL);
        box.setPadding(dpToPx(12), dpToPx(10), dpToPx(12), dpToPx(10));
        box.setBackground(borderedDrawable("#EFF6FF", "#BFDBFE", 10));
        // START gravity with 3dp of added line spacing, because this tip may wrap to several
        // lines.
        TextView text = createTextView("安全提醒：添加好友后请勿轻信投资、借钱或私下转账", 13.5f, "#1D4ED8", false, Gravity.START);
        text.setLineSpacing(dpToPx(3), 1f);
        box.addView(text, new LinearLayout.LayoutParams(-1, -2));
        return box;
    }

    /**
     * The secondary button always just dismisses. Weights of 0.92 and 1.28 give the primary button
     * about 58% of the row, and the inner 6dp margins leave a 12dp gap.
     */
    public final LinearLayout buildButtonRow() {
        String secondary = hasWechatId ? "关闭" : "稍后再说";
        String primary = hasWechatId ? "一键复制微信号" : "去升温解锁";
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        row.addView(createActionButton(secondary, false, () -> {
            dismiss();
            return Unit.INSTANCE;
        }), weightedParams(0.92f, 0, 6));
        row.addView(createActionButton(primary, true, () -> {
            // In the unlocked state the copy and toast happen before dismiss. In the locked state
            // dismiss comes first, so the callback runs with the dialog already closing.
            if (hasWechatId) {
                StringUtil.copyTextStr(row.getContext(), wechatId);
                KotlinUtilKt.showToast("微信号已复制", false, 1, null);
                dismiss();
            } else {
                dismiss();
                if (onUnlock != null) {
                    onUnlock.invoke();
                }
            }
            return Unit.INSTANCE;
        }), weightedParams(1.28f, 6, 0));
        return row;
    }

    /**
     * Builds a 16sp bold text button: the primary button has a pink left-to-right gradient, and
     * the secondary button has a grey bordered pill. Each is wrapped in a ripple with the same
     * 24dp radius.
     */
    public final TextView createActionButton(String textValue, boolean primary, Function0<Unit> onClick) {
        TextView button = createTextView(textValue, 16f, primary ? "#FFFFFF" : "#4E5969", true, Gravity.CENTER);
        if (primary) {
            GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{Color.parseColor("#FF7FA7"), Color.parseColor("#FF4A8F")});
            background.setCornerRadius(dpToPx(24));
            button.setBackground(rippleBackground(background, "#29FFFFFF", 24));
        } else {
            button.setBackground(rippleBackground(borderedDrawable("#F2F4F8", "#E5E8EF", 24), "#181D2129", 24));
        }
        button.setClickable(true);
        button.setFocusable(true);
        // Each click runs onClick; the button adds no dismiss of its own.
        button.setOnClickListener(v -> onClick.invoke());
        return button;
    }

    /**
     * Does nothing when the dialog has no window. A transparent window background leaves only the
     * rounded root visible, and FLAG_DIM_BEHIND with dimAmount 0.52 darkens the screen behind it.
     */
    public final void applyWindowStyle() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams params = window.getAttributes();
            // Width is 88% of the display width, truncated: 1080px gives (int) 950.4 = 950px.
            // Height -2 wraps the content.
            params.width = (int) (window.getContext().getResources().getDisplayMetrics().widthPixels * 0.88f);
            params.height = -2;
            params.gravity = Gravity.CENTER;
            params.dimAmount = 0.52f;
            window.setAttributes(params);
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a malformed color string. Font padding
     * is turned off so that the dp margins set the spacing between lines of text.
     */
    public final TextView createTextView(String textValue, float spSize, String color, boolean bold, int gravity) {
        TextView view = new TextView(getContext());
        view.setText(textValue);
        view.setGravity(gravity);
        view.setIncludeFontPadding(false);
        view.setTextColor(Color.parseColor(color));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, spSize);
        if (bold) {
            // Passing the current typeface keeps its family and only adds the bold style.
            view.setTypeface(view.getTypeface(), Typeface.BOLD);
        }
        return view;
    }

    /**
     * Full width and wrapped height, plus a top margin converted from dp.
     */
    public final LinearLayout.LayoutParams topMarginParams(int topDp) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.topMargin = dpToPx(topDp);
        return params;
    }

    /**
     * A width of 0 lets the weight alone decide the width; the height is fixed at 48dp.
     */
    public final LinearLayout.LayoutParams weightedParams(float weight, int marginStartDp, int marginEndDp) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, dpToPx(48), weight);
        params.setMarginStart(dpToPx(marginStartDp));
        params.setMarginEnd(dpToPx(marginEndDp));
        return params;
    }

    public final GradientDrawable roundedDrawable(int color, int radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(dpToPx(radiusDp));
        return drawable;
    }

    public final GradientDrawable borderedDrawable(String color, String strokeColor, int radiusDp) {
        GradientDrawable drawable = roundedDrawable(Color.parseColor(color), radiusDp);
        drawable.setStroke(dpToPx(1), Color.parseColor(strokeColor));
        return drawable;
    }

    /**
     * The white rounded mask only marks where the ripple may draw, which keeps it inside the
     * corners of the content.
     */
    public final Drawable rippleBackground(Drawable content, String rippleColor, int radiusDp) {
        GradientDrawable mask = roundedDrawable(Color.WHITE, radiusDp);
        return new RippleDrawable(ColorStateList.valueOf(Color.parseColor(rippleColor)), content, mask);
    }

    /**
     * Rounds to the nearest pixel for non-negative dp: at density 1.5, 15dp gives 22.5 + 0.5 = 23.
     */
    public final int dpToPx(int dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Formats with one decimal in the default locale, so 29.96 gives "30.0", and locales that use
     * a decimal comma give "30,0".
     */
    public final String formatTemperature(double value) {
        StringCompanionObject companion = StringCompanionObject.INSTANCE;
        String format = String.format(Locale.getDefault(), "%.1f", new Object[]{value});
        return format;
    }

    @Override
    public void show() {
        // Window attributes are set again once the dialog is shown, after the call made in the
        // constructor.
        super.show();
        applyWindowStyle();
    }

    /**
     * Delegates with the marker ignored; the Companion factories call this form and pass null.
     */
    public WechatUnlockDialog(Context context, String wechatId, int heartLevel, double warmth, Function0 onUnlock, DefaultConstructorMarker marker) {
        this(context, wechatId, heartLevel, warmth, onUnlock);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The empty id selects the locked state; a heart level of 25 becomes 20 and 0 becomes 1.
         */
        public final WechatUnlockDialog createWithHeartLevel(Context context, int heartLevel, double warmth, Function0<Unit> onUnlock) {
            return new WechatUnlockDialog(context, "", RangesKt.coerceIn(heartLevel, 1, 20), warmth, onUnlock, null);
        }

        public final WechatUnlockDialog createWithWechatId(Context context, String wechatId, int heartLevel) {
            // Trims the id before it is shown and copied. An id of only whitespace trims to empty
            // and yields the locked state with warmth 0 and no callback, so its primary button
            // only dismisses.
            return new WechatUnlockDialog(context, StringsKt.trim(wechatId).toString(), RangesKt.coerceIn(heartLevel, 1, 20), 0.0d, null, null);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
