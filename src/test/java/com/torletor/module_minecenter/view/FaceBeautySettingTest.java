/*
 * Robolectric tests of the beauty pages check the state of the shared TRTC engine singleton to see
 * what the preview screen started and released: its room, its role, its preview view and its local
 * audio. A logged-in user's switch page opens the screen through its card, and the screen is then
 * built from the intent that the card started. Where a preview is expected during setup, camera
 * permission is granted on the application shadow before the screen is built. The permission test
 * instead builds the screen without the grant and feeds the permission results by hand. The switch
 * test reads only the session flags that the switch writes.
 */
package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.torletor.module_login.LoginTestSupport;
import com.torletor.module_minecenter.view.setting.BeautySetActivity;
import com.torletor.module_minecenter.view.setting.SetBeautyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserSession;

/**
 * The beauty settings screen: opened from the beauty card of the beauty switch page, it previews the front camera
 * as the room's anchor until it closes; without the camera it asks first and previews once granted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FaceBeautySettingTest extends LoginTestSupport {

    @Test
    public void theBeautyCardOpensTheBeautyScreenWhichPreviewsTheFrontCameraUntilItCloses() throws Exception {
        // The seeded user's token goes into the session before any page is built, so the switch
        // page sets up as that logged-in user.
        UserSession.setUserToken(backend.seedUser("13800000071", "beauty", 1, 0));
        Application app = RuntimeEnvironment.getApplication();
        // The grant comes before the screen is built, so setup can start the preview at once
        // instead of asking; the permission test shows the opposite case.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        BeautySetActivity page = Robolectric.buildActivity(BeautySetActivity.class).setup().get();

        click(page.binding.settingsCardOne);
        // The card's click only starts an intent, so the screen is built next from that same
        // intent rather than from a fresh one.
        Intent next = MineScreens.started(page);
        assertNotNull("the beauty card opened a screen", next);
        assertEquals(SetBeautyActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<SetBeautyActivity> controller = Robolectric.buildActivity(SetBeautyActivity.class, next).setup();
        SetBeautyActivity screen = controller.get();
        // sharedInstance hands back the process-wide engine, so the assertions below read the same
        // object the screen configured.
        TRTCCloud cloud = TRTCCloud.sharedInstance(app);
        assertNotNull("the preview view is bound", screen.localView);
        assertSame("the camera previews in the screen's view", screen.localView, cloud.getLocalPreviewView());
        assertEquals(TRTCCloudDef.TRTCRoleAnchor, cloud.getRoom().role);
        assertTrue(cloud.isLocalAudioStarted());

        // The whole pause, stop and destroy sequence is run, so whichever lifecycle step releases
        // the engine has happened before the room and the preview are checked.
        controller.pause().stop().destroy();
        assertNull("closing leaves the room", cloud.getRoom());
        assertNull("and stops the preview", cloud.getLocalPreviewView());
    }

    @Test
    public void withoutTheCameraTheScreenAsksAndPreviewsOnlyOnceGranted() {
        // No camera grant is made in this test, so setup leaves localView unset until a granted
        // result arrives.
        SetBeautyActivity screen = Robolectric.buildActivity(SetBeautyActivity.class).setup().get();
        String[] camera = {Manifest.permission.CAMERA};
        assertNull("no preview before the camera is granted", screen.localView);

        // The result is fed with the screen's own request code, and the results array lines up
        // index by index with the permission array.
        screen.onRequestPermissionsResult(SetBeautyActivity.PERMISSION_REQUEST_CODE, camera,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("未完成授权", ShadowToast.getTextOfLatestToast());
        assertNull(screen.localView);

        screen.onRequestPermissionsResult(SetBeautyActivity.PERMISSION_REQUEST_CODE, camera,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // On a grant, the same screen binds localView and hands it to the engine; passing the
        // screen as context still returns the singleton.
        assertSame(screen.localView, TRTCCloud.sharedInstance(screen).getLocalPreviewView());
    }

    @Test
    public void aRoomThatCannotBeEnteredIsLeftWithTheScreenStillUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SetBeautyActivity screen = Robolectric.buildActivity(SetBeautyActivity.class).setup().get();
        // The inner listener is made with the screen both as its outer instance and as its
        // argument, so its callbacks act on this screen.
        SetBeautyActivity.RemoteVideoListener listener = screen.new RemoteVideoListener(screen);

        // entering fails, the screen leaves the room, and the engine reports the exit
        listener.onError(-3301, "enter room failed", null);
        assertNull(TRTCCloud.sharedInstance(screen).getRoom());
        // The exit report that follows a failed entry must leave the screen open, so isFinishing
        // stays false.
        listener.onExitRoom(0);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theBeautySwitchIsWhatACallsCameraPreviewReads() {
        BeautySetActivity page = Robolectric.buildActivity(BeautySetActivity.class).setup().get();
        // setChecked fires the switch's listener, so the session flags change without a simulated
        // click.
        page.binding.featureSwitch.setChecked(true);
        // SelfRtcPreviewUi adds its beauty processor only under both conditions
        assertTrue(UserSession.isBeautyEnabled() && UserSession.isBeautyAllowed());
        // Turning the switch off clears the enabled flag; the allowed flag is not checked here.
        page.binding.featureSwitch.setChecked(false);
        assertFalse(UserSession.isBeautyEnabled());
    }
}
