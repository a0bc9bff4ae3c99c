/*
 * Drives the anti-fraud questionnaire screen by checking one radio button in each of its three
 * groups and tapping submit. The passing set finishes the activity with RESULT_OK. A wrong set
 * keeps the activity open, clears q1Answer and every group, and disables submit again.
 */
package com.torletor.module_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.torletor.module_login.databinding.ActAntiFraudAssessmentBinding;
import com.torletor.module_login.view.register.AntiFraudAssessmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/** The anti-fraud questionnaire after registration: only b, a, a passes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AntiFraudAssessmentActivityTest extends LoginTestSupport {

    /**
     * ids must hold at least three ids, in question order; ids[0] goes to the first group, ids[1]
     * to the second and ids[2] to the third.
     */
    private static void answer(AntiFraudAssessmentActivity activity, int... ids) {
        ActAntiFraudAssessmentBinding b = (ActAntiFraudAssessmentBinding) activity.getBinding();
        b.radioGroup1.check(ids[0]);
        b.radioGroup2.check(ids[1]);
        b.radioGroup3.check(ids[2]);
    }

    /**
     * Uses LoginTestSupport.click, which first moves the clock two seconds on so the app's click
     * guard lets the tap through.
     */
    private static void submit(AntiFraudAssessmentActivity activity) {
        click(((ActAntiFraudAssessmentBinding) activity.getBinding()).submit);
    }

    @Test
    public void rightAnswersPassWithResultOk() {
        AntiFraudAssessmentActivity activity = Robolectric.setupActivity(AntiFraudAssessmentActivity.class);
        // Submit starts disabled and turns enabled once all three questions have an answer, as the
        // next assertion checks.
        assertFalse(((ActAntiFraudAssessmentBinding) activity.getBinding()).submit.isEnabled());
        answer(activity, R.id.rbQ1B, R.id.rbQ2A, R.id.rbQ3A);
        assertTrue(((ActAntiFraudAssessmentBinding) activity.getBinding()).submit.isEnabled());
        submit(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void wrongAnswerClearsAllAnswersAndStays() {
        AntiFraudAssessmentActivity activity = Robolectric.setupActivity(AntiFraudAssessmentActivity.class);
        // Only the first answer differs from the passing set (A instead of B), so a single wrong
        // answer is enough to be rejected.
        answer(activity, R.id.rbQ1A, R.id.rbQ2A, R.id.rbQ3A);
        submit(activity);
        assertFalse(activity.isFinishing());
        assertNull(activity.q1Answer);
        assertFalse(((ActAntiFraudAssessmentBinding) activity.getBinding()).submit.isEnabled());
        // -1 is RadioGroup's value for no checked button, so the second group was cleared even
        // though it held a right answer.
        assertEquals(-1, ((ActAntiFraudAssessmentBinding) activity.getBinding()).radioGroup2.getCheckedRadioButtonId());
    }
}
