/*
 * Calls ChatMessageWrapper's static checks directly with plain values, with no chat screen
 * involved. Each test makes a call that must pass and then variants that change one or two
 * arguments and must throw IllegalArgumentException. recordRoute keeps the version it has recorded
 * for a pair across calls, so its test depends on the order of its three calls. That test uses ids
 * 7 and 8, apart from the 1 and 2 the other tests use.
 */
package unnamed;

import static org.junit.Assert.assertThrows;

import org.junit.Test;

/** The checks that a self-IM route and a notified message pass before a chat opens on them. */
public class ChatMessageWrapperTest {
    /**
     * A full-form message id that the notification checks accept; the short self:x below is
     * refused.
     */
    private static final String ID = "self:0123456789abcdef0123456789abcdef";

    @Test
    public void aRouteMustBeThisConversationsOnAKnownProvider() {
        // Both TIM here and OPENFIRE in the record test are accepted, while XMPP is refused.
        ChatMessageWrapper.validateRoute(1, 2, 1, 2, 1, "TIM", "ACTIVE", 3, true);
        // The third argument, 5, no longer matches the first.
        assertThrows(IllegalArgumentException.class,
                () -> ChatMessageWrapper.validateRoute(1, 2, 5, 2, 1, "OPENFIRE", "ACTIVE", 3, true));
        // The only change from an accepted call is the fifth argument, which goes from 1 to 2.
        assertThrows(IllegalArgumentException.class,
                () -> ChatMessageWrapper.validateRoute(1, 2, 1, 2, 2, "OPENFIRE", "ACTIVE", 3, true));
        assertThrows(IllegalArgumentException.class,
                () -> ChatMessageWrapper.validateRoute(1, 2, 1, 2, 1, "XMPP", "ACTIVE", 3, true));
        // A call whose first and second ids are equal is refused.
        assertThrows(IllegalArgumentException.class,
                () -> ChatMessageWrapper.validateRoute(1, 1, 1, 1, 1, "OPENFIRE", "ACTIVE", 3, true));
    }

    @Test
    public void aRecordedRouteNeverGoesBackToAnOlderVersion() {
        // Version 4 is recorded for this pair.
        ChatMessageWrapper.recordRoute(7, 8, 7, 8, 1, "OPENFIRE", "ACTIVE", 4, true);
        // Version 3 comes after the recorded 4 and is refused.
        assertThrows(IllegalArgumentException.class,
                () -> ChatMessageWrapper.recordRoute(7, 8, 7, 8, 1, "OPENFIRE", "ACTIVE", 3, true));
        // Version 5 is above the recorded 4 and is accepted.
        ChatMessageWrapper.recordRoute(7, 8, 7, 8, 1, "OPENFIRE", "ACTIVE", 5, true);
    }

    @Test
    public void aNotifiedMessageIsTheNamedOneFromThePeerAndDelivered() {
        // Accepted with 2 and 1 as the fifth and sixth arguments and ROUTED as the state.
        ChatMessageWrapper.validateNotification(1, 2, ID, ID, 2, 1, "ROUTED");
        // Swapping those two to 1 and 2 makes validateNotification refuse it.
        assertThrows(IllegalArgumentException.class,
                () -> ChatMessageWrapper.validateNotification(1, 2, ID, ID, 1, 2, "ROUTED"));
        // REJECTED in place of ROUTED is refused.
        assertThrows(IllegalArgumentException.class,
                () -> ChatMessageWrapper.validateNotification(1, 2, ID, ID, 2, 1, "REJECTED"));
        // The short id self:x is refused even though both id arguments agree.
        assertThrows(IllegalArgumentException.class,
                () -> ChatMessageWrapper.validateNotification(1, 2, "self:x", "self:x", 2, 1, "ROUTED"));
        // a recent conversation's last message may be one's own
        ChatMessageWrapper.validateRecentNotification(1, 2, ID, ID, 1, 2, "READY");
    }
}
