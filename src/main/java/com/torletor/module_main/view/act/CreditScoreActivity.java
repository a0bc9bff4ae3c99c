/*
 * Displays a credit score passed in through the launch intent, plus a rules footer whose link
 * opens CreditRulesActivity. Callers build the intent with Companion.createIntent, which stores
 * the score under EXTRA_CREDIT_SCORE. initView sets up insets, the back button and the footer
 * span, and initData reads the score back and shows it as text.
 */
package com.torletor.module_main.view.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper;
import com.torletor.module_main.R;
import com.torletor.module_main.databinding.MainActCreditScoreLayBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class CreditScoreActivity extends BaseBindingActivity<MainActCreditScoreLayBinding> {
    /**
     * Shown when the intent carries no EXTRA_CREDIT_SCORE extra.
     */
    public static final int DEFAULT_SCORE = 100;
    public static final String EXTRA_CREDIT_SCORE = "credit_score";

    public static void onCloseClick(CreditScoreActivity this$0, View view) {
        this$0.finish();
    }

    // Makes the link part of the rules footer clickable, opening the credit rules page.
    public final void setupCreditRules() {
        String rulesContent = getString(R.string.main_credit_rules_footer);
        String markText = getString(R.string.main_credit_rules_link);
        // Case-sensitive search, from index 0, for the link text inside the footer string.
        int markIndex = StringsKt.indexOf(rulesContent, markText, 0, false);
        // If the footer string does not contain the link text, it is shown unlinked, because a
        // span cannot start at index -1.
        if (markIndex < 0) {
            getBinding().tvRules.setText(rulesContent);
            return;
        }
        TextView textView = getBinding().tvRules;
        SpannableString spannableString = new SpannableString(rulesContent);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint paint) {
                // Draws the link in a fixed red and removes the default link underline.
                paint.setColor(Color.rgb(239, 67, 67));
                paint.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                CreditScoreActivity.this.startActivity(new Intent(CreditScoreActivity.this, CreditRulesActivity.class));
            }
        }, markIndex, markText.length() + markIndex, 33);
        textView.setText(spannableString);
        // Without LinkMovementMethod, the TextView does not pass taps to the ClickableSpan. A
        // highlight colour of 0 keeps the tapped text from flashing a background.
        getBinding().tvRules.setMovementMethod(LinkMovementMethod.getInstance());
        getBinding().tvRules.setHighlightColor(0);
    }

    @Override
    public int initContentView() {
        return R.layout.main_act_credit_score_lay;
    }

    @Override
    public void initView() {
        View root = getBinding().getRoot();
        SystemBarInsetHelper.Target[] targetArr = new SystemBarInsetHelper.Target[1];
        ScrollView scrollView = getBinding().scrollContent;
        targetArr[0] = SystemBarInsetHelper.padding(scrollView);
        SystemBarInsetHelper.apply(root, targetArr);

        getBinding().ivBack.setOnClickListener(view -> onCloseClick(this, view));
        setupCreditRules();
    }

    @Override
    public void initData() {
        getBinding().tvCreditScore.setText(String.valueOf(getIntent().getIntExtra(EXTRA_CREDIT_SCORE, DEFAULT_SCORE)));
    }
    public static final CreditScoreActivity.Companion COMPANION = new CreditScoreActivity.Companion(null);
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        // Builds the launch intent; the score is clamped to 0..100.
        public final Intent createIntent(Context context, int creditScore) {
            // For example, a score of 130 is stored as 100 and a score of -5 as 0.
            return new Intent(context, CreditScoreActivity.class).putExtra(CreditScoreActivity.EXTRA_CREDIT_SCORE, RangesKt.coerceIn(creditScore, 0, 100));
        }
    }
}
