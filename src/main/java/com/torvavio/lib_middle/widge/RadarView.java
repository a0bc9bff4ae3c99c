/*
 * Draws expanding, fading circles as child views of a RelativeLayout. initAttributes reads the XML
 * attributes and builds one shared Paint, ringCount RadarDot children centered in the layout, and
 * a single AnimatorSet. That set holds infinite scale and alpha animators for each dot, with start
 * delays staggered by dot index. Attaching to a window starts the set and detaching ends it, and
 * the running flag keeps repeated calls from restarting or re-ending it. Without attributes (the
 * one-argument constructor or null attrs), and in edit mode, no dots, paint or animator set are
 * built.
 */
package com.torvavio.lib_middle.widge;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * 自定义雷达扫描的VIEW
 */
public class RadarView extends RelativeLayout {
    //波纹颜色
    public int color;
    //波纹宽度
    public float strokeWidth;
    //波纹最大半径
    public float maxRadius;
    //一个波纹扩散完成所需时间，以及相邻波纹的启动间隔
    public int duration, delayStep;
    //波纹运动轨迹
    public AnimatorSet animatorSet;
    /**
     * Holds three animators per dot (scale X, scale Y, alpha), so the default 6 rings give 18
     * entries.
     */
    public ArrayList<Animator> animatorList;
    //尺寸变化倍数
    public float scaleTarget;
    //波纹个数
    public float ringCount;

    public RelativeLayout.LayoutParams layoutParams;
    public Paint paint;
    //波纹画圆模式（实心或者空心）
    public int style;

    public static final int DEFAULT_RING_COUNT = 6;
    public static final int DEFAULT_DURATION = 3000;
    public static final float DEFAULT_SCALE = 6.0f;
    public static final int DEFAULT_STYLE = 0;

    public boolean running = false;

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RadarView(Context context) {
        super(context);
    }

    public RadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public void setRippleColor(int color) {
        this.color = color;
        if (paint != null) {
            paint.setColor(color);
        }
    }

    /**
     * Rounds to the nearest pixel: 64dp at density 2 gives 128.5, truncated to 128.
     */
    public int dpToPx(float dps) {
        return (int) (dps * getResources().getDisplayMetrics().density + 0.5f);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        // The layout editor preview returns here before anything is built.
        if (isInEditMode()) return;

        if (attrs != null) {
            TypedArray attribute = context.obtainStyledAttributes(attrs, com.torvavio.lib_middle.ResourceIds.Styleable.RadarView);
            color = attribute.getColor(com.torvavio.lib_middle.ResourceIds.Styleable.RadarView_rippleColor, Color.parseColor("#0099CC"));
            strokeWidth = attribute.getDimension(com.torvavio.lib_middle.ResourceIds.Styleable.RadarView_strokeWidth, 0);
            maxRadius = attribute.getDimension(com.torvavio.lib_middle.ResourceIds.Styleable.RadarView_maxRadius, dpToPx(64));
            duration = attribute.getInt(com.torvavio.lib_middle.ResourceIds.Styleable.RadarView_duration, DEFAULT_DURATION);
            ringCount = attribute.getFloat(com.torvavio.lib_middle.ResourceIds.Styleable.RadarView_ringCount, DEFAULT_RING_COUNT);
            scaleTarget = attribute.getFloat(com.torvavio.lib_middle.ResourceIds.Styleable.RadarView_scale, DEFAULT_SCALE);
            style = attribute.getInt(com.torvavio.lib_middle.ResourceIds.Styleable.RadarView_style, DEFAULT_STYLE);
            attribute.recycle();

            // The ring launches are spread evenly across one cycle: the defaults of 3000 ms and 6
            // rings give a 500 ms step.
            delayStep = (int) (duration / ringCount);

            paint = new Paint();
            paint.setAntiAlias(true);
            // Style 0 draws filled discs and forces strokeWidth to 0 so each disc fills its dot.
            // Any other style draws an outline, inset by strokeWidth in RadarDot.onDraw.
            if (style == 0) {
                strokeWidth = 0;
                paint.setStyle(Paint.Style.FILL);
            } else {
                paint.setStyle(Paint.Style.STROKE);
            }
            paint.setColor(color);

            // Each dot is a square whose side is 2*(maxRadius+strokeWidth); for example, maxRadius
            // 128 with stroke 0 gives 256 px.
            layoutParams = new LayoutParams(
                    (int) ((maxRadius + strokeWidth) * 2),
                    (int) ((maxRadius + strokeWidth) * 2));

            layoutParams.addRule(CENTER_IN_PARENT, TRUE);

            animatorSet = new AnimatorSet();
            animatorSet.setDuration(duration);
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorList = new ArrayList<>();
            // ringCount is a float, so a fractional value rounds the dot count up: 2.5 gives dots
            // 0, 1 and 2, with delayStep 3000/2.5 = 1200 ms.
            for (int i = 0; i < ringCount; i++) {
                RadarDot radarDot = new RadarDot(getContext());
                addView(radarDot, layoutParams);
                dots.add(radarDot);

                // Each dot grows from its own size to scaleTarget times that size, so with the
                // default 6 a 256 px dot is drawn up to 1536 px across.
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(radarDot, "ScaleX", 1.0f, scaleTarget);
                scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
                // Dot i starts after i*delayStep; with the defaults, dot 3 starts at 1500 ms.
                scaleXAnimator.setStartDelay(i * delayStep);
                animatorList.add(scaleXAnimator);

                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(radarDot, "ScaleY", 1.0f, scaleTarget);
                scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
                scaleYAnimator.setStartDelay(i * delayStep);
                animatorList.add(scaleYAnimator);

                // Each ring fades from 0.8 to fully transparent as it grows, then restarts.
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(radarDot, "Alpha", 0.8f, 0f);
                alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
                alphaAnimator.setStartDelay(i * delayStep);
                animatorList.add(alphaAnimator);
            }
            // The set's duration and interpolator are passed on to every child, so each ring takes
            // duration ms per cycle, after its own start delay.
            animatorSet.playTogether(animatorList);
        } else {
            Log.w("RadarView", "Attributes should be provided to this view");
        }
    }

    public boolean isRunning() {
        return this.running;
    }

    public void startRadar() {
        try {
            if (!isRunning()) {
                // Dots are created INVISIBLE and only shown when the radar first starts.
                for (RadarDot dot : dots) {
                    dot.setVisibility(View.VISIBLE);
                }
                animatorSet.start();
                running = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void stopRadar() {
        if (isRunning()) {
            // Ending the set does not hide the dots again.
            animatorSet.end();
            running = false;
        }
    }

    /**
     * This field initializer runs before any constructor body, so the list already exists when
     * initAttributes adds dots to it.
     */
    public ArrayList<RadarDot> dots = new ArrayList<RadarDot>();

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startRadar();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopRadar();
    }

    public class RadarDot extends View {
        public RadarDot(Context context) {
            super(context);
            setVisibility(View.INVISIBLE);
        }

        @Override
        public void onDraw(Canvas canvas) {
            // Integer division takes place before the conversion to float, so a 257 px dot gets
            // radius 128. Subtracting strokeWidth keeps the outline inside the view.
            float radius = Math.min(getWidth(), getHeight()) / 2;
            canvas.drawCircle(radius, radius, radius - strokeWidth, paint);
        }
    }
}
