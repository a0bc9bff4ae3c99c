/*
 * Tests TUICallingAction against an outgoing SelfRtcCallUi. Opening the UI makes it current and
 * sets the shared status to Waiting, and with no verified endpoint the action does not own the
 * call, so camera and accept requests are refused. The first hangup succeeds, closes the UI and
 * sets the status to None, while a second hangup is refused. Results from the shared callback are
 * appended to one list in order.
 */
package com.tencent.qcloud.tuikit.tuicallkit.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.tencent.qcloud.tuikit.TUICommonDefine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallkit.selfrtc.SelfRtcCallUi;
import com.torletor.lib_http.bean.CallApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.RtcEndpointRuntime;
import unnamed.RtcOutgoingJournal;

/** Call actions go to the open self-RTC call UI, which refuses media once it no longer owns the call. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TUICallingActionTest {
    /**
     * Collects callback outcomes in call order, with each error carrying its code.
     */
    private final List<String> results = new ArrayList<>();

    private final TUICommonDefine.Callback callback = new TUICommonDefine.Callback() {
        @Override
        public void onSuccess() {
            results.add("ok");
        }

        @Override
        public void onError(int errCode, String errMsg) {
            results.add("error " + errCode);
        }
    };

    private SelfRtcCallUi openOutgoing(FragmentActivity activity) {
        // The endpoint runtime is new and has no verified device, which is why the action later
        // does not own the call.
        CallApplication application = new CallApplication("1", "s", "2", 3, 0L, "LIVEKIT", 1L, "p", false, null, null, null);
        return SelfRtcCallUi.open(activity, application, new RtcOutgoingJournal.RtcOutgoingEntry(new JsonObject()),
                new RtcEndpointRuntime(activity), true, 0L);
    }

    @Test
    public void hangupEndsTheCallUiAndMediaIsRefusedWithoutAVerifiedEndpoint() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The status manager is a shared instance, read before and after the hangups to see their
        // effect on the call status.
        TUICallingStatusManager status = TUICallingStatusManager.sharedInstance(activity);
        SelfRtcCallUi ui = openOutgoing(activity);
        assertSame(ui, SelfRtcCallUi.current());
        assertEquals(TUICallDefine.Status.Waiting, status.getCallStatus());

        TUICallingAction action = new TUICallingAction(activity);
        // No self-IM device is verified, so the runtime is not current and the UI does not own the call.
        assertFalse(action.isCurrentUiOwner());
        action.openCameraByUser(TUICommonDefine.Camera.Front, null, callback);
        action.accept(callback);
        action.hangup(callback);
        action.hangup(callback);
        // Expected order: camera refused, accept refused, first hangup ok, and second hangup
        // refused once no call UI is left.
        assertEquals(List.of("error " + TUICallDefine.ERROR_REQUEST_REFUSED, "error " + TUICallDefine.ERROR_REQUEST_REFUSED,
                "ok", "error " + TUICallDefine.ERROR_REQUEST_REFUSED), results);
        // The successful hangup has cleared the current UI and set the status back to None.
        assertNull(SelfRtcCallUi.current());
        assertEquals(TUICallDefine.Status.None, status.getCallStatus());
    }

}
