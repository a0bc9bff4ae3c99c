package com.torvavio.lib_middle.view.voicerecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.torletor.lib_base.cdx.base.BaseApplication;
import com.torletor.module_login.LoginTestSupport;
import com.torvavio.lib_middle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.UserSession;

/** Recording a voice card: a six-second take is kept, and sending uploads it and hands its URL and length to the listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class VoiceCardRecodingFragmentTest extends LoginTestSupport {

    @Test
    public void aTakeOfSixSecondsIsUploadedAndReported() throws Exception {
        UserSession.setUserToken(backend.seedUser("13800000075", "Eve", 2, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VoiceCardRecodingFragment fragment = VoiceCardRecodingFragment.FACTORY.newInstance("", "voiceSign");
        AtomicReference<String> url = new AtomicReference<>();
        long[] seconds = {0};
        fragment.setOnResultListener((audioUrl, duration, type) -> {
            url.set(audioUrl);
            seconds[0] = duration;
        });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        fragment.getBinding().stopIcon.performClick();
        waitFor(fragment::isRecording);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        fragment.getBinding().stopIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VoiceCardRecodingFragment.STATE_RECORDED, fragment.getState());

        click(fragment.getBinding().recordLayout);
        waitFor(() -> url.get() != null);
        assertTrue(String.valueOf(url.get()), url.get() != null && url.get().startsWith("http"));
        assertEquals(6, seconds[0]);
    }
}
