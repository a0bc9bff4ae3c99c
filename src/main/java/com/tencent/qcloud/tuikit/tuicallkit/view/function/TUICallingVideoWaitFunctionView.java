/*
 * Bottom button panel for a ringing incoming video call whose buttons act directly rather than
 * through listeners. Reject posts CallingSelfRejectCalledEvent and then calls reject on the base
 * class's mCallingAction. Answer posts CallingSelfAnswerCalledEvent, and the no-face toggle posts
 * that event with true. The buttons appear 500 ms after construction, and the answer animations
 * start then unless the view has been detached. Detaching sets mDetached and clears the
 * animations.
 */
package com.tencent.qcloud.tuikit.tuicallkit.view.function;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torletor.lib_common.bean.CallingSelfAnswerCalledEvent;
import com.torletor.lib_common.bean.CallingSelfRejectCalledEvent;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import unnamed.UserSession;
import org.greenrobot.eventbus.EventBus;
import unnamed.ThreadExecutors;

public class TUICallingVideoWaitFunctionView extends BaseFunctionView {
    private LinearLayout mLayoutAnswer;
    private LinearLayout mLayoutReject;
    private FrameLayout  mLayoutAnswerButton;
    private ImageView    mImageAnswerRing;
    private LinearLayout mLayoutCameraToggle;
    private ImageView    mImageCameraToggle;
    private TextView     mTextCameraToggle;
    private TextView     mTextReject;
    private TextView     mTextAnswer;
    /**
     * Set once on detach and never cleared here; it only gates the delayed animation start.
     */
    private boolean      mDetached;

    public TUICallingVideoWaitFunctionView(Context context) {
        super(context);
        initView();
        initListener();
    }

    private void initListener() {
        mLayoutReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted before the reject call, so subscribers are told of the
                // rejection first; reject is called with a null argument.
                EventBus.getDefault().post(new CallingSelfRejectCalledEvent());
                mCallingAction.reject(null);
            }
        });
        mLayoutAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the no-argument event, unlike the camera toggle, which passes true.
                EventBus.getDefault().post(new CallingSelfAnswerCalledEvent());
            }
        });
        mLayoutCameraToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users whose session sex is 0 get no action here, and the delayed reveal also
                // hides this button for them.
                if (isFemaleUser()) {
                    return;
                }
                EventBus.getDefault().post(new CallingSelfAnswerCalledEvent(true));
            }
        });
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.tuicalling_funcation_view_video_waiting, this);
        mLayoutReject = findViewById(R.id.ll_decline);
        mLayoutAnswer = findViewById(R.id.ll_answer);
        mLayoutCameraToggle = findViewById(R.id.ll_camera_toggle);
        mLayoutAnswerButton = findViewById(R.id.fl_answer_button);
        mImageAnswerRing = findViewById(R.id.iv_answer_ring);
        mImageCameraToggle = findViewById(R.id.img_camera_toggle);
        mTextCameraToggle = findViewById(R.id.tv_camera_toggle);
        mTextReject = findViewById(R.id.tv_reject);
        mTextAnswer = findViewById(R.id.tv_dialing);
        // There is no null check here, so the layout must contain the toggle image and label or
        // construction fails with a NullPointerException.
        mImageCameraToggle.setImageResource(R.drawable.tuicalling_ic_no_face_answer_mask);
        mTextCameraToggle.setText(R.string.tuicalling_text_no_face_answer);
        // The visibility is set after 500 ms even if the view is detached; only the animations
        // depend on mDetached.
        ThreadExecutors.postOnMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                mLayoutReject.setVisibility(VISIBLE);
                mLayoutAnswer.setVisibility(VISIBLE);
                mLayoutCameraToggle.setVisibility(isFemaleUser() ? GONE : VISIBLE);
                if (!mDetached) {
                    startAnswerAnimation();
                }
            }
        }, 500L);
    }

    private boolean isFemaleUser() {
        return UserSession.getSex() == 0;
    }

    private void startAnswerAnimation() {
        if (mLayoutAnswerButton != null) {
            Animation breathAnimation = AnimationUtils.loadAnimation(mContext, R.anim.tuicalling_answer_breath);
            mLayoutAnswerButton.startAnimation(breathAnimation);
        }
        if (mImageAnswerRing != null) {
            Animation pulseAnimation = AnimationUtils.loadAnimation(mContext, R.anim.tuicalling_answer_pulse);
            mImageAnswerRing.startAnimation(pulseAnimation);
        }
    }

    private void stopAnswerAnimation() {
        if (mLayoutAnswerButton != null) {
            mLayoutAnswerButton.clearAnimation();
        }
        if (mImageAnswerRing != null) {
            mImageAnswerRing.clearAnimation();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mDetached = true;
        stopAnswerAnimation();
    }

    @Override
    public void updateCameraOpenStatus(boolean isCameraOpen) {
        // Only forwards to the base class; the toggle keeps the no-face icon and label set in
        // initView.
        super.updateCameraOpenStatus(isCameraOpen);
    }

    @Override
    public void updateTextColor(int color) {
        // Recolours the reject, answer and toggle labels, skipping any that are absent.
        if (mTextReject != null) {
            mTextReject.setTextColor(color);
        }
        if (mTextAnswer != null) {
            mTextAnswer.setTextColor(color);
        }
        if (mTextCameraToggle != null) {
            mTextCameraToggle.setTextColor(color);
        }
    }
}
