/*
 * Bottom button panel for an incoming matched video call, with reject, answer and a no-face answer
 * toggle. The click handlers are installed once and read the listener fields at click time, so the
 * three listener setters can be called any time after construction. Reject and answer do nothing
 * until their listeners are set. The buttons appear 500 ms after construction, and the answer
 * button's breathing and ring pulse animations start then unless the view was detached first;
 * detaching stops them. Other setters adjust the answer text, the free tag and an optional hint.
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
import com.tencent.qcloud.tuikit.tuicallkit.R;

import unnamed.UserSession;
import org.greenrobot.eventbus.EventBus;
import unnamed.ThreadExecutors;

public class TUICallingFateVideoFunctionView extends BaseFunctionView {
    private LinearLayout mLayoutAnswer;
    private LinearLayout mLayoutReject;
    private FrameLayout  mLayoutAnswerButton;
    private ImageView    mImageAnswerRing;
    private ImageView    mImageFreeTag;
    private LinearLayout mLayoutCameraToggle;
    private ImageView    mImageCameraToggle;
    private TextView     mTextCameraToggle;
    private TextView     mTextReject;
    private TextView     mTextAnswer;
    private TextView     mTextHint;
    private OnClickListener mOnRejectClickListener;
    private OnClickListener mOnVideoClickListener;
    private OnClickListener mOnCameraToggleClickListener;
    /**
     * Set once in onDetachedFromWindow and never cleared here, so a view detached before the
     * delayed reveal never starts its animations.
     */
    private boolean         mDetached;

    public TUICallingFateVideoFunctionView(Context context) {
        super(context);
        initView();
        initListener();
    }

    private void initListener() {
        mLayoutReject.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRejectClickListener != null) {
                    mOnRejectClickListener.onClick(v);
                }
            }
        });
        mLayoutAnswer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnVideoClickListener != null) {
                    mOnVideoClickListener.onClick(v);
                }
            }
        });
        mLayoutCameraToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A set camera-toggle listener replaces the default behaviour. Without one, a user
                // whose session sex is 0 gets no action, and other users post
                // CallingSelfAnswerCalledEvent with true.
                if (mOnCameraToggleClickListener != null) {
                    mOnCameraToggleClickListener.onClick(v);
                } else {
                    if (isFemaleUser()) {
                        return;
                    }
                    EventBus.getDefault().post(new CallingSelfAnswerCalledEvent(true));
                }
            }
        });
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.tuicalling_funcation_view_fate_video, this);
        mLayoutReject = findViewById(R.id.ll_decline);
        mLayoutAnswer = findViewById(R.id.ll_answer);
        mLayoutCameraToggle = findViewById(R.id.ll_camera_toggle);
        mLayoutAnswerButton = findViewById(R.id.fl_answer_button);
        mImageAnswerRing = findViewById(R.id.iv_answer_ring);
        mImageFreeTag = findViewById(R.id.iv_free_tag);
        mImageCameraToggle = findViewById(R.id.img_camera_toggle);
        mTextCameraToggle = findViewById(R.id.tv_camera_toggle);
        mTextReject = findViewById(R.id.tv_reject);
        mTextAnswer = findViewById(R.id.tv_dialing);
        mTextHint = findViewById(R.id.tv_fate_video_hint);
        // The toggle always shows the no-face icon and label. This is applied here before the
        // reveal and again on each camera status update.
        updateNoFaceAnswerState();
        // The visibility changes run after the delay whether or not the view is attached; only the
        // animation start checks mDetached. The camera toggle is hidden when the session sex is 0,
        // matching the click guard.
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

    /**
     * Reads the sex from UserSession on every call, so a change in the session takes effect at the
     * next click or at the delayed reveal.
     */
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

    /**
     * Clears the animations on both views; it is called on detach so the animations stop when the
     * view leaves the window.
     */
    private void stopAnswerAnimation() {
        if (mLayoutAnswerButton != null) {
            mLayoutAnswerButton.clearAnimation();
        }
        if (mImageAnswerRing != null) {
            mImageAnswerRing.clearAnimation();
        }
    }

    private void updateNoFaceAnswerState() {
        if (mImageCameraToggle == null || mTextCameraToggle == null) {
            return;
        }
        mImageCameraToggle.setImageResource(R.drawable.tuicalling_ic_no_face_answer_mask);
        mTextCameraToggle.setText(R.string.tuicalling_text_no_face_answer);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mDetached = true;
        stopAnswerAnimation();
    }

    /**
     * 设置接听按钮的文案
     *
     * @param answerText 接听按钮文案
     */
    public void setAnswerText(CharSequence answerText) {
        // A null text is ignored and keeps the current label rather than clearing it.
        if (mTextAnswer != null && answerText != null) {
            mTextAnswer.setText(answerText);
        }
    }

    /**
     * 设置是否显示“免费”角标
     *
     * @param visible true 显示角标，false 隐藏
     */
    public void setFreeTagVisible(boolean visible) {
        if (mImageFreeTag == null) {
            return;
        }
        mImageFreeTag.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setHintText(CharSequence hintText) {
        if (mTextHint == null) {
            return;
        }
        // Null hides the hint line; any non-null text, even an empty one, shows it.
        if (hintText == null) {
            mTextHint.setVisibility(GONE);
        } else {
            mTextHint.setText(hintText);
            mTextHint.setVisibility(VISIBLE);
        }
    }

    @Override
    public void updateCameraOpenStatus(boolean isCameraOpen) {
        // The isCameraOpen flag only reaches the base class; the toggle here keeps the no-face
        // appearance either way.
        super.updateCameraOpenStatus(isCameraOpen);
        updateNoFaceAnswerState();
    }

    @Override
    public void updateTextColor(int color) {
        // Recolours the three button labels, each skipped if absent; the hint text keeps its own
        // colour.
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

    public void setOnRejectClickListener(OnClickListener listener) {
        mOnRejectClickListener = listener;
    }

    public void setOnVideoClickListener(OnClickListener listener) {
        mOnVideoClickListener = listener;
    }

    public void setOnCameraToggleClickListener(OnClickListener listener) {
        mOnCameraToggleClickListener = listener;
    }
}
