/*
 * Starts a LottieAnimationView looping with no end, and stops one by cancelling it and returning
 * it to frame 0; INSTANCE is a stateless singleton shared by callers.
 */
package com.torletor.lib_common.commonui.utils;

import com.airbnb.lottie.LottieAnimationView;

public final class PlayLottieUtils {

    public static final PlayLottieUtils INSTANCE = new PlayLottieUtils();

    private PlayLottieUtils() {
    }


    /**
    * 调用此方法，立即循环播放动画
    * */
    public final void playAudioStart(LottieAnimationView animationView) {
        animationView.setRepeatCount(-1); // 设置播放循环次数为无限循环
        animationView.playAnimation();            // 启动动画播放
    }
    /**
    * 用此方法，可以立即停止播放Lottie动画，并将动画重置到第一帧
    * */
    public final void playAudioStop(LottieAnimationView animationView) {
        animationView.cancelAnimation();            // 停止动画播放
        animationView.setFrame(0);    // 将当前帧重置为第 0 帧
    }
}
