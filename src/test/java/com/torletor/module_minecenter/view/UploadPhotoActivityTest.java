/*
 * Seeds a user's album with two photos on the backend, opens the album page, and checks that it
 * lists both and counts them against six in its label.
 */
package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.torletor.module_login.LoginTestSupport;
import com.torletor.module_minecenter.databinding.UserActUploadAlbumPhotoLayBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.backend.BackendStub;
import stubs.backend.Store;
import unnamed.UserSession;

/** My album: the photos that the server holds, counted against the limit of six. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploadPhotoActivityTest extends LoginTestSupport {

    @Test
    public void showsTheAlbumFromTheServer() throws Exception {
        String token = backend.seedUser("13800000067", "album", 1, 0);
        Store.User me = backend.user(token);
        List<Map<String, Object>> album = new ArrayList<>();
        album.add(BackendStub.obj("id", 1, "img", "avatar/a.png", "status", 1, "hasChoice", 0));
        // The two entries differ in status, 1 and 0, and the label still reads 2/6, so the count
        // takes in each photo whatever its status.
        album.add(BackendStub.obj("id", 2, "img", "avatar/b.png", "status", 0, "hasChoice", 0));
        // albums is keyed by user id, so the photos go under the seeded user's id before the page
        // asks for them.
        backend.store.albums.put(me.id, album);
        UserSession.setUserToken(token);

        UploadPhotoActivity page = Robolectric.buildActivity(UploadPhotoActivity.class).setup().visible().get();
        UserActUploadAlbumPhotoLayBinding b = (UserActUploadAlbumPhotoLayBinding) page.getBinding();
        // The list arrives asynchronously, so the label is read only once the adapter holds both
        // rows.
        waitFor(() -> page.getAdapter().getData().size() == 2);
        assertEquals("个人生活相册 (2/6)", b.albumLabelOne.getText().toString());
    }
}
