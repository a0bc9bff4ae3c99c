/*
 * Draws a horizontal intimacy progress track under a row of level columns, each with its required
 * degree, an icon, the level number and a name. Constants are in design units for a 337.914 by
 * 79.68 canvas, and scale() turns them into pixels using per-axis factors that onDraw derives from
 * the view size in dp. setData stores the levels, progress and current level and requests a
 * redraw. onDraw shifts content left by whole columns so the current level comes first, draws the
 * track with a gradient fill up to an offset computed from the progress, then the degree symbol
 * and the columns. The icon bitmap and the gradient are cached between draws.
 */
package com.torletor.module_chat.view.widget;

import kotlin.jvm.internal.StringCompanionObject;
import kotlin.ranges.RangesKt;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.torletor.module_chat.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class IntimacyTargetProgressView extends View {
    public static final float BAR_CORNER = 13.0f;
    public static final float BAR_HEIGHT = 6.72f;
    public static final float BAR_LEFT_MARGIN = 23.04f;
    public static final float BAR_PADDING = 10.08f;
    public static final float BAR_SCALE = 0.9386667f;
    public static final float BAR_X_OFFSET = 23.04f;
    public static final float BAR_Y_OFFSET = 33.59f;
    public static final Companion COMPANION = new Companion((DefaultConstructorMarker) null);
    public static final float DEGREE_TEXT_SIZE = 11.2f;
    public static final float DEGREE_TEXT_Y = 21.2f;
    public static final float DESC_TEXT_SIZE = 10.6f;
    public static final float DESC_TEXT_Y = 66.0f;
    public static final float DESIGN_HEIGHT = 79.68f;
    public static final float DESIGN_WIDTH = 337.914f;
    public static final double EPSILON = 1.0E-6d;
    public static final float ICON_CENTER_Y = 37.4f;
    public static final float ICON_WIDTH = 12.67f;
    public static final float ICON_SIZE = 11.52f;
    public static final float ITEM_SPACING = 106.56f;
    public static final float LEVEL_TEXT_SIZE = 11.2f;
    public static final float LEVEL_TEXT_Y = 53.2f;
    public static final float MAX_DESIGN_WIDTH = 375.0f;
    public static final float TRACK_END_OFFSET = 69.12f;
    /**
     * Decoded on the first drawLevels call and reused; cleared on detach, so it is decoded again
     * after reattaching.
     */
    public Bitmap iconBitmap;
    /**
     * Pixel width and left edge of the fill that the current gradient was built for;
     * updateGradient compares against them.
     */
    public float gradientWidth;
    private float gradientLeft;
    public final Paint highlightPaint;
    public final Paint levelPaint;
    public final Paint descPaint;
    public final Paint backgroundPaint;
    public final Paint grayPaint;
    public final Paint bitmapPaint;
    /**
     * Pixels per dp, read once at construction; used both to turn design units into pixels and to
     * turn pixel sizes back into dp.
     */
    public final float density = getResources().getDisplayMetrics().density;
    public final Paint progressPaint;
    /**
     * Owned copy refilled by setData; computeThumbOffset picks the highest index whose degree is
     * reached, which is the last reached level when degrees ascend with the index.
     */
    public final List<LevelNode> levels = new ArrayList<>();

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Immutable level entry with value equality on all three fields; equals compares degree with
     * Double.compare, so NaN equals NaN while 0.0 and -0.0 differ.
     */
    public static final class LevelNode {
        public final int level;
        public final String name;
        public final double degree;

        /**
         * Returns a copy in which bits 1, 2 and 4 of mask keep the original level, degree and name
         * in place of the passed values; the last argument is ignored.
         */
        public static LevelNode copyWithDefaults(LevelNode levelNode, int level, double degree, String name, int mask, Object unused) {
            double newDegree;
            String newName;
            int newLevel = level;
            if ((mask & 1) != 0) {
                newLevel = levelNode.level;
            }
            if ((mask & 2) != 0) {
                newDegree = levelNode.degree;
            } else {
                newDegree = degree;
            }
            if ((mask & 4) != 0) {
                newName = levelNode.name;
            } else {
                newName = name;
            }
            return levelNode.copy(newLevel, newDegree, newName);
        }

        public final int component1() {
            return this.level;
        }

        public final double component2() {
            return this.degree;
        }

        public final String component3() {
            return this.name;
        }

        public final LevelNode copy(int level, double degree, String name) {
            return new LevelNode(level, degree, name);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof LevelNode)) {
                return false;
            }
            LevelNode levelNode = (LevelNode) other;
            if (this.level != levelNode.level) {
                return false;
            }
            if (Double.compare(this.degree, levelNode.degree) != 0) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, levelNode.name)) {
                return false;
            }
            return true;
        }

        public final int getLevel() {
            return this.level;
        }

        @Override
        public int hashCode() {
            // Combines the three fields with the multiplier 31, consistent with equals; name must
            // be non-null here.
            return (Integer.hashCode(this.level) * 31 + Double.hashCode(this.degree)) * 31 + this.name.hashCode();
        }

        @Override
        public String toString() {
            return "LevelNode(level=" + this.level + ", degree=" + this.degree + ", name=" + this.name + ')';
        }

        public LevelNode(int level, double degree, String name) {
            this.level = level;
            this.degree = degree;
            this.name = name;
        }

        public final double getDegree() {
            return this.degree;
        }

        public final String getName() {
            return this.name;
        }
    }

    /**
     * Returns the fill length in pixels. The list is walked backwards with an EPSILON tolerance on
     * the degree check, and with no match the fill is 0. Otherwise the offset starts mid-column of
     * the matched level, less a fixed inset, and advances up to one column towards the next level
     * in proportion to progress between the two degrees.
     */
    public final float computeThumbOffset(float maxOffset, float scaleX) {
        // Find the last level whose degree has already been reached
        int i = -1;
        ListIterator<LevelNode> listIterator = this.levels.listIterator(this.levels.size());
        while (true) {

            if (!listIterator.hasPrevious()) {
                break;
            }
            if (this.progress + EPSILON >= listIterator.previous().getDegree()) {
                // previous() has just returned the match, so nextIndex() is that element's index.
                i = listIterator.nextIndex();
                break;
            }
        }
        if (i < 0) {
            return 0.0f;
        }
        LevelNode levelNode = this.levels.get(i);
        LevelNode nextNode = (LevelNode) CollectionsKt.getOrNull(this.levels, i + 1);

        // Example with degrees 0, 10 and 30 and progress 20: i is 1, so the offset is 106.56 +
        // 53.28 - 12.479778 = 147.36 design units.
        float offset = i * 106.56f + 53.28f - 12.479778f;

        if (nextNode != null && this.progress > levelNode.getDegree()) {
            double span = nextNode.getDegree() - levelNode.getDegree();
            // Skips interpolation when two levels share a degree, avoiding division by zero or
            // near zero.
            if (span > EPSILON) {
                // Move part of the way towards the next level
                offset += (float) (RangesKt.coerceIn((this.progress - levelNode.getDegree()) / span, 0.0d, 1.0d) * ITEM_SPACING);
            }
        }
        // Clamped in design units against maxOffset, then converted to pixels with scaleX.
        return scale(RangesKt.coerceIn(offset, 0.0f, maxOffset), scaleX);
    }

    /**
     * Treats baseline as the vertical center of the text: subtracting half of ascent plus descent
     * moves the real baseline so the glyphs center on it. The paints are left-aligned, so half the
     * measured width is subtracted to center horizontally.
     */
    public final void drawCenteredText(Canvas canvas, String text, float centerX, float baseline, Paint paint) {
        float ascent = baseline - ((paint.ascent() + paint.descent()) / 2.0f);

        canvas.drawText(text, centerX - (paint.measureText(text) / 2.0f), ascent, paint);
    }

    /**
     * Draws a lone degree sign at a fixed design x, shifted by the content offset so it scrolls
     * with the first column.
     */
    public final void drawDegreeSymbol(Canvas canvas, float contentOffset, float scaleX, float scaleY) {
        this.highlightPaint.setTextSize(scale(DEGREE_TEXT_SIZE, scaleY));
        drawCenteredText(canvas, "°", scale(28.800001f, scaleX) - contentOffset, scale(DEGREE_TEXT_Y, scaleY), this.highlightPaint);
    }

    /**
     * Text sizes are reset on every call because scaleY follows the current view height.
     */
    public final void drawLevels(Canvas canvas, float contentOffset, float spacing, float scaleX, float scaleY) {
        this.highlightPaint.setTextSize(scale(DEGREE_TEXT_SIZE, scaleY));
        this.levelPaint.setTextSize(scale(LEVEL_TEXT_SIZE, scaleY));
        this.descPaint.setTextSize(scale(DESC_TEXT_SIZE, scaleY));
        Bitmap icon = this.iconBitmap;
        if (icon == null) {
            icon = BitmapFactory.decodeResource(getResources(), R.drawable.intimacy_level_icon);
            this.iconBitmap = icon;
        }
        float iconWidth = scale(ICON_WIDTH, scaleX);
        // Keeps the icon's aspect ratio: a 24 by 36 bitmap drawn 12.67 units wide becomes 19.005
        // units tall.
        float iconHeight = (icon.getHeight() * iconWidth) / icon.getWidth();
        float iconCenterY = scale(ICON_CENTER_Y, scaleY);
        float f = 2;
        float iconTop = iconCenterY - (iconHeight / f);
        int size = this.levels.size();
        for (int i = 0; i < size; i++) {
            LevelNode levelNode = this.levels.get(i);
            // Column centers are one spacing apart, starting half a spacing after the padding;
            // with scaleX 1, density 1 and no offset, column 0 sits at 10.08 + 53.28 = 63.36 px.
            float centerX = ((scale(BAR_PADDING, scaleX) + (i * spacing)) + (spacing / f)) - contentOffset;
            // Skip items that lie entirely outside the visible area
            if (centerX < (-spacing) || centerX > getWidth() + spacing) {
                continue;
            }
            drawCenteredText(canvas, formatDegree(levelNode.getDegree()) + "°", centerX, scale(DEGREE_TEXT_Y, scaleY), this.highlightPaint);
            float iconLeft = centerX - (iconWidth / f);
            // Reached levels use the plain bitmap paint and the rest the desaturated one, with the
            // same EPSILON tolerance as computeThumbOffset.
            canvas.drawBitmap(icon, null, new RectF(iconLeft, iconTop, centerX + (iconWidth / f), iconTop + iconHeight), this.progress + EPSILON >= levelNode.getDegree() ? this.bitmapPaint : this.grayPaint);
            drawCenteredText(canvas, "LV." + levelNode.getLevel(), centerX, scale(LEVEL_TEXT_Y, scaleY), this.levelPaint);
            drawCenteredText(canvas, levelNode.getName(), centerX, scale(DESC_TEXT_Y, scaleY), this.descPaint);
        }
    }

    /**
     * Always draws the full rounded track, then the fill from startX across progressWidth clamped
     * to the track width; corner radii equal the track height.
     */
    public final void drawProgressBar(Canvas canvas, float startX, float startY, float trackWidth, float trackHeight, float progressWidth) {
        float right = startX + trackWidth;
        float bottom = startY + trackHeight;
        canvas.drawRoundRect(new RectF(startX, startY, right, bottom), trackHeight, trackHeight, this.backgroundPaint);
        if (progressWidth <= 0.0f) {
            return;
        }
        float progressRight = RangesKt.coerceIn(progressWidth, 0.0f, trackWidth) + startX;

        // There is nothing to fill when the filled range does not overlap the view horizontally,
        // for example when the content shift leaves it entirely left of 0.
        if (Math.max(startX, 0.0f) >= Math.min(progressRight, (float) getWidth())) {
            return;
        }
        updateGradient(startX, progressRight);
        canvas.drawRoundRect(new RectF(startX, startY, progressRight, bottom), trackHeight, trackHeight, this.progressPaint);
    }

    /**
     * Rounds to one decimal with Math.rint, which sends halves to the even neighbour: 7.25 becomes
     * 7.2, and 3.0 becomes "3". Non-whole values use the default locale, so the separator may be a
     * comma.
     */
    public final String formatDegree(double degree) {
        double rounded = Math.rint(degree * 10.0d) / 10.0d;
        // Truncates to a whole number; the difference test below then decides whether a tenth
        // remains.
        double whole = (int) rounded;

        if (Math.abs(rounded - whole) < EPSILON) {
            return String.valueOf((int) whole);
        }
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        return String.format(Locale.getDefault(), "%.1f", Arrays.copyOf(new Object[]{Double.valueOf(rounded)}, 1));
    }

    public final float getDesignHeight() {
        return ((float) getHeight()) / this.density;
    }

    /**
     * View width in dp; onDraw divides it by the design width to get scaleX.
     */
    public final float getDesignWidth() {
        return ((float) getWidth()) / this.density;
    }

    /**
     * Converts design units to pixels: 106.56 at scale 1 and density 3 gives 319.68 px.
     */
    public final float scale(float value, float scale) {
        return value * scale * this.density;
    }

    public final void updateGradient(float left, float right) {
        float width = right - left;
        // Reuse the current gradient while the filled start and width barely change
        if (this.gradient != null && Math.abs(this.gradientWidth - width) < 0.5f && Math.abs(this.gradientLeft - left) < 0.5f) {
            return;
        }
        this.gradientWidth = width;
        this.gradientLeft = left;
        // The first color sits near the right end of the fill and the second near the left; CLAMP
        // extends the end colors past the stops.
        LinearGradient gradient2 = new LinearGradient(right, 0.0f, left, 0.0f, new int[]{Color.parseColor("#FF7ACE"), Color.parseColor("#FFAEE5")}, new float[]{0.0155f, 0.9847f}, Shader.TileMode.CLAMP);
        this.gradient = gradient2;
        this.progressPaint.setShader(gradient2);
    }

    /**
     * Null until updateGradient first builds it for a non-empty fill.
     */
    public LinearGradient gradient;
    public double progress;
    public int currentLevel;

    /**
     * With an empty list, currentLevel clamps to 0 and onDraw draws nothing; a currentLevel past
     * the end clamps to the last index.
     */
    public final void setData(List<LevelNode> levels, double progress, int currentLevel) {
        this.levels.clear();
        this.levels.addAll(levels);
        this.progress = progress;
        this.currentLevel = RangesKt.coerceIn(currentLevel, 0, Math.max(CollectionsKt.getLastIndex(this.levels), 0));
        invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the cached icon; drawLevels decodes it again on the next draw.
        this.iconBitmap = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before layout gives a size or while there are no levels.
        if (getWidth() <= 0 || getHeight() <= 0 || this.levels.isEmpty()) {
            return;
        }
        float scaleX = getDesignWidth() / 337.914f;
        float scaleY = getDesignHeight() / 79.68f;
        float itemWidth = scale(ITEM_SPACING, scaleX);
        // Shift the content so the current level comes first
        float contentOffset = itemWidth * this.currentLevel;
        float barPadding = scale(BAR_PADDING, scaleX);
        float barLeft = scale(BAR_LEFT_MARGIN, scaleX) - contentOffset;
        float barTop = scale(BAR_Y_OFFSET, scaleY);
        float barHeight = scale(BAR_HEIGHT, scaleY);
        // The track spans the padding plus all columns, less TRACK_END_OFFSET: three levels at
        // scaleX 1 and density 1 give 10.08 + 319.68 - 69.12 = 260.64 px.
        float size = barPadding + (this.levels.size() * itemWidth);
        float trackEnd = scale(TRACK_END_OFFSET, scaleX);
        float trackWidth = size - trackEnd;

        // The track width is converted back into design units, so computeThumbOffset clamps in the
        // same units as its offset.
        float thumbOffset = computeThumbOffset(trackWidth / this.density / scaleX, scaleX);
        canvas.save();
        // The clip, saved and restored around the drawing, keeps shifted content within the view
        // bounds.
        canvas.clipRect(0.0f, 0.0f, getWidth(), getHeight());
        drawProgressBar(canvas, barLeft, barTop, trackWidth, barHeight, thumbOffset);
        drawDegreeSymbol(canvas, contentOffset, scaleX, scaleY);
        drawLevels(canvas, contentOffset, itemWidth, scaleX, scaleY);
        canvas.restore();
    }

    public IntimacyTargetProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
        background.setColor(Color.parseColor("#EEF0F4"));
        background.setStyle(Paint.Style.FILL);
        this.backgroundPaint = background;
        Paint progress = new Paint(Paint.ANTI_ALIAS_FLAG);
        progress.setStyle(Paint.Style.FILL);
        this.progressPaint = progress;
        Paint highlight = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlight.setColor(Color.parseColor("#FF4A8F"));
        highlight.setTextAlign(Paint.Align.LEFT);
        highlight.setTypeface(Typeface.DEFAULT_BOLD);
        this.highlightPaint = highlight;
        Paint level = new Paint(Paint.ANTI_ALIAS_FLAG);
        level.setColor(Color.parseColor("#D97706"));
        level.setTextAlign(Paint.Align.LEFT);
        level.setTypeface(Typeface.DEFAULT_BOLD);
        this.levelPaint = level;
        Paint desc = new Paint(Paint.ANTI_ALIAS_FLAG);
        desc.setColor(Color.parseColor("#4E5969"));
        desc.setTextAlign(Paint.Align.LEFT);
        desc.setTypeface(Typeface.DEFAULT);
        this.descPaint = desc;
        this.bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // Grayscale paint for icons of levels not yet reached
        Paint gray = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 reduces every icon color to its gray value.
        colorMatrix.setSaturation(0.0f);

        gray.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        this.grayPaint = gray;
    }

    /**
     * Bit 2 of mask replaces attributeSet with null and bit 4 replaces defStyleAttr with 0; the
     * shorter constructors route through here.
     */
    public IntimacyTargetProgressView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public IntimacyTargetProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public IntimacyTargetProgressView(Context context) {
        this(context, null, 0, 6, null);
    }
}
