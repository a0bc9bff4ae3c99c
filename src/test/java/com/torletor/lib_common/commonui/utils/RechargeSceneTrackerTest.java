/*
 * Resolves scene codes from a given scene, an activity and a panel type, with a trigger recorded
 * statically in between. The activities are only created and never set up, so no lifecycle
 * callbacks run.
 */
package com.torletor.lib_common.commonui.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.tencent.qcloud.tuikit.tuicallkit.custom.view.RtcCallingActivity;
import com.torletor.module_chat.view.act.ChatDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The scene code sent with a recharge: from the caller, else from the page (the chat and call screens), the panel and the last trigger. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RechargeSceneTrackerTest {

    @Test
    public void aGivenSceneWinsAndIsNormalized() {
        // " Chat-Video.First! " becomes "chat_video_first": it is trimmed and lower-cased, the
        // hyphen and dot turn into underscores, and the trailing mark is dropped.
        assertEquals("chat_video_first", RechargeSceneTracker.resolveDialogScene(null,
                RechargeSceneTracker.PanelType.FIRST_POPUP, " Chat-Video.First! "));
        // With no page and no scene, the week-card panel still gets coin_recharge_popup.
        assertEquals("coin_recharge_popup", RechargeSceneTracker.resolveDialogScene(null,
                RechargeSceneTracker.PanelType.WEEK_CARD_IN_POPUP, null));
    }

    @Test
    public void thePageAndTheLastTriggerPickTheScene() {
        Activity chat = Robolectric.buildActivity(ChatDetailsActivity.class).get();
        // The trigger stays in the tracker for later calls, and "Gift" shows up lower-cased in
        // chat_gift_popup.
        RechargeSceneTracker.recordTrigger("Gift");
        assertEquals("chat_gift_popup", RechargeSceneTracker.resolveDialogScene(chat,
                RechargeSceneTracker.PanelType.RECHARGE_POPUP, null));
        // The daily panel gives chat_daily_popup even though the Gift trigger is still recorded.
        assertEquals("chat_daily_popup", RechargeSceneTracker.resolveDialogScene(chat,
                RechargeSceneTracker.PanelType.DAILY_POPUP, null));

        // The call screen gets callType from its intent; the value 2 gives the voice code
        // rtc_voice_first.
        Intent voice = new Intent().putExtra("callType", 2);
        Activity call = Robolectric.buildActivity(RtcCallingActivity.class, voice).get();
        assertEquals("rtc_voice_first", RechargeSceneTracker.resolveDialogScene(call,
                RechargeSceneTracker.PanelType.FIRST_POPUP, null));
    }
}
