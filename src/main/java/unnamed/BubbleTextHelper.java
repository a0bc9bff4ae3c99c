/*
 * Builds a chat bubble's error banner in a single call, keeping no state between calls. The tip
 * text may end in a tappable action word, its width is capped, and the banner is made visible.
 */
package unnamed;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Text inside a chat bubble. */
public final class BubbleTextHelper {
    private BubbleTextHelper() {
    }

    /**
     * Puts an error banner's action inline, right after its text, as a link that calls onAction;
     * the text then may use the whole bubble width.
     */
    public static void applyErrorBubble(View errLayout, TextView tipsView, int maxWidth, String text, String action,
                                        Function0<Unit> onAction) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // With text "Failed" and action "Retry", start is 6, the builder becomes "Failed Retry"
        // (length 12), and the span covers 7 to 12. That colours only "Retry" and makes only it
        // tappable, not the space before it.
        if (!action.isEmpty()) {
            int start = builder.length();
            builder.append(' ').append(action);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    onAction.invoke();
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    paint.setColor(Color.parseColor("#FF4A8F"));
                    paint.setUnderlineText(false);
                }
            }, start + 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A ClickableSpan gets no taps unless the TextView has a link movement method, so it
            // is set only when a link exists.
            tipsView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        tipsView.setMaxWidth(maxWidth);
        tipsView.setText(builder);
        errLayout.setVisibility(View.VISIBLE);
    }
}
