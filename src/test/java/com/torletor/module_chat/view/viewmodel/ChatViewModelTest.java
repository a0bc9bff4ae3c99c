/*
 * Checks that loading a chat peer's info through ChatViewModel records the peer's VIP flag in
 * UserSession under a key built from the peer's id. Two users are seeded in the backend and the
 * test logs in as the first by setting its token and id in UserSession. It then waits on the
 * peerVipUpdated LiveData before reading the flag back.
 */
package com.torletor.module_chat.view.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.torletor.module_login.LoginTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.Store;
import unnamed.UserSession;

/** The chat screen's peer data (ChatC2CFragment loads it through loadUserChatInfo), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatViewModelTest extends LoginTestSupport {

    @Test
    public void loadingAChatStoresThePeersVipFlag() throws Exception {
        String token = backend.seedUser("13800000631", "me", 1, 0);
        Store.User peer = backend.user(backend.seedUser("13800000632", "vip-peer", 2, 0));
        // The peer is marked VIP in the backend's store only after seeding, so the flag can reach
        // the app only through the load request.
        peer.vip = 1;
        UserSession.setUserToken(token);
        UserSession.setUserId(String.valueOf(backend.user(token).id));
        String key = "userLocal_ChatPeerVip_" + peer.id;
        // Starting from false shows that the later true comes from the load and was not left in
        // the session.
        assertFalse(UserSession.getBoolean(key, false));

        // The load answers on another thread, so waitFor keeps idling the main looper until
        // peerVipUpdated turns true.
        ChatViewModel model = new ChatViewModel();
        model.loadUserChatInfo(String.valueOf(peer.id));
        waitFor(() -> Boolean.TRUE.equals(model.getPeerVipUpdated().getValue()));
        assertTrue(UserSession.getBoolean(key, false));
        UserSession.putBoolean(key, false);
    }
}
