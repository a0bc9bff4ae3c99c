/*
 * Shows one image full-screen until an absolute wall-clock deadline, counts down on screen and
 * closes itself when time runs out. start rejects requests whose deadline has already passed.
 * onCreate checks again against the current time, so a screen recreated after the deadline closes
 * at once. The countdown timer is the only state: it is created in onCreate and cancelled in
 * onDestroy.
 */
package com.tencent.qcloud.tuikit.tuichat.component.burnafterread;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.component.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuichat.R;

import unnamed.WindowHelper;

public class BurnAfterReadActivity extends Activity {

    private static final String EXTRA_SOURCE = "burn_image_source";
    private static final String EXTRA_DEADLINE = "burn_image_deadline";

    private CountDownTimer timer;

    /**
     * deadline is in epoch milliseconds and is compared against System.currentTimeMillis.
     */
    public static void start(Context context, String source, long deadline) {
        if (context == null || TextUtils.isEmpty(source) || deadline <= System.currentTimeMillis()) {
            return;
        }
        Intent intent = new Intent(context, BurnAfterReadActivity.class);
        intent.putExtra(EXTRA_SOURCE, source);
        intent.putExtra(EXTRA_DEADLINE, deadline);
        // Lets the screen be launched from a context that is not an activity, such as an
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowHelper.configure(getWindow(), "burn");
        setContentView(R.layout.activity_burn_after_read_image);

        String source = getIntent().getStringExtra(EXTRA_SOURCE);
        long deadline = getIntent().getLongExtra(EXTRA_DEADLINE, 0L);
        // Time has passed since start was called, so the remaining duration is recomputed here
        // from the stored deadline.
        long duration = deadline - System.currentTimeMillis();
        if (TextUtils.isEmpty(source) || duration <= 0) {
            finish();
            return;
        }

        ImageView imageView = findViewById(R.id.burn_image);
        TextView countdownView = findViewById(R.id.burn_countdown);
        GlideEngine.loadImage(imageView, source);
        // Ticks every 200 ms, so the rounded seconds label changes close to each real second
        // boundary.
        timer = new CountDownTimer(duration, 200L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 1501 ms left shows 2, and 1000 ms shows 1. The max
                // keeps the label from ever reading 0.
                long seconds = Math.max(1L, (millisUntilFinished + 999L) / 1000L);
                countdownView.setText(seconds + " 秒后焚毁");
            }

            @Override
            public void onFinish() {
                // Clears the image before closing, so it is not left on screen during the exit.
                imageView.setImageDrawable(null);
                finish();
            }
        };
        timer.start();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops onFinish from calling finish or touching views after the activity is
        // gone, for example when the user leaves early.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
