/*
 * Sets a note on friend "77" through ConversationViewModel.setNotes, with a callback that stores
 * either the returned data or a failure code in one reference. The wait ends on whichever arrives
 * first. The test then expects the trimmed name back and the same name saved on the owner's user
 * under key 77.
 */
package com.tencent.qcloud.tuikit.tuiconversation.model;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.torletor.lib_common.commonui.utils.CommonDataCallback;
import com.torletor.module_login.LoginTestSupport;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.UserSession;

/** Notes on a friend, set from the conversation list: ConversationViewModel against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConversationViewModelTest extends LoginTestSupport {

    @Test
    public void notesAreSavedForTheFriendAndHandedBack() throws Exception {
        String token = backend.seedUser("13800000041", "owner", 1, 0);
        UserSession.setUserToken(token);
        AtomicReference<Object> saved = new AtomicReference<>();
        // The note is passed with surrounding spaces, so the asserts below check that it is
        // trimmed on both sides.
        new ConversationViewModel().setNotes("77", " Bob ", new CommonDataCallback() {
            @Override
            public void onCommonCb(Object data) {
                saved.set(data);
            }

            @Override
            public void onCommonFailure(int code) {
                // A failure stores its int code, so the wait still ends and the string assert then
                // fails instead of hanging.
                saved.set(code);
            }
        });
        waitFor(() -> saved.get() != null);

        assertEquals("Bob", saved.get());
        // The note is stored on the owner's record, keyed by the friend id parsed to the long 77.
        assertEquals("Bob", backend.user(token).notes.get(77L));
    }
}
