/*
 * Builds view animations for gift and call effects, creating a fresh object on each call for the
 * caller to start on a view. giftDefAnima and flyMicComboAnima combine several steps in one
 * AnimationSet: a grow to 130%, an optional move from one view toward another, and a zero-distance
 * "stay" step. All the steps start together and are staggered only by their start offsets.
 * startFlyMicBgAnima gives a single quarter turn, and chatVideoAnima gives an endless pulse.
 */
package com.tencent.qcloud.tuikit.tuicallkit;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class GiftAnimaManager {
    private static Animation getScaleAnima() {
        return getScaleAnima(0);
    }

    public static AnimationSet giftDefAnima() {
        // false lets each child keep its own interpolator. Timing comes from each child's own
        // offset and duration: the scale runs from 500 to 1500 ms, and the stay step from 1500 to
        // 2500 ms.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(getScaleAnima());
        animationSet.addAnimation(stayViewAnima());
        return animationSet;
    }

    private static Animation getScaleAnima(int repeatCount) {
        // The view grows to 130% around its centre.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // With the 500 ms start offset below, the scale ends 1500 ms after the set starts, which
        // is when stayViewAnima's offset begins.
        scaleAnimation.setDuration(1000L);
        scaleAnimation.setRepeatCount(repeatCount);
        // REVERSE only has an effect when repeatCount is above 0, and
        // getScaleAnima() passes 0.
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setStartOffset(500L);
        return scaleAnimation;
    }

    public static int[] getLocationView(View view) {
        int[] location = new int[2];
        // getLocationInWindow fills x and then y relative to the window, so the two views must
        // share a window for their difference to be meaningful.
        view.getLocationInWindow(location);
        return location;
    }

    public static AnimationSet flyMicComboAnima(View fromView, View toView, boolean moveX, boolean moveY, int type) {
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(getScaleAnima());
        animationSet.addAnimation(getTranslateAnima(fromView, toView, moveX, moveY, type));
        animationSet.addAnimation(stayViewAnima());
        return animationSet;
    }

    private static Animation getTranslateAnima(View fromView, View toView, boolean moveX, boolean moveY, int type) {
        int offset;
        // Width and height are 0 until toView has been laid out, and then the stop point ignores
        // its size.
        int height = toView.getHeight();
        int width = toView.getWidth();
        int[] toLocation = getLocationView(toView);
        int toX = toLocation[0];
        int toY = toLocation[1];
        int[] fromLocation = getLocationView(fromView);
        int fromX = fromLocation[0];
        int fromY = fromLocation[1];
        // Type 2 pulls the stop point back by 20 px and type 9 by 10 px; any other type uses 0.
        if (type == 2) {
            offset = 20;
        } else {
            offset = type == 9 ? 10 : 0;
        }
        // Example: fromX 100, toX 400, width 80, type 2 gives deltaX = 400 - 100 - (40 + 20) =
        // 240. The view's left edge then stops 60 px short of toView's left edge.
        int deltaX = moveX ? toX - fromX - ((width / 2) + offset) : 0;
        int deltaY = moveY ? toY - fromY - ((height / 2) + offset) : 0;
        // The four-float constructor treats its values as absolute pixels; a disabled axis stays
        // at 0.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, deltaX, 0.0f, deltaY);
        translateAnimation.setDuration(1000L);
        translateAnimation.setRepeatCount(0);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        translateAnimation.setStartOffset(500L);
        return translateAnimation;
    }

    public static RotateAnimation startFlyMicBgAnima() {
        // Turns the view 90 degrees about its centre at constant speed over 2.5 s, once.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 90.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(2500L);
        rotateAnimation.setRepeatCount(0);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        return rotateAnimation;
    }

    public static Animation stayViewAnima() {
        // This translation moves nothing. Its only effect is to extend the set's running time to
        // 1500 + 1000 = 2500 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, 0.0f);
        translateAnimation.setDuration(1000L);
        translateAnimation.setRepeatCount(0);
        translateAnimation.setStartOffset(1500L);
        return translateAnimation;
    }

    public static AnimationSet chatVideoAnima() {
        AnimationSet animationSet = new AnimationSet(false);
        // With REVERSE, the view pulses between 80% and 100% until the
        // animation is cancelled.
        animationSet.addAnimation(getScaleAnimaChatAV(Animation.INFINITE));
        return animationSet;
    }

    private static Animation getScaleAnimaChatAV(int repeatCount) {
        // Each pass lasts 800 ms after a 200 ms start offset, scaling between 80% and full size
        // about the view's centre.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(800L);
        scaleAnimation.setRepeatCount(repeatCount);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setStartOffset(200L);
        return scaleAnimation;
    }
}
