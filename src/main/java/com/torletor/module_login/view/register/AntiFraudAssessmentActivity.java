/*
 * Runs a three-question quiz screen. Each RadioGroup listener stores "a" or "b" for its question,
 * swaps the two option backgrounds and re-checks whether submit can be enabled. Submit compares
 * the three stored answers to one fixed combination. A match sets an OK result and closes the
 * screen; anything else shows a message and runs resetAnswers to return to the empty starting
 * state. A login bean from the launching intent is read lazily, on the first call to getUserInfo.
 */
package com.torletor.module_login.view.register;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_http.bean.UserLoginResBean;
import com.torletor.module_login.R;
import com.torletor.module_login.databinding.ActAntiFraudAssessmentBinding;

import java.io.Serializable;

import kotlin.Lazy;
import unnamed.LazyFactoryKt;
import unnamed.ClickGuard;
import kotlin.jvm.internal.Intrinsics;

public final class AntiFraudAssessmentActivity extends BaseBindingActivity<ActAntiFraudAssessmentBinding> {
    /**
     * The intent extra is read only on the first getValue call. The result is null when the extra
     * is missing or is not a UserLoginResBean.
     */
    public final Lazy userInfo = LazyFactoryKt.lazy(() -> readUserInfoExtra(this));
    /**
     * Null means the question is unanswered. The three answer fields are the only state that
     * submit enabling and grading look at.
     */
    public String q1Answer;
    public String q2Answer;
    public String q3Answer;

    /**
     * When ClickGuard.isFastClick returns true the tap is ignored, so a quick double tap cannot
     * run finish twice.
     */
    public static void onBackClicked(AntiFraudAssessmentActivity activity, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        activity.finish();
    }

    public static void onQ1Checked(AntiFraudAssessmentActivity activity, RadioGroup group, int checkedId) {
        // getClass() is called only for its side effect: it throws NullPointerException when group
        // is null.
        group.getClass();
        // RadioGroup.clearCheck() in resetAnswers calls this listener with the old id and then
        // with -1, which matches neither branch; resetAnswers nulls the answers afterwards.
        if (checkedId == R.id.rbQ1A) {
            activity.q1Answer = "a";
            RadioButton rbQ1A = activity.getBinding().rbQ1A;
            rbQ1A.getClass();
            RadioButton rbQ1B = activity.getBinding().rbQ1B;
            rbQ1B.getClass();
            // Argument order matters: the first button gets the selected background and the second
            // gets the unselected one.
            activity.highlightSelected(rbQ1A, rbQ1B);
        } else if (checkedId == R.id.rbQ1B) {
            activity.q1Answer = "b";
            RadioButton rbQ1B = activity.getBinding().rbQ1B;
            rbQ1B.getClass();
            RadioButton rbQ1A = activity.getBinding().rbQ1A;
            rbQ1A.getClass();
            activity.highlightSelected(rbQ1B, rbQ1A);
        }
        // Runs for every callback, including the -1 that clearCheck reports. Submit enabling
        // therefore always tracks the current answer fields.
        activity.updateSubmitButton();
    }

    /**
     * Mirrors onQ1Checked for the second question's buttons and field.
     */
    public static void onQ2Checked(AntiFraudAssessmentActivity activity, RadioGroup group, int checkedId) {
        group.getClass();
        if (checkedId == R.id.rbQ2A) {
            activity.q2Answer = "a";
            RadioButton rbQ2A = activity.getBinding().rbQ2A;
            rbQ2A.getClass();
            RadioButton rbQ2B = activity.getBinding().rbQ2B;
            rbQ2B.getClass();
            activity.highlightSelected(rbQ2A, rbQ2B);
        } else if (checkedId == R.id.rbQ2B) {
            activity.q2Answer = "b";
            RadioButton rbQ2B = activity.getBinding().rbQ2B;
            rbQ2B.getClass();
            RadioButton rbQ2A = activity.getBinding().rbQ2A;
            rbQ2A.getClass();
            activity.highlightSelected(rbQ2B, rbQ2A);
        }
        activity.updateSubmitButton();
    }

    /**
     * Mirrors onQ1Checked for the third question's buttons and field.
     */
    public static void onQ3Checked(AntiFraudAssessmentActivity activity, RadioGroup group, int checkedId) {
        group.getClass();
        if (checkedId == R.id.rbQ3A) {
            activity.q3Answer = "a";
            RadioButton rbQ3A = activity.getBinding().rbQ3A;
            rbQ3A.getClass();
            RadioButton rbQ3B = activity.getBinding().rbQ3B;
            rbQ3B.getClass();
            activity.highlightSelected(rbQ3A, rbQ3B);
        } else if (checkedId == R.id.rbQ3B) {
            activity.q3Answer = "b";
            RadioButton rbQ3B = activity.getBinding().rbQ3B;
            rbQ3B.getClass();
            RadioButton rbQ3A = activity.getBinding().rbQ3A;
            rbQ3A.getClass();
            activity.highlightSelected(rbQ3B, rbQ3A);
        }
        activity.updateSubmitButton();
    }

    /**
     * Guarded the same way as the back button, so a double tap cannot grade twice.
     */
    public static void onSubmitClicked(AntiFraudAssessmentActivity activity, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        activity.submitAssessment();
    }

    @Override
    public int initContentView() {
        return R.layout.act_anti_fraud_assessment;
    }

    public static UserLoginResBean readUserInfoExtra(AntiFraudAssessmentActivity activity) {
        // The key must match the one the launching screen used. Any other key leaves userInfo
        // null.
        Serializable serializableExtra = activity.getIntent().getSerializableExtra("userInfoBean");
        if (serializableExtra instanceof UserLoginResBean) {
            return (UserLoginResBean) serializableExtra;
        }
        return null;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // Each listener passes this to a static handler, so the handlers work on the activity's
        // binding and answer fields.
        getBinding().backFrame.setOnClickListener(view -> onBackClicked(this, view));
        getBinding().radioGroup1.setOnCheckedChangeListener((group, checkedId) -> onQ1Checked(this, group, checkedId));
        getBinding().radioGroup2.setOnCheckedChangeListener((group, checkedId) -> onQ2Checked(this, group, checkedId));
        getBinding().radioGroup3.setOnCheckedChangeListener((group, checkedId) -> onQ3Checked(this, group, checkedId));
        getBinding().submit.setOnClickListener(view -> onSubmitClicked(this, view));
    }

    public final void resetAnswers() {
        // clearCheck first reports the old button as checked, then -1, so the answers are nulled
        // after it.
        getBinding().radioGroup1.clearCheck();
        getBinding().radioGroup2.clearCheck();
        getBinding().radioGroup3.clearCheck();
        this.q1Answer = null;
        this.q2Answer = null;
        this.q3Answer = null;
        // All six options go back to the unselected background because clearCheck does not touch
        // backgrounds set by highlightSelected.
        getBinding().rbQ1A.setBackgroundResource(R.drawable.anti_fraud_unselected_option_bg);
        getBinding().rbQ1B.setBackgroundResource(R.drawable.anti_fraud_unselected_option_bg);
        getBinding().rbQ2A.setBackgroundResource(R.drawable.anti_fraud_unselected_option_bg);
        getBinding().rbQ2B.setBackgroundResource(R.drawable.anti_fraud_unselected_option_bg);
        getBinding().rbQ3A.setBackgroundResource(R.drawable.anti_fraud_unselected_option_bg);
        getBinding().rbQ3B.setBackgroundResource(R.drawable.anti_fraud_unselected_option_bg);
        // Must come after the answers are nulled. During clearCheck the listeners still saw the
        // old answers, so submit may have been left enabled until this call disables it.
        updateSubmitButton();
    }

    public final void submitAssessment() {
        // Correct answers are b, a, a
        if (Intrinsics.areEqual(this.q1Answer, "b") && Intrinsics.areEqual(this.q2Answer, "a") && Intrinsics.areEqual(this.q3Answer, "a")) {
            // The pass text goes through KotlinUtilKt.P0, with the same extra arguments as the
            // failure path.
            KotlinUtilKt.P0("评估通过", false, 1, null);
            // -1 is Activity.RESULT_OK, so a caller that started this screen for a result sees
            // success only on this path.
            setResult(-1);
            finish();
            return;
        }
        KotlinUtilKt.P0("请仔细阅读题目并选择正确答案", false, 1, null);
        // Any wrong combination clears all three answers, not just the wrong ones, and the user
        // must answer everything again.
        resetAnswers();
    }

    public final UserLoginResBean getUserInfo() {
        return (UserLoginResBean) this.userInfo.getValue();
    }

    public final void updateSubmitButton() {
        // For example, with q1="b", q2="a" and q3 still null, this falls through and submit stays
        // disabled with the grey background.
        if (this.q1Answer != null && this.q2Answer != null && this.q3Answer != null) {
            getBinding().submit.setEnabled(true);
            getBinding().submit.setBackgroundResource(R.drawable.login_complete_primary_btn_bg);
            return;
        }
        getBinding().submit.setEnabled(false);
        getBinding().submit.setBackgroundResource(R.drawable.anti_fraud_submit_button_disabled_bg);
    }

    public final void highlightSelected(RadioButton selected, RadioButton unselected) {
        selected.setBackgroundResource(R.drawable.anti_fraud_selected_option_bg);
        // Both buttons get the same text colour, so only the background shows which option is
        // selected.
        selected.setTextColor(getResources().getColor(R.color.color_3D3D3D));
        unselected.setBackgroundResource(R.drawable.anti_fraud_unselected_option_bg);
        unselected.setTextColor(getResources().getColor(R.color.color_3D3D3D));
    }
}
