/*
 * Draws a resource bitmap with one line of bold white text centered vertically on it and inset
 * from the left. The constructor decodes the bitmap first, because the intrinsic size and bounds
 * come from it, then initPaint prepares the paint and font metrics that draw uses to place the
 * text baseline. The result is sized to the bitmap, so it can be passed to an image span as an
 * ordinary drawable.
 */
package com.torletor.lib_common.commonui.utils.spancus;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import unnamed.AppLifecycleTracker;

public class CusSpanDrawable extends Drawable {


    private Bitmap mBitmap;
    private Paint mPaint;
    private String mText;
    private Rect bounds;
    /**
     * FontMetricsInt: 是使用Paint做一个测量的工具，对文本进行一些量度。
     */
    Paint.FontMetricsInt fontMetrics;
    /**
     * 距离左边距离
     */
    int marginLeft;

    /**
     * @param src        背景
     * @param text       中心文字
     * @param alignLeft  中心文字距离左边距离
     * @param txtSizePix 中心文字大小
     */
    public CusSpanDrawable(String text, int src, int alignLeft, int txtSizePix) {
        // Must run before setBounds, because getIntrinsicWidth and getIntrinsicHeight read this
        // bitmap.
        mBitmap = BitmapFactory.decodeResource(AppLifecycleTracker.application.getResources(), src);
        mText = text;

        marginLeft = alignLeft;
        textSize = txtSizePix;

        // Bounds equal the bitmap size; span code reads getBounds to reserve width and line
        // height.
        setBounds(0, 0, getIntrinsicWidth(), getIntrinsicHeight());
        initPaint();
    }

    int textSize;

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#FFFFFF"));
        mPaint.setFakeBoldText(true);
        mPaint.setAntiAlias(true);
        bounds = new Rect();
        mPaint.getTextBounds(mText, 0, mText.length(), bounds);
        //使用自定义的字体大小
        mPaint.setTextSize(textSize);
        // Read after setTextSize, so the metrics reflect the custom size that the centering in
        // draw relies on.
        fontMetrics = mPaint.getFontMetricsInt();
    }

    @Override
    public void draw(Canvas canvas) {

        //坐标偏移
        int baseline = getIntrinsicHeight() - fontMetrics.bottom;
        // Simplifies to (height - bottom - top) / 2; with height 60, top -30 and bottom 8 the
        // baseline is 41, so the text runs from 11 to 49, leaving 11 px above and below.
        baseline = (baseline + fontMetrics.top) / 2 - fontMetrics.top;
        //底图
        float bx = 0f;
        // The bitmap is drawn first so the text drawn next sits on top of it.
        canvas.drawBitmap(mBitmap, bx, 0, null);
        //使用推荐的文字测量器：绘制文字
        canvas.drawText(mText, marginLeft, baseline, mPaint);
    }


    @Override
    public void setColorFilter(ColorFilter cf) {

    }


    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public int getIntrinsicHeight() {
        return mBitmap.getHeight();
    }

    @Override
    public int getIntrinsicWidth() {

        return mBitmap.getWidth();
    }

    @Override
    public void setAlpha(int alpha) {

    }

}
