/*
 * Shows the outcome of a real-name verification from values carried in the launching Intent: a
 * success flag, a message, a payee name, a card number and an incomplete flag. Companion.start
 * packs those extras. initView reads them back, defaulting missing strings to empty and booleans
 * to false, then picks the icon, title, message and which identity lines to show. The back button
 * is hidden, leaving two actions on the page. The action button closes the page behind a
 * fast-click check, and the support link opens the customer-service web route.
 */
package com.torletor.module_minecenter.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_resources.R;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.databinding.UserActRealAuthResultLayBinding;

import unnamed.Navigator;
import unnamed.ClickGuard;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RealAuthResultActivity extends BaseBindingActivity<UserActRealAuthResultLayBinding> {
    /**
     * These keys are shared by Companion.start and initView; renaming a key on one side only makes
     * the page silently read its defaults.
     */
    public static final String EXTRA_INCOMPLETE = "extra_incomplete";
    public static final String EXTRA_MESSAGE = "extra_message";
    public static final String EXTRA_PAYEE_CARD_NO = "extra_payee_card_no";
    public static final String EXTRA_PAYEE_NAME = "extra_payee_name";
    public static final String EXTRA_SUCCESS = "extra_success";
    public static final Companion companion = new Companion(null);

    public static void initView$lambda$2(RealAuthResultActivity this$0, View view) {
        // When ClickGuard.isFastClick returns true the tap is ignored. Both the success and the
        // retry labels lead here, so either one only closes this page.
        if (ClickGuard.isFastClick()) {
            return;
        }
        this$0.finish();
    }

    public final void setupSupportLink() {
        String linkText = "如有疑问请联系在线客服";
        String entryText = "在线客服";
        // In this sentence the entry text starts at index 7 and is 4 characters long, so the span
        // covers characters 7 to 11, running to the end of the sentence.
        final int startIndex = StringsKt.indexOf((CharSequence) linkText, entryText, 0, false);
        SpannableString spannableString = new SpannableString(linkText);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                Navigator.INSTANCE.openKeFuWeb("", true);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                // Replaces the default link look with no underline and the color_282828 resource
                // in place of the theme's link color.
                paint.setUnderlineText(false);
                paint.setColor(ContextCompat.getColor(RealAuthResultActivity.this, R.color.color_282828));
            }
        }, startIndex, entryText.length() + startIndex, 33);
        getBinding().supportText.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, and the
        // link would not respond.
        getBinding().supportText.setMovementMethod(LinkMovementMethod.getInstance());
        // A highlight color of 0 is fully transparent, so no colored box appears on the link while
        // it is pressed.
        getBinding().supportText.setHighlightColor(0);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker is ignored; this form exists so the single companion instance can be built
         * with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Every value goes into the Intent as given, including nulls; initView turns a null string
         * back into "".
         */
        public final void start(Activity activity,
                                boolean success,
                                String extraMessage,
                                String payeeName,
                                String payeeCardNo,
                                boolean incomplete) {
            Intent starter;
            starter = new Intent(activity, RealAuthResultActivity.class);
            starter.putExtra(EXTRA_SUCCESS, success);
            starter.putExtra(EXTRA_MESSAGE, extraMessage);
            starter.putExtra(EXTRA_PAYEE_NAME, payeeName);
            starter.putExtra(EXTRA_PAYEE_CARD_NO, payeeCardNo);
            starter.putExtra(EXTRA_INCOMPLETE, incomplete);
            activity.startActivity(starter);
        }

        /**
         * Each set bit in mask marks a parameter to default: 8 for payeeName, 0x10 for payeeCardNo
         * and 0x20 for incomplete, which become "", "" and false. success and extraMessage are
         * always passed through. For example, mask 0x38 with payeeName "A" starts the page with an
         * empty name, an empty card number and incomplete false.
         */
        public static void start$default(Companion companion, Activity activity, boolean success, String extraMessage,
                                         String payeeName, String payeeCardNo, boolean incomplete, int mask,
                                         Object marker) {
            companion.start(activity, success, extraMessage,
                    (mask & 8) != 0 ? "" : payeeName,
                    (mask & 0x10) != 0 ? "" : payeeCardNo,
                    (mask & 0x20) != 0 ? false : incomplete);
        }
    }

    @Override
    public int initContentView() {
        return MineCenterResources.layout.user_act_real_auth_result_lay;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        TextView titleView = (TextView) getBinding().getRoot().findViewById(MineCenterResources.id.titleView);
        titleView.setText("认证结果");
        ImageView imageView = (ImageView) getBinding().getRoot().findViewById(MineCenterResources.id.backButton);
        // INVISIBLE: the back button keeps its layout space but is hidden. Its listener is
        // cleared too, leaving the action button as the on-screen way out.
        imageView.setVisibility(View.INVISIBLE);
        imageView.setOnClickListener((View.OnClickListener) null);
        boolean success = getIntent().getBooleanExtra(EXTRA_SUCCESS, false);
        String extraMessage;
        // Turning null extras into "" here means the later isBlank checks need no null handling.
        extraMessage = (extraMessage = getIntent().getStringExtra(EXTRA_MESSAGE)) != null ? extraMessage : "";
        String extraPayeeName;
        extraPayeeName = (extraPayeeName = getIntent().getStringExtra(EXTRA_PAYEE_NAME)) != null ? extraPayeeName : "";
        String extraPayeeCardNo;
        extraPayeeCardNo = (extraPayeeCardNo = getIntent().getStringExtra(EXTRA_PAYEE_CARD_NO)) != null ? extraPayeeCardNo : "";
        boolean incomplete = getIntent().getBooleanExtra(EXTRA_INCOMPLETE, false);
        // Only the failure branch can show the name and ID lines; on success both stay GONE,
        // whatever extras were passed.
        if (success) {
            getBinding().resultIcon.setImageResource(R.mipmap.shtg);
            getBinding().resultTitle.setText("\u8ba4\u8bc1\u6210\u529f");
            getBinding().resultTitle.setTextColor(Color.parseColor("#23C466"));
            // A blank message falls back to the fixed approval text; otherwise the caller's
            // message is shown unchanged.
            getBinding().resultMessage.setText(StringsKt.isBlank(extraMessage) ? "实名认证已通过" : extraMessage);
            getBinding().actionButton.setText("我知道了");
            getBinding().realNameText.setVisibility(View.GONE);
            getBinding().idCardText.setVisibility(View.GONE);
        } else {
            getBinding().resultIcon.setImageResource(R.mipmap.gb);
            getBinding().resultTitle.setText(incomplete ? "实名认证未完成" : "实名认证未通过审核，请重新提交");
            getBinding().resultTitle.setTextColor(Color.parseColor("#2B2B2B"));
            TextView resultMessage = getBinding().resultMessage;
            // When incomplete is true, the caller's message is shown without a prefix, or a fixed
            // liveness text if it is blank. When incomplete is false, the rejection prefix is
            // always added, followed by the message or, if it is blank, a default reason. For
            // example, incomplete false with message "X" shows the prefix followed by "X".
            resultMessage.setText(incomplete ? (StringsKt.isBlank(extraMessage) ? "活体认证未完成，请重新认证" : extraMessage) : "拒绝原因：" + (StringsKt.isBlank(extraMessage) ? "身份校验未通过" : extraMessage));
            getBinding().actionButton.setText("重新认证");
            // Each identity line is shown only when its own value is non-blank, and is set GONE
            // otherwise, so its visibility depends on that extra alone.
            if (!StringsKt.isBlank(extraPayeeName)) {
                getBinding().realNameText.setVisibility(View.VISIBLE);
                getBinding().realNameText.setText("真实姓名：" + extraPayeeName);
            } else {
                getBinding().realNameText.setVisibility(View.GONE);
            }
            if (!StringsKt.isBlank(extraPayeeCardNo)) {
                getBinding().idCardText.setVisibility(View.VISIBLE);
                getBinding().idCardText.setText("身份证号：" + extraPayeeCardNo);
            } else {
                getBinding().idCardText.setVisibility(View.GONE);
            }
        }
        getBinding().actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RealAuthResultActivity.initView$lambda$2(RealAuthResultActivity.this, view);
            }
        });
        setupSupportLink();
    }
}
