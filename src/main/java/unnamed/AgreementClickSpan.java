/*
 * Clickable span for the agreement link. A tap opens the agreement page through
 * CooperationAgreementHelper.INSTANCE, and the link is drawn in the agreement_link color with no
 * underline.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torletor.module_minecenter.R;

public final class AgreementClickSpan extends ClickableSpan {
    public final TextView textView;

    public AgreementClickSpan(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        // getClass() only forces a NullPointerException when the view is null.
        view.getClass();
        CooperationAgreementHelper.openAgreement(CooperationAgreementHelper.INSTANCE);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.getClass();
        textPaint.setColor(ContextCompat.getColor(this.textView.getContext(), R.color.agreement_link));
        textPaint.setUnderlineText(false);
    }
}
