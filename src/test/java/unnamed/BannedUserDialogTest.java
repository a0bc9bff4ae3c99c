/*
 * Opens a banned user's profile under the full BaseApplication and checks that a ban notice
 * appears and that its button closes the page. The backend seeds two users, signs in as one and
 * records a ban event against the other. The page is made visible, and the test waits until the
 * latest dialog is showing, because the dialog appears only after the page has done its loading.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.torletor.cdx.R;
import com.torletor.lib_base.cdx.base.BaseApplication;
import com.torletor.module_login.LoginTestSupport;
import com.torletor.module_minecenter.view.PersonalCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Opening the profile of a banned user: the ban notice shows instead of the profile, and its button leaves the page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BannedUserDialogTest extends LoginTestSupport {

    @Test
    public void aBannedUsersProfileShowsTheNoticeAndItsButtonLeaves() throws Exception {
        UserSession.setUserToken(backend.seedUser("13800000078", "Hal", 1, 0));
        // Only the id is kept, because the page is opened on this user.
        long peer = backend.user(backend.seedUser("13800000079", "Ivy", 2, 0)).id;
        // The ban event is recorded before the page opens, so the page's first load already sees
        // it.
        backend.store.addEvent("ban", 0, peer, "违规", 7);

        // The page takes the profile's user id from the userId extra, passed as a string.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class).putExtra("userId", String.valueOf(peer));
        // visible() attaches the window, so a dialog shown by the page can be found and clicked.
        PersonalCenterActivity page = Robolectric.buildActivity(PersonalCenterActivity.class, intent).setup().visible().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(BannedUserDialog.USER_BANNED_TITLE, ((TextView) notice.findViewById(R.id.commonTvPeerBannedTitle)).getText().toString());
        // The notice is shown without closing the page.
        assertFalse(page.isFinishing());

        click(notice.findViewById(R.id.commonBtnPeerBannedKnow));
        assertFalse(notice.isShowing());
        // Only the button closes the page: the dialog is dismissed and the activity is finishing.
        assertTrue(page.isFinishing());
    }
}
