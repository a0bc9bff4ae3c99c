/*
 * Shows a screen reached from the uninstall shortcut, where six buttons and cards each start a
 * timed progress dialog that counts from 0 to 100 over 1500 ms. When the count ends, an in-layout
 * toast appears and, 850 ms later, navigateTo opens a screen for the chosen destination after
 * checking login. Two other buttons leave directly: one to a home tab or login, the other to the
 * system app-details page. The dialog, the animator and the handler callbacks are shared state
 * that onDestroy tears down, and the destroyed flag stops a late animation end from navigating.
 */
package com.ralbelia.pei.shortcut;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.torletor.cdx.R;

import kotlin.ranges.RangesKt;
import unnamed.Navigator;
import unnamed.UserSession;

public final class UninstallRetentionActivity extends AppCompatActivity {

    /**
     * The main-looper handler runs the delayed navigation and the toast removal, and onDestroy
     * clears every pending callback on it with a null token.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept so that onDestroy can cancel a running count, which fires onAnimationCancel and so
     * stops the navigation.
     */
    public @Nullable ValueAnimator progressAnimator;
    /**
     * Non-null while a progress dialog is in use; runUpgradeProgress checks it to ignore taps
     * while one is showing.
     */
    public @Nullable Dialog progressDialog;
    /**
     * Set in onDestroy and read in onAnimationEnd, so a count that ends after destruction does
     * nothing.
     */
    public boolean destroyed;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentSystemBars();
        setContentView(R.layout.act_uninstall_retention);
        // The root container pads itself by the system-bar and cutout insets, so content is not
        // drawn under the bars.
        ViewCompat.setOnApplyWindowInsetsListener(
                findViewById(R.id.rootContainer),
                (view, insets) -> applySystemInsets(view, insets)
        );
        bindClickListeners();
    }

    @Override
    public void onDestroy() {
        // Set first, so an end callback fired by the cancel below returns early.
        destroyed = true;
        if (progressAnimator != null) progressAnimator.cancel();
        progressAnimator = null;
        if (progressDialog != null) progressDialog.dismiss();
        progressDialog = null;
        // Drops pending navigateTo and toast fade-out runnables, so nothing opens a screen after
        // this activity is gone.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * The match, offer and chat buttons and their cards map in pairs to the same three
     * destinations; the keep-app and continue-uninstall buttons skip the progress dialog.
     */
    public final void bindClickListeners() {
        findViewById(R.id.tvUpgradeMatch).setOnClickListener(this::onUpgradeMatchClick);
        findViewById(R.id.tvViewOffer).setOnClickListener(this::onViewOfferClick);
        findViewById(R.id.tvUpgradeChat).setOnClickListener(this::onUpgradeChatClick);
        findViewById(R.id.cardMatch).setOnClickListener(this::onMatchCardClick);
        findViewById(R.id.cardPrice).setOnClickListener(this::onPriceCardClick);
        findViewById(R.id.cardChat).setOnClickListener(this::onChatCardClick);
        findViewById(R.id.tvKeepApp).setOnClickListener(this::onKeepAppClick);
        findViewById(R.id.tvContinueUninstall).setOnClickListener(this::onOpenSettingsClick);
    }

    private void onUpgradeMatchClick(@NonNull View view) {
        runUpgradeProgress(UpgradeDestination.HOME);
    }

    private void onViewOfferClick(@NonNull View view) {
        runUpgradeProgress(UpgradeDestination.VIP_RECHARGE);
    }

    private void onUpgradeChatClick(@NonNull View view) {
        runUpgradeProgress(UpgradeDestination.CHAT_LIST);
    }

    private void onMatchCardClick(@NonNull View view) {
        runUpgradeProgress(UpgradeDestination.HOME);
    }

    private void onPriceCardClick(@NonNull View view) {
        runUpgradeProgress(UpgradeDestination.VIP_RECHARGE);
    }

    private void onChatCardClick(@NonNull View view) {
        runUpgradeProgress(UpgradeDestination.CHAT_LIST);
    }

    private void onKeepAppClick(@NonNull View view) {
        openChatListOrLogin();
    }

    private void onOpenSettingsClick(@NonNull View view) {
        openAppSettings();
    }

    public final void openChatListOrLogin() {
        if (UserSession.INSTANCE.isLoggedIn()) {
            // Tab index 2 is the same index that navigateTo uses for CHAT_LIST.
            Navigator.INSTANCE.openHomeTab(2);
        } else {
            Navigator.INSTANCE.openLoginChannel();
        }
        finish();
    }

    public final void openAppSettings() {
        // The package: scheme makes the settings app open this app's own details page.
        String pkgUri = "package:" + getPackageName();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse(pkgUri));
        startActivity(intent);
        finish();
    }

    public final void runUpgradeProgress(@NonNull UpgradeDestination destination) {
        // Guards against double taps: a tap while the dialog is showing starts no second animator.
        if (progressDialog != null && progressDialog.isShowing()) return;
        Dialog dialog = buildProgressDialog();
        // The ids assigned in buildProgressDialog let these views be found on the dialog before it
        // is shown.
        ProgressCircleView progressCircleView = dialog.findViewById(R.id.progressCircle);
        TextView tvProgressPercent = dialog.findViewById(R.id.tvProgressPercent);
        
        progressDialog = dialog;
        dialog.show();

        // DecelerateInterpolator makes the count climb fast and then slow; for example, at 750 ms,
        // half the duration, 1-(0.5)^2 gives 75%.
        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(1500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(anim -> updateProgress(progressCircleView, tvProgressPercent, anim));
        animator.addListener(new AnimatorListenerAdapter() {
            // Set when the animation is cancelled so the end callback does not navigate
            public boolean cancelled;

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // Both flags matter: cancel() calls onAnimationCancel and then onAnimationEnd, and
                // destroyed covers an end that arrives after onDestroy.
                if (cancelled || destroyed) return;
                if (progressDialog != null) progressDialog.dismiss();
                progressDialog = null;
                showSuccessToast(destination.getSuccessMessage());
                // The toast appears first; navigation comes 850 ms later, while the toast is still
                // visible, since its fade-out only starts at 1300 ms.
                mainHandler.postDelayed(() -> navigateTo(destination), 850);
            }
        });
        animator.start();
        // Stored after start so that onDestroy can cancel it.
        progressAnimator = animator;
    }

    public final @NonNull Dialog buildProgressDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the back key and outside taps cannot close it mid-count; only
        // onAnimationEnd or onDestroy dismiss it.
        dialog.setCancelable(false);

        LinearLayout panel = new LinearLayout(this);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(dp(12), dp(12), dp(12), dp(12));
        panel.setBackground(getDrawable(R.drawable.bg_uninstall_progress_panel));

        FrameLayout circleContainer = new FrameLayout(this);
        // An 82 dp square holds the ring with the percent label stacked over it in a FrameLayout.
        LinearLayout.LayoutParams circleParams = new LinearLayout.LayoutParams(dp(82), dp(82));
        circleContainer.setLayoutParams(circleParams);

        ProgressCircleView progressCircleView = new ProgressCircleView(this);
        // These ids are how runUpgradeProgress finds the views again.
        progressCircleView.setId(R.id.progressCircle);
        progressCircleView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        TextView tvProgressPercent = new TextView(this);
        tvProgressPercent.setId(R.id.tvProgressPercent);
        tvProgressPercent.setGravity(Gravity.CENTER);
        tvProgressPercent.setText("0%");
        tvProgressPercent.setTextColor(Color.parseColor("#FFFFB24A"));
        tvProgressPercent.setTextSize(20f);
        tvProgressPercent.setTypeface(tvProgressPercent.getTypeface(), android.graphics.Typeface.BOLD);
        tvProgressPercent.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        circleContainer.addView(progressCircleView);
        circleContainer.addView(tvProgressPercent);

        TextView hintText = new TextView(this);
        hintText.setText("升级匹配中");
        hintText.setTextColor(Color.WHITE);
        hintText.setTextSize(13f);
        hintText.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        hintParams.topMargin = dp(7);
        hintText.setLayoutParams(hintParams);

        panel.addView(circleContainer);
        panel.addView(hintText);
        dialog.setContentView(panel);

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A transparent window background with no dimming leaves only the panel drawable
            // visible over the screen.
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return dialog;
    }

    /**
     * Instead of a system Toast, adds a TextView centred in rootContainer, fades it in over 120
     * ms, and after 1300 ms fades it out over 160 ms and removes it.
     */
    public final void showSuccessToast(@NonNull String message) {
        TextView toast = new TextView(this);
        toast.setBackground(getDrawable(R.drawable.bg_uninstall_toast));
        toast.setGravity(Gravity.CENTER);
        toast.setPadding(dp(18), dp(12), dp(18), dp(12));
        toast.setText(message);
        toast.setTextColor(Color.WHITE);
        toast.setTextSize(14f);
        toast.setLineSpacing(dp(2), 1f);

        FrameLayout rootContainer = findViewById(R.id.rootContainer);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
        );
        rootContainer.addView(toast, params);

        toast.setAlpha(0f);
        toast.animate().alpha(1f).setDuration(120).start();
        // Posting on mainHandler means onDestroy drops this removal along with any pending
        // navigation.
        mainHandler.postDelayed(() -> fadeOutAndRemove(toast, rootContainer), 1300);
    }

    /**
     * The view is removed in the fade's end action, so it leaves the hierarchy only once it is
     * invisible.
     */
    private static void fadeOutAndRemove(@NonNull TextView toast, @NonNull FrameLayout rootContainer) {
        toast.animate()
                .alpha(0f)
                .setDuration(160)
                .withEndAction(() -> rootContainer.removeView(toast))
                .start();
    }

    private static void updateProgress(
            @NonNull ProgressCircleView progressCircleView,
            @NonNull TextView tvProgressPercent,
            @NonNull ValueAnimator animation
    ) {
        Object value = animation.getAnimatedValue();
        // An ofInt animator yields Integer values, so this cast holds.
        int percent = (Integer) value;
        progressCircleView.setProgress(percent);
        tvProgressPercent.setText(percent + "%");
    }

    public final void navigateTo(@NonNull UpgradeDestination destination) {
        // Login is checked at navigation time, 850 ms after the count ends, not when the button is
        // tapped.
        if (!UserSession.INSTANCE.isLoggedIn()) {
            Navigator.INSTANCE.openLoginChannel();
            finish();
            return;
        }

        // Every path ends in finish(), so this screen is gone after any navigation.
        switch (destination) {
            case HOME:
                Navigator.INSTANCE.openHomeTab(0);
                break;
            case VIP_RECHARGE:
                Navigator.INSTANCE.openVipCenter();
                break;
            case CHAT_LIST:
                Navigator.INSTANCE.openHomeTab(2);
                break;
        }
        finish();
    }

    public final void setTransparentSystemBars() {
        // Both bars are painted opaque white, and LIGHT_STATUS_BAR asks for dark status icons so
        // they show on white.
        getWindow().setStatusBarColor(Color.WHITE);
        getWindow().setNavigationBarColor(Color.WHITE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @NonNull
    private static WindowInsetsCompat applySystemInsets(@NonNull View view, @NonNull WindowInsetsCompat insets) {
        // Bars and the cutout are combined so the padding clears both; returning the insets
        // unchanged leaves them for child views.
        Insets systemInsets = insets.getInsets(
                WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout()
        );
        view.setPadding(
                systemInsets.left,
                systemInsets.top,
                systemInsets.right,
                systemInsets.bottom
        );
        return insets;
    }

    private int dp(int value) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: at density 2.75, 7 dp is 19.25 +
        // 0.5, which gives 19 px.
        return (int) (value * density + 0.5f);
    }

    /**
     * Each destination holds the message shown in the success toast, and navigateTo maps it to a
     * screen.
     */
    public enum UpgradeDestination {
        HOME("升级成功，已匹配更优质的用户\n为你跳转首页~"),
        VIP_RECHARGE("专享优惠已为你准备好\n为你跳转VIP充值页面~"),
        CHAT_LIST("升级成功，已为你推荐更活跃用户\n为你跳转聊天列表~");

        private final String successMessage;

        UpgradeDestination(@NonNull String successMessage) {
            this.successMessage = successMessage;
        }

        @NonNull
        public final String getSuccessMessage() {
            return successMessage;
        }
    }

    /**
     * Draws a full white ring and, on top of it, an arc in the accent colour that starts at 12
     * o'clock and sweeps clockwise; setProgress triggers a redraw.
     */
    public static final class ProgressCircleView extends View {
        public final Paint trackPaint;
        public final Paint progressPaint;
        public final RectF arcBounds;
        /**
         * This initialiser runs after super(context) and before the constructor body, so resources
         * are available and both paints can use the width.
         */
        public final float strokeWidth = dpToPx(5f);
        public int progress;

        public ProgressCircleView(@NonNull Context context) {
            super(context);
            trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            trackPaint.setColor(Color.WHITE);
            trackPaint.setStyle(Paint.Style.STROKE);
            trackPaint.setStrokeCap(Paint.Cap.ROUND);
            trackPaint.setStrokeWidth(strokeWidth);

            progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            progressPaint.setColor(Color.parseColor("#FFFFB24A"));
            progressPaint.setStyle(Paint.Style.STROKE);
            progressPaint.setStrokeCap(Paint.Cap.ROUND);
            progressPaint.setStrokeWidth(strokeWidth);
            arcBounds = new RectF();
        }

        public final float dpToPx(float value) {
            // Unlike dp() in the activity, this keeps the fraction: 5 dp at density 2.75 gives
            // 13.75 px.
            return value * getResources().getDisplayMetrics().density;
        }

        public final int getProgress() {
            return progress;
        }

        public final void setProgress(int value) {
            // Clamped to 0..100 so the sweep never goes past a full circle.
            progress = RangesKt.coerceIn(value, 0, 100);
            invalidate();
        }

        @Override
        public void onDraw(@NonNull Canvas canvas) {
            super.onDraw(canvas);
            float halfStroke = strokeWidth / 2f;
            // Insetting by half the stroke keeps the stroke, which is centred on the oval's edge,
            // inside the view instead of clipped.
            arcBounds.set(halfStroke, halfStroke, getWidth() - halfStroke, getHeight() - halfStroke);
            canvas.drawArc(arcBounds, -90f, 360f, false, trackPaint);
            // 100% maps to a full 360-degree sweep starting at the top
            float sweepAngle = progress * 3.6f;
            canvas.drawArc(arcBounds, -90f, sweepAngle, false, progressPaint);
        }
    }
}
