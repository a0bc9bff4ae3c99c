package com.torletor.lib_common.commonui.widget.commdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torletor.lib_common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import unnamed.UserSession;

/** The tip shown when a call is not unlocked yet: the limited video form and the plain form. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallUnlockTipDialogTest {

    @Test
    public void aLimitedVideoCallShowsTheNeededDegreeAndTheGiftButtonRunsTheGiftAction() {
        UserSession.putInt("localVipLevel", 1);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> clicks = new ArrayList<>();
        CallUnlockTipDialog.INSTANCE.show(activity, "1002", "video", "心动值需达到5.2℃",
                () -> { clicks.add("chat"); return Unit.INSTANCE; },
                () -> { clicks.add("gift"); return Unit.INSTANCE; });

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("暂时无法视频通话", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("你们的心动值需达到5.2℃才能视频通话，先聊聊天或送个礼物吧",
                ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        dialog.findViewById(R.id.tvClose).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("gift"), clicks);
    }

    @Test
    public void anAudioCallShowsTheCallersTextAndCloses() {
        UserSession.putInt("localVipLevel", 0);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CallUnlockTipDialog.INSTANCE.show(activity, "1002", "audio", "心动值达到1℃即可发起语音通话", null, null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("解锁语音通话", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("心动值达到1℃即可发起语音通话", ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        dialog.findViewById(R.id.tvClose).performClick();
        assertFalse(dialog.isShowing());
    }
}
