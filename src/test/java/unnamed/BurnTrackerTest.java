/*
 * Drives BurnTracker, built with the same three numbers in each test, using receipts built as maps
 * and actions wrapped in an envelope JSON object. updateState and openImage take a message id plus
 * two clock readings, while getState and remainingMillis take one, so each assertion checks the
 * state at a chosen moment. The tests cover the move from WAITING to OPENED to EXPIRED and timing
 * taken from the server's window rather than from a clock that runs ahead. They also cover
 * refusals for the wrong peer and for an inconsistent expiry.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

/** Burn-after-read images in the self-IM chat: the receipt rules that the image viewer rests on. */
public class BurnTrackerTest {
    /**
     * A fixed 32-character id, from which the message id is built so that both refer to the same
     * image.
     */
    private static final String BURN_ID = "0123456789abcdef0123456789abcdef";
    private static final String MESSAGE_ID = "self:" + BURN_ID;

    /**
     * Builds a receipt body. burnSeconds is always 10 here, so a consistent receipt has
     * burnExpiresAt equal to burnOpenedAt plus 10000, for example 1000 and 11000.
     */
    private static Map<String, Object> receipt(String state, long openedAt, long expiresAt, long serverTime) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("burnAfterRead", true);
        map.put("burnId", BURN_ID);
        map.put("burnSeconds", 10);
        map.put("burnState", state);
        map.put("burnOpenedAt", openedAt);
        map.put("burnExpiresAt", expiresAt);
        map.put("serverTime", serverTime);
        map.put("url", "https://img.example.com/burn.jpg");
        return map;
    }

    /**
     * Wraps a receipt in the envelope openImage reads. ownerUid is fixed at 1 while peerUid
     * varies, so a peer other than 2 can be tried.
     */
    private static JsonObject action(long peerUid, Map<String, Object> body) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("protocolVersion", 1);
        envelope.put("ownerUid", 1);
        envelope.put("peerUid", peerUid);
        envelope.put("routeVersion", 3);
        envelope.put("messageId", MESSAGE_ID);
        // The envelope copies the body's serverTime so the two agree.
        envelope.put("serverTime", body.get("serverTime"));
        envelope.put("body", body);
        return new Gson().toJsonTree(envelope).getAsJsonObject();
    }

    @Test
    public void openedImageCountsDownOnTheDeviceClockAndNeverGoesBackToWaiting() {
        BurnTracker tracker = new BurnTracker(1, 2, 3);
        // A waiting receipt only records the state, and nothing is timed yet.
        tracker.updateState(MESSAGE_ID, receipt("WAITING", 0, 0, 5_000), 100, 100);
        assertEquals("WAITING", tracker.getState(MESSAGE_ID, 100));

        // Opened at server time 1000, expires 11000, server now 5000: 6 s left from device time 2000.
        String url = tracker.openImage(action(2, receipt("OPENED", 1_000, 11_000, 5_000)), MESSAGE_ID, 2_000, 2_000, true);
        assertEquals("https://img.example.com/burn.jpg", url);
        // 6000 is expiry 11000 minus server time 5000, counted from device time 2000, so none of
        // it has elapsed at 2000.
        assertEquals(6_000, tracker.remainingMillis(MESSAGE_ID, 2_000));

        // A later WAITING receipt arrives after the image has been opened.
        tracker.updateState(MESSAGE_ID, receipt("WAITING", 0, 0, 6_000), 3_000, 3_000);
        // The state stays OPENED, because a receipt cannot move an opened image back to waiting.
        assertEquals("OPENED", tracker.getState(MESSAGE_ID, 3_000));
        // At device time 8000, which is 6000 ms past 2000, the window is used up and the state is
        // EXPIRED.
        assertEquals("EXPIRED", tracker.getState(MESSAGE_ID, 8_000));
        // An expired image cannot be opened again, even with the same receipt.
        assertThrows(IllegalStateException.class,
                () -> tracker.openImage(action(2, receipt("OPENED", 1_000, 11_000, 5_000)), MESSAGE_ID, 8_000, 8_000, true));
    }

    @Test
    public void openedImageKeepsTheServerWindowWhenTheMonotonicClockIsAhead() {
        BurnTracker tracker = new BurnTracker(1, 2, 3);
        // 6 s left by the server; the monotonic clock reads 50000 while the device clock reads 2000.
        String url = tracker.openImage(action(2, receipt("OPENED", 1_000, 11_000, 5_000)), MESSAGE_ID, 2_000, 50_000, true);
        assertEquals("https://img.example.com/burn.jpg", url);
        // 6000 remains at the opening reading, so the window is the server's 6 s, neither
        // stretched nor shortened by the 50000 reading.
        assertEquals(6_000, tracker.remainingMillis(MESSAGE_ID, 50_000));
    }

    @Test
    public void receiptsOutsideTheConversationOrWithBadTimingAreRefused() {
        BurnTracker tracker = new BurnTracker(1, 2, 3);
        // The action's peer is 99 where the accepted actions use 2, so the receipt is refused.
        assertThrows(IllegalStateException.class,
                () -> tracker.openImage(action(99, receipt("OPENED", 1_000, 11_000, 5_000)), MESSAGE_ID, 0, 0, true));
        // Expiry must be opened-at plus burnSeconds.
        assertThrows(IllegalStateException.class,
                () -> tracker.updateState(MESSAGE_ID, receipt("OPENED", 1_000, 12_000, 5_000), 0, 0));
        // Both refusals leave no state behind, and the tracker still reports UNKNOWN, so a refused
        // receipt is not stored.
        assertEquals("UNKNOWN", tracker.getState(MESSAGE_ID, 0));
    }
}
