/*
 * Highlights every occurrence of a level tag in a TextView's text as bold, colored, clickable
 * spans that run a callback. bind returns false and leaves the view untouched when an argument is
 * null, the contact is not LV1 to LV20, the text is null, or the tag does not occur.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.R;

public final class ChatContactTextBinder {
    private ChatContactTextBinder() {}

    public static boolean bind(TextView textView, String contact, Runnable onClick) {
        if (textView == null || onClick == null || contact == null
                || !contact.matches("LV(?:[1-9]|1[0-9]|20)")) {
            return false;
        }
        CharSequence original = textView.getText();
        if (original == null) {
            return false;
        }
        String text = original.toString();
        int start = text.indexOf(contact);
        if (start < 0) {
            return false;
        }
        SpannableString spannable = new SpannableString(original);
        int color = textView.getResources().getColor(R.color.font_blue);
        while (start >= 0) {
            int end = start + contact.length();
            // The span also covers one of two suffix phrases directly after the tag, with the
            // first match winning: in "LV5可见" the span runs from 0 to 5.
            for (String suffix : new String[]{"后可查看", "可见"}) {
                if (text.startsWith(suffix, end)) {
                    end += suffix.length();
                    break;
                }
            }
            spannable.setSpan(new ForegroundColorSpan(color), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    onClick.run();
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    paint.setColor(color);
                    paint.setUnderlineText(false);
                    paint.setFakeBoldText(true);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Searching resumes after the span's end, so occurrences never overlap.
            start = text.indexOf(contact, end);
        }
        textView.setText(spannable);
        // A transparent highlight color hides the tap highlight when a span is clicked.
        textView.setHighlightColor(0x00000000);
        return true;
    }
}
