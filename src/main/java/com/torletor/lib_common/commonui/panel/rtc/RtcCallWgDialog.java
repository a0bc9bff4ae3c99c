/*
 * Shows a warning overlay inside the activity's content view with a seconds countdown. It is
 * removed when the countdown ends, the close control is clicked, back is pressed or the activity
 * is destroyed. show inflates the binding once, adds its root to the content container, and
 * registers this object as lifecycle observer plus a back callback; dismiss undoes all three. Each
 * countdown restart bumps generation, and timer callbacks compare it with the value they captured
 * so stale ones do nothing.
 */
package com.torletor.lib_common.commonui.panel.rtc;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.torletor.lib_base.exter.ui.BottomSafeAreaLayout;
import com.torletor.lib_common.R;
import com.torletor.lib_common.commonui.utils.DetailBindingAdaptersKt;
import com.torletor.lib_common.databinding.CommonDialogRtcWarningLay2Binding;

import java.util.concurrent.TimeUnit;

/**
 * 通话警告浮层：覆盖在页面内容上并倒计时，倒计时结束、点击关闭或返回时移除。
 */
public final class RtcCallWgDialog implements View.OnClickListener, DefaultLifecycleObserver {

    public final FragmentActivity activity;
    /**
     * Inflated on first show and reused; whether its root has a parent is what isAttached tests.
     */
    public CommonDialogRtcWarningLay2Binding binding;
    public String warningText;
    public long countdownSeconds;
    public CountDownTimer timer;
    // 每次重置倒计时递增，用于忽略旧计时器的回调
    public long generation;
    /**
     * Guards against adding the lifecycle observer and the back callback twice across show calls.
     */
    public boolean observing;
    /**
     * Enabled from the start, so while registered it consumes back presses and closes the overlay
     * instead of the activity.
     */
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            RtcCallWgDialog.this.dismiss();
        }
    };

    public RtcCallWgDialog(FragmentActivity activity, String warningText, String warningType, long countdownTime) {
        this.activity = activity;
        // binding is still null here, so this only stores the text and seconds that show uses.
        updateWarning(warningText, countdownTime);
    }

    public final void invalidateCountdown() {
        generation++;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void dismiss() {
        // Bumping generation first makes any callback from the old timer return early.
        invalidateCountdown();
        if (isAttached()) {
            ViewGroup parent = (ViewGroup) binding.getRoot().getParent();
            parent.removeView(binding.getRoot());
        }
        backCallback.remove();
        if (observing) {
            activity.getLifecycle().removeObserver(this);
            observing = false;
        }
    }

    public boolean isAttached() {
        return binding != null && binding.getRoot().getParent() != null;
    }

    public void show() {
        // Nothing happens for a finishing or destroyed activity, a countdown of zero or less, or
        // an overlay already on screen.
        if (!activity.isFinishing() && !activity.isDestroyed() && countdownSeconds > 0 && !isAttached()) {
            ViewGroup container = activity.findViewById(android.R.id.content);
            if (container != null && container.isAttachedToWindow()) {
                // If the first child is a BottomSafeAreaLayout, the overlay goes inside it rather
                // than beside it.
                if (container.getChildCount() > 0 && container.getChildAt(0) instanceof BottomSafeAreaLayout) {
                    container = (ViewGroup) container.getChildAt(0);
                }

                if (binding == null) {
                    binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.common_dialog_rtc_warning_lay2, container, false);
                    // A clickable root takes the touches, so taps do not reach the page beneath.
                    binding.getRoot().setClickable(true);
                    binding.callWarnCloseText.setOnClickListener(this);
                    DetailBindingAdaptersKt.commonViewRadius(binding.callWarnCloseText, 10);
                }

                binding.warningContentText.setText(warningText);
                container.addView(binding.getRoot(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                if (!observing) {
                    observing = true;
                    activity.getLifecycle().addObserver(this);
                    activity.getOnBackPressedDispatcher().addCallback(activity, backCallback);
                }
                startCountdown();
            }
        }
    }

    public final void startCountdown() {
        invalidateCountdown();
        // With zero or fewer seconds this is reached only via updateWarning on a shown overlay,
        // which then closes it.
        if (countdownSeconds <= 0) {
            dismiss();
            return;
        }
        final long gen = generation;
        binding.timerHintText.setText(countdownSeconds + "S");
        timer = new CountDownTimer(TimeUnit.SECONDS.toMillis(countdownSeconds), 1000) {
            @Override
            public void onTick(long remainMs) {
                if (gen != generation || !isAttached()) {
                    return;
                }
                // Rounds up so a partial second still counts: 4300 ms gives 5S, 1000 ms gives 1S.
                long seconds = (remainMs + 999L) / 1000L;
                binding.timerHintText.setText(seconds + "S");
            }

            @Override
            public void onFinish() {
                // A cancelled timer's finish is ignored so it cannot close an overlay that was
                // restarted with a new countdown.
                if (gen != generation) {
                    return;
                }
                dismiss();
            }
        }.start();
    }

    public void updateWarning(String warningText, long countdownTime) {
        this.warningText = warningText == null ? "" : warningText;
        this.countdownSeconds = countdownTime;
        // The text is set only when it differs, skipping a redundant update.
        if (binding != null && !TextUtils.equals(binding.warningContentText.getText(), this.warningText)) {
            binding.warningContentText.setText(this.warningText);
        }
        // While detached, the new values wait for the next show; while shown, the countdown
        // restarts from the new seconds.
        if (isAttached()) {
            startCountdown();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvCallWarnClose) {
            dismiss();
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Removes the overlay and unregisters itself when the activity is destroyed.
        dismiss();
    }
}
