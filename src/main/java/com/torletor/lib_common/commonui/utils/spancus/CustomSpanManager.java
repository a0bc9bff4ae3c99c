/*
 * A chainable builder that collects text into one SpannableStringBuilder and attaches color, click
 * and image spans to each appended piece. Every append records the builder's length before and
 * after, so the new span covers only the text just added. Images take up placeholder characters,
 * which CustomImageSpan draws over as a single image. For clickable text to respond, the target
 * TextView also needs setTextMovementMethod.
 */
package com.torletor.lib_common.commonui.utils.spancus;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CustomSpanManager {
    //Image stands for occupancy
    private static final String IMG_PLACE_HOLDER = "<img>";


    /**
     * A ClickableSpan responds to taps only when the TextView has LinkMovementMethod; a movement
     * method that is already set is kept.
     */
    public static void setTextMovementMethod(TextView tx) {
        if (tx != null && tx.getMovementMethod() == null) {
            tx.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }


    /**
     * 构建一个空字符串，多次添加自定义 Span
     *
     */
    SpannableStringBuilder spannableStringBuilder;

    public CustomSpanManager() {
        spannableStringBuilder = new SpannableStringBuilder();
    }

    /**
     * Source-retention annotation that lets lint check alignment arguments against the four
     * constants.
     */
    @IntDef({ALIGN_BASELINE, ALIGN_BOTTOM, ALIGN_CENTER, ALIGN_TOP})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Align {
    }

    /**
     * Re-exposes the parent's package-private constants so callers outside this package can pass
     * them.
     */
    public static final int ALIGN_BASELINE = CustomDynamicDrawableSpan.ALIGN_BASELINE;
    public static final int ALIGN_BOTTOM = CustomDynamicDrawableSpan.ALIGN_BOTTOM;
    public static final int ALIGN_CENTER = CustomDynamicDrawableSpan.ALIGN_CENTER;
    public static final int ALIGN_TOP = CustomDynamicDrawableSpan.ALIGN_TOP;


    public CustomSpanManager append(CharSequence text) {
        spannableStringBuilder.append(text);
        return this;
    }


    /**
     * add Foreground and clickable And custom Span
     */
    public CustomSpanManager appendForegroundClickText(CharSequence text, int foregroundColor, ClickableSpan clickSpan) {
        int start = spannableStringBuilder.length();
        spannableStringBuilder.append(text);
        int end = spannableStringBuilder.length();
        // EXCLUSIVE_EXCLUSIVE keeps text appended later from inheriting the color: after "ab",
        // appending "cd" colors indices 2 to 4 only.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(foregroundColor), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A null click span leaves the text colored but not clickable.
        if (clickSpan != null) {
            spannableStringBuilder.setSpan(clickSpan, start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        return this;
    }

    /**
     * Appends no text; it colors an existing range, so start and end must fall within the current
     * length or setSpan throws.
     */
    public CustomSpanManager appendForegroundColor(int foregroundColor, int start, int end, int flag) {

        spannableStringBuilder.setSpan(new ForegroundColorSpan(foregroundColor), start, end,
                flag);
        return this;
    }

    public CustomSpanManager appendForegroundText(CharSequence text, int foregroundColor) {
        int start = spannableStringBuilder.length();
        spannableStringBuilder.append(text);
        int end = spannableStringBuilder.length();
        //设置文字颜色
        spannableStringBuilder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }



    /**
     * Add icon
     *
     * @param resourceId resource id
     */
    public CustomSpanManager appendImage(int resourceId, @Align int align) {
        // If the builder holds 3 characters, the placeholder occupies 3 to 8 and the span covers
        // exactly those five.
        int start = spannableStringBuilder.length();
        spannableStringBuilder.append(IMG_PLACE_HOLDER);
        int end = spannableStringBuilder.length();
        spannableStringBuilder.setSpan(new CustomImageSpan(resourceId, align), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public CustomSpanManager appendSpaceImage(int resourceId, @Align int align) {
        // The space sits outside the span, so it stays visible text that separates the image from
        // what precedes it.
        spannableStringBuilder.append(" ");
        int start = spannableStringBuilder.length();
        spannableStringBuilder.append(IMG_PLACE_HOLDER);
        int end = spannableStringBuilder.length();
        spannableStringBuilder.setSpan(new CustomImageSpan(resourceId, align), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder getSpannableStringBuilder() {
        // Returns the live builder rather than a copy, so later appends also change a result
        // already handed out.
        return spannableStringBuilder;
    }

    public CustomSpanManager appendSpaceImage(Drawable drawable,  int alignBottom) {
        spannableStringBuilder.append(" ");
        int start = spannableStringBuilder.length();
        spannableStringBuilder.append(IMG_PLACE_HOLDER);
        int end = spannableStringBuilder.length();
        spannableStringBuilder.setSpan(new CustomImageSpan(drawable, alignBottom), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
