/*
 * Builds the withdrawal-rules text for a TextView, with the commission rate shown as a percentage
 * and the agreement title made tappable, and opens the agreement web page. A tap on the title
 * reaches AgreementClickSpan, which calls openAgreement with INSTANCE. That leads to
 * openAgreementPage, which joins ServerUrls.BASE_URL with the agreement path and passes the result
 * to Navigator.
 */
package unnamed;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.math.BigDecimal;

import kotlin.text.StringsKt;

public final class CooperationAgreementHelper {
    public static final String AGREEMENT_TITLE = "灵活就业合作伙伴协议";
    public static final String AGREEMENT_LINK_TEXT = "《合作服务协议》";
    public static final CooperationAgreementHelper INSTANCE = new CooperationAgreementHelper();

    public static final void openAgreement(CooperationAgreementHelper helper) {
        helper.openAgreementPage();
    }

    /**
     * Builds the withdrawal rules with the given commission rate, then makes the agreement
     * title clickable.
     */
    public final void bindAgreementText(TextView textView, String commissionRate) {
        textView.getClass();
        // The rate goes into rule 3, so "0.06" appears there as 6%.
        String rules = "1、收益提现服务需年满18周岁且不超过60周岁\n2、每天最多可申请3次提现，同一套餐每日最多申请提现2次，提现在次日24点前到账（如遇周末，节假日顺延）\n3、每笔提现合作方会收取" + INSTANCE.formatCommissionPercent(commissionRate) + "的手续费\n4、若因账号违规被封号，提现中的金额将会被系统自动扣除\n5、您点击申请提现即代表您已同意并确认《合作服务协议》";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(rules);
        // The agreement title is 8 characters long and becomes the clickable link.
        int start = StringsKt.indexOf(rules, "《合作服务协议》", 0, false);
        // indexOf gives -1 when the title is absent, and the text is then shown with no link.
        if (start >= 0) {
            spannableStringBuilder.setSpan(new AgreementClickSpan(textView), start, start + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableStringBuilder);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight color, so tapping the link leaves no highlight.
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    public final String buildAgreementUrl(String path) {
        String baseUrl = ServerUrls.BASE_URL;
        baseUrl.getClass();
        // Trims BASE_URL and drops one trailing slash, so a base of "h/" with path "p" or "/p"
        // gives "h/p" either way.
        String base = StringsKt.removeSuffix(StringsKt.trim(baseUrl).toString(), "/");
        if (StringsKt.startsWith(path, "/", false)) {
            return base + path;
        }
        return base + "/" + path;
    }

    /**
     * Treats rate as a fraction: "0.06" gives "6%" and "0.050" gives "5%". Null, blank or
     * unparsable input gives "0%".
     */
    public final String formatCommissionPercent(String rate) {
        BigDecimal bigDecimal;
        try {
            // Null becomes the empty string, which BigDecimal rejects, so null also ends up as
            // zero.
            String trimmed = rate != null ? StringsKt.trim(rate).toString() : null;
            if (trimmed == null) {
                trimmed = "";
            }
            bigDecimal = new BigDecimal(trimmed);
        } catch (Exception unused) {
            bigDecimal = BigDecimal.ZERO;
        }
        // toPlainString keeps whole numbers free of exponents. "1" gives 100, which
        // stripTrailingZeros turns into 1E+2, and it prints as "100%".
        return bigDecimal.multiply(new BigDecimal("100")).stripTrailingZeros().toPlainString() + "%";
    }

    public final void openAgreementPage() {
        Navigator.INSTANCE.openDefWebPage(buildAgreementUrl("/api/h5/protocol/withdraw/cooperationAgreement"), true, "灵活就业合作伙伴协议");
    }
}
