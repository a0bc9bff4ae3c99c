/*
 * Draws a five-axis radar chart over a background bitmap. setScores stores five scores in the
 * fixed order of the labels array and invalidates. onDraw scales the chart to the view and places
 * each vertex along its axis in proportion to its score. It then fills and outlines the polygon
 * and writes each label with its percentage at fixed fractions of the view size. The background
 * bitmap is decoded on first draw through a lazy holder and kept for the life of the view.
 */
package com.torletor.module_chat.view.widget;

import kotlin.LazyKt;
import kotlin.ranges.RangesKt;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.torletor.module_chat.R;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Lazy;

public final class FateRadarView extends View {
    /**
     * Axis captions, index-matched to scores; drawLabel and onDraw read indexes 0 to 4 of both
     * arrays.
     */
    public final String[] labels;
    public final Paint fillPaint;
    public final Paint imagePaint;
    public final Paint strokePaint;
    public final Paint textPaint;
    /**
     * Holds five entries, all zero until setScores replaces the array.
     */
    public int[] scores;
    public final Lazy radarBitmapLazy$delegate;

    /**
     * Draws the caption with y as its baseline and the score plus a percent sign 1.2 text sizes
     * lower; the center alignment of textPaint makes x the horizontal center.
     */
    public final void drawLabel(Canvas canvas, int index, float centerX, float y) {
        canvas.drawText(this.labels[index], centerX, y, this.textPaint);
        canvas.drawText(this.scores[index] + "%", centerX, (this.textPaint.getTextSize() * 1.2f) + y, this.textPaint);
    }

    private final Bitmap getRadarBitmap() {
        return (Bitmap) this.radarBitmapLazy$delegate.getValue();
    }

    /**
     * Static so the lazy initializer can call it; if decoding yields null, onDraw skips the
     * background.
     */
    public static Bitmap loadRadarBitmap(FateRadarView view) {
        return BitmapFactory.decodeResource(view.getResources(), R.drawable.fate_radar_bg);
    }

    public final void setScores(int zodiacScore, int friendshipScore, int baziScore, int appearanceScore, int personalityScore) {
        scores = new int[]{zodiacScore, friendshipScore, baziScore, appearanceScore, personalityScore};
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float f = 2;
        float centerX = ((float) getWidth()) / f;
        float centerY = ((float) getHeight()) * 0.55f;
        // The radius fits both the width and height shares: for a 400 by 300 view it is min(92,
        // 105) = 92, with the center at (200, 165).
        float radius = Math.min((float) getWidth() * 0.23f, (float) getHeight() * 0.35f);
        Bitmap radarBitmap = getRadarBitmap();
        if (radarBitmap != null) {
            canvas.drawBitmap(radarBitmap, null, new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius), this.imagePaint);
        }
        // Five vertices starting at the top, each pulled in according to its score
        Pair[] points = new Pair[5];
        for (int i = 0; i < 5; i++) {
            // Angles step by 72 degrees, and the minus quarter turn below puts vertex 0 straight
            // above the center; because screen y grows downward, later vertices run clockwise.
            double angle = (((double) (i * 2)) * 3.141592653589793d) / ((double) 5);

            // Scores outside 0 to 100 are clamped, so a score of 50 with radius 92 puts vertex 0
            // at (200, 119) in the example above.
            float ratio = RangesKt.coerceIn(this.scores[i], 0, 100) / 100.0f;
            double radiusD = (double) radius;

            float x = centerX + ((float) ((Math.cos(-1.5707963267948966d + angle) * radiusD) * ((double) ratio)));

            points[i] = new Pair<>(Float.valueOf(x), Float.valueOf(centerY + ((float) ((radiusD * Math.sin(-1.5707963267948966d + angle)) * ((double) ratio)))));
        }
        Path path = new Path();
        int index = 0;
        // Joins the vertices in index order, starting the contour at the first point and drawing
        // lines to the rest.
        for (Pair point : points) {
            int next = index + 1;
            float x = ((Number) point.component1()).floatValue();
            float y = ((Number) point.component2()).floatValue();
            if (index == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            index = next;
        }
        path.close();
        // Fill first, then stroke, so the outline stays visible on top of the translucent fill.
        canvas.drawPath(path, this.fillPaint);
        canvas.drawPath(path, this.strokePaint);
        // Label positions are fixed fractions of the view, independent of the radius, roughly
        // following the five vertex directions.
        drawLabel(canvas, 0, centerX, ((float) getHeight()) * 0.09f);
        drawLabel(canvas, 1, ((float) getWidth()) * 0.86f, ((float) getHeight()) * 0.47f);
        drawLabel(canvas, 2, ((float) getWidth()) * 0.73f, ((float) getHeight()) * 0.86f);
        drawLabel(canvas, 3, ((float) getWidth()) * 0.27f, ((float) getHeight()) * 0.86f);
        drawLabel(canvas, 4, ((float) getWidth()) * 0.14f, ((float) getHeight()) * 0.47f);
    }

    public FateRadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setColor(Color.parseColor("#88FF8397"));
        fill.setStyle(Paint.Style.FILL);
        this.fillPaint = fill;
        Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        stroke.setColor(Color.parseColor("#E84B7D"));
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setStrokeWidth(getResources().getDisplayMetrics().density);
        this.strokePaint = stroke;
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(Color.parseColor("#292929"));
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(getResources().getDisplayMetrics().scaledDensity * 12.0f);
        this.textPaint = text;
        this.imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // The lambda defers decoding until getRadarBitmap is first called from onDraw.
        this.radarBitmapLazy$delegate = LazyKt.lazy(() -> loadRadarBitmap(this));
        this.labels = new String[]{"生肖指数", "交友观指数", "八字指数", "外貌指数", "性格指数"};
        this.scores = new int[]{0, 0, 0, 0, 0};
    }

    public FateRadarView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public FateRadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public FateRadarView(Context context) {
        this(context, null, 0, 6, null);
    }
}
