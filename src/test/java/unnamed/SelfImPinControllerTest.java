/*
 * Each test seeds two users, signs in as Ann through UserSession, and calls the
 * SelfImPinController singleton with callbacks that write their answer into a shared
 * AtomicReference. The helper pin sends a pin request and blocks until that answer arrives. The
 * tests then check the controller's local pinned state and the PIN events the backend recorded.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torletor.lib_base.cdx.base.BaseApplication;
import com.torletor.module_login.LoginTestSupport;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Pinning a self-IM conversation through the server's conversation preferences. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SelfImPinControllerTest extends LoginTestSupport {
    private long me;
    private long peer;
    /**
     * Null means no answer has come yet; waitFor polls until it is non-null, so the reference must
     * be cleared before a second request in the same test.
     */
    private final AtomicReference<Boolean> result = new AtomicReference<>();

    @Before
    public void setUp() {
        String token = backend.seedUser("13800000031", "Ann", 2, 0);
        // Ben's id is the conversation target; Ann is the owner.
        peer = backend.user(backend.seedUser("13800000032", "Ben", 1, 0)).id;
        me = backend.user(token).id;
        UserSession.setUserToken(token);
        UserSession.setUserId(String.valueOf(me));
    }

    private void pin(long target) throws InterruptedException {
        // The callback is a Kotlin function type seen from Java, so it has to return
        // Unit.INSTANCE.
        SelfImPinController.INSTANCE.pinMessage(me, target, true, ok -> {
            result.set(ok);
            return Unit.INSTANCE;
        });
        waitFor(() -> result.get() != null);
    }

    @Test
    public void anAcceptedPinIsKeptForTheOwnerAndThePeer() throws Exception {
        pin(peer);

        assertEquals(Boolean.TRUE, result.get());
        assertTrue(SelfImPinController.INSTANCE.isMessagePinned(me, peer));
        assertEquals(1, backend.store.events("selfIm:PIN").size());
    }

    @Test
    public void deletingAllChatsUnpinsTheConversationsTheListCleared() throws Exception {
        pin(peer);
        // the recent list hands over the conversations it cleared under its session, the login token
        SelfImPinController.INSTANCE.updateClearedMessageIds(me, UserSession.getUserToken(), java.util.Set.of(peer));
        // Cleared so that the wait below is not satisfied at once by the TRUE that the earlier pin
        // left.
        result.set(null);
        SelfImPinController.INSTANCE.sendOperationRequest(me, 0L, "DELETE_ALL", null, ok -> {
            result.set(ok);
            return Unit.INSTANCE;
        });
        waitFor(() -> result.get() != null);

        assertEquals(Boolean.TRUE, result.get());
        assertFalse(SelfImPinController.INSTANCE.isMessagePinned(me, peer));
    }

    @Test
    public void aPinTheServerRefusesLeavesTheConversationUnpinned() throws Exception {
        // An id offset from the peer's; the assertions below expect the server to refuse a pin for
        // it.
        long stranger = peer + 1000;
        pin(stranger);

        assertEquals(Boolean.FALSE, result.get());
        assertFalse(SelfImPinController.INSTANCE.isMessagePinned(me, stranger));
        // A refused pin leaves no PIN event in the backend store, and the controller does not mark
        // the conversation as pinned.
        assertTrue(backend.store.events("selfIm:PIN").isEmpty());
    }
}
