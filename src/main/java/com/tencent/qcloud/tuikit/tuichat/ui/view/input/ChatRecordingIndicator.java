/*
 * Drives the recording overlay through three states: recording or cancel with a matching tip, an
 * error for a recording that is too short or failed, and hidden, either now or after a delay.
 * Every show, showError and hide call first removes the pending delayed hide, so a timer from an
 * earlier hideAfter cannot close a newer state. Any frame animation on the icon is stopped before
 * the icon changes.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.input;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.R;

public final class ChatRecordingIndicator {
    private final View root;
    private final ImageView icon;
    private final TextView tips;
    /**
     * A single stable Runnable instance, so removeCallbacks can find and drop the posted hide.
     */
    private final Runnable delayedHide = this::hide;

    public ChatRecordingIndicator(View root) {
        this.root = root;
        this.icon = root.findViewById(R.id.recording_icon);
        this.tips = root.findViewById(R.id.recording_tips);
    }

    public void show(boolean cancellable) {
        root.removeCallbacks(delayedHide);
        stopAnimation();
        icon.setImageResource(cancellable ? R.drawable.ic_volume_dialog_cancel : R.drawable.recording_volume);
        tips.setTextColor(Color.WHITE);
        tips.setText(cancellable ? R.string.up_cancle_send : R.string.down_cancle_send);
        root.setVisibility(View.VISIBLE);
        // The volume drawable animates only in the normal recording state; the cancel icon stays
        // static.
        if (!cancellable && icon.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) icon.getDrawable()).start();
        }
    }

    public void showError(boolean tooShort) {
        root.removeCallbacks(delayedHide);
        stopAnimation();
        icon.setImageResource(R.drawable.ic_volume_dialog_length_short);
        tips.setTextColor(Color.WHITE);
        tips.setText(tooShort ? R.string.say_time_short : R.string.record_fail);
        root.setVisibility(View.VISIBLE);
    }

    public void hideAfter(long delayMillis) {
        // Replaces any earlier pending hide instead of stacking a second one.
        root.removeCallbacks(delayedHide);
        root.postDelayed(delayedHide, delayMillis);
    }

    public void hide() {
        root.removeCallbacks(delayedHide);
        stopAnimation();
        root.setVisibility(View.GONE);
    }

    private void stopAnimation() {
        if (icon.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) icon.getDrawable()).stop();
        }
    }
}
