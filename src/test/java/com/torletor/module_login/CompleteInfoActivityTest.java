/*
 * Tests the profile-completion screen for a user created by a WeChat login through
 * LoginChannelViewModel, whose login result is passed in as the userInfoBean extra. One test picks
 * male, types a nickname, sets an age and submits. It then checks that HomeActivity starts, that
 * the backend user has the nickname and improveInformation 1, and that the token is stored in
 * UserSession. The other test taps the avatar, hands a small cached file back as the picker's
 * result, and checks that the crop screen starts next.
 */
package com.torletor.module_login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.torletor.lib_http.bean.UserLoginResBean;
import com.torletor.module_login.databinding.ActCompleteInfoBinding;
import com.torletor.module_login.view.register.CompleteInfoActivity;
import com.torletor.module_login.viewmodule.LoginChannelViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import unnamed.UserSession;

/** A new WeChat user completes the profile (gender, nickname, age): the server has it and Home opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CompleteInfoActivityTest extends LoginTestSupport {

    @Test
    public void maleProfileIsStoredAndHomeOpens() throws Exception {
        // The login runs asynchronously, so waitFor idles the main looper until the LiveData holds
        // the result.
        LoginChannelViewModel login = new LoginChannelViewModel();
        login.loginAppWx("wx-code-complete");
        waitFor(() -> login.getUserLoginRes().getValue() != null);
        UserLoginResBean user = login.getUserLoginRes().getValue();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompleteInfoActivity.class).putExtra("userInfoBean", user);
        CompleteInfoActivity activity = Robolectric.buildActivity(CompleteInfoActivity.class, intent).setup().get();
        ActCompleteInfoBinding b = (ActCompleteInfoBinding) activity.getBinding();
        click(b.genderMLayout);
        b.nickNameInput.setText("新昵称");
        // setAge is called on the activity directly instead of working an age control.
        activity.setAge(25);
        click(b.submit);

        // nextStarted waits, because Home starts only after the submit request has answered.
        assertEquals("com.torletor.module_main.view.HomeActivity", nextStarted().getComponent().getClassName());
        assertEquals("新昵称", backend.user(user.getUserToken()).userName);
        assertEquals(1, backend.user(user.getUserToken()).improveInformation);
        // The token from the WeChat login is the one stored as the session token after completion.
        assertEquals(user.getUserToken(), UserSession.getToken());
    }

    /** The avatar tap opens the picker, and the picked photo goes on to the square crop (uCrop's screen). */
    @Test
    public void aPickedAvatarGoesToTheCrop() throws Exception {
        LoginChannelViewModel login = new LoginChannelViewModel();
        login.loginAppWx("wx-code-avatar");
        waitFor(() -> login.getUserLoginRes().getValue() != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompleteInfoActivity.class)
                .putExtra("userInfoBean", login.getUserLoginRes().getValue());
        CompleteInfoActivity activity = Robolectric.buildActivity(CompleteInfoActivity.class, intent).setup().get();
        click(((ActCompleteInfoBinding) activity.getBinding()).userHeadImage);
        // The avatar tap is expected to start an activity for a result; its intent is kept so the
        // result can be delivered back to that same request.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        File photo = new File(activity.getCacheDir(), "picked.jpg");
        // Three arbitrary bytes: the test relies only on the file existing so that its Uri can be
        // passed on.
        Files.write(photo.toPath(), new byte[] {1, 2, 3});

        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The result is handled on the main looper, so idling it lets the activity react and start
        // the crop before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.yalantis.ucrop.UCropActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
