/*
 * Posts a DynamicAccostEvent on the default EventBus and checks that AccostStateManager then
 * reports that user id as accosted, while another id stays unmarked. The manager must therefore
 * already be subscribed before the post. The test also checks that a chat tip marked for a user
 * stays pending until it is consumed once.
 */
package com.torletor.lib_common.commonui.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.torletor.lib_common.bean.DynamicAccostEvent;
import com.torletor.lib_common.commonui.GApplication;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Who was greeted: a greeting from the feed marks the user, and the chat tip of a greeting is shown once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccostStateManagerTest {

    @Test
    public void aFeedGreetingMarksTheUserAndItsChatTipIsConsumedOnce() {
        GApplication.appContext = RuntimeEnvironment.getApplication();
        assertFalse(AccostStateManager.hasAccosted("42"));

        // The assertion right after post relies on the manager handling the event on the posting
        // thread. "42" is the id that becomes marked.
        EventBus.getDefault().post(new DynamicAccostEvent("post1", "42", 1));
        assertTrue(AccostStateManager.hasAccosted("42"));
        assertFalse(AccostStateManager.hasAccosted("43"));

        AccostStateManager.markAccostChatTip("42");
        assertTrue(AccostStateManager.INSTANCE.hasAccostChatTipPending("42"));
        // The first consume returns true and clears the tip. The second finds nothing and returns
        // false.
        assertTrue(AccostStateManager.INSTANCE.consumeAccostChatTip("42"));
        assertFalse(AccostStateManager.INSTANCE.consumeAccostChatTip("42"));
    }
}
