/*
 * Checks RtcCallSignalClient.pending against a Transport that answers every path with fixed
 * events. The client asks rtc/calls/signals/pending once and returns the events as TaskRunner
 * entries in their order. One event with a different epoch, or two with the same signalId, make
 * the whole call throw IllegalArgumentException. When the enabling supplier answers false it
 * throws IllegalStateException and sends nothing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;

/** The pending-signals poll: every signal must belong to this endpoint and epoch, ids unique per batch. */
public class RtcCallSignalClientTest {

    /**
     * The 32-character hex endpoint id the client is built for; every valid signal carries it.
     */
    private static final String ENDPOINT = "0123456789abcdef0123456789abcdef";

    /**
     * Builds one raw event as a map. Only the id, endpoint and epoch change between tests, and the
     * target device, sequence and state version stay fixed.
     */
    private static Map<String, Object> signal(String id, String endpoint, long epoch) {
        Map<String, Object> m = new HashMap<>();
        m.put("signalId", id);
        m.put("endpointId", endpoint);
        m.put("epoch", epoch);
        m.put("targetDeviceId", "device-1");
        m.put("sequence", 1L);
        m.put("stateVersion", 3L);
        return m;
    }

    /** Answers every path with the given events and remembers the paths. */
    private static final class Reply implements Transport {
        final List<String> paths = new ArrayList<>();
        final Map<String, Object> body = new HashMap<>();

        /**
         * The events go under the "events" key, and the same body answers every call.
         */
        Reply(Object events) {
            body.put("events", events);
        }

        @Override
        public Object send(String path, Map<String, ?> request, Continuation<? super Map<String, ?>> continuation) {
            paths.add(path);
            return body;
        }
    }

    @SuppressWarnings("unchecked")
    private static List<TaskRunner> pending(RtcCallSignalClient client) throws InterruptedException {
        // runBlocking runs the suspend call on the test thread and returns its result. An
        // exception thrown by pending comes out of runBlocking, which is what lets assertThrows
        // see it.
        return (List<TaskRunner>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> client.pending((Continuation<? super List<TaskRunner>>) continuation));
    }

    @Test
    public void signalsOfThisEndpointAndEpochArePolled() throws Exception {
        Reply reply = new Reply(Arrays.asList(signal("s1", ENDPOINT, 7L), signal("s2", ENDPOINT, 7L)));
        // The client is built from the endpoint, epoch 7, the reply transport and a supplier that
        // answers true.
        List<TaskRunner> signals = pending(new RtcCallSignalClient(ENDPOINT, 7L, reply, () -> true));
        assertEquals(Arrays.asList("rtc/calls/signals/pending"), reply.paths);
        assertEquals(2, signals.size());
        // Signals keep the order of the events: s2 was sent second and comes back second.
        assertEquals("s2", signals.get(1).getSignalId());
    }

    @Test
    public void aForeignSignalOrARepeatedIdRejectsTheBatch() {
        // The event carries epoch 8 while the client expects 7, so the batch is refused.
        RtcCallSignalClient client = new RtcCallSignalClient(ENDPOINT, 7L,
                new Reply(Arrays.asList(signal("s1", ENDPOINT, 8L))), () -> true);
        assertThrows(IllegalArgumentException.class, () -> pending(client));
        // Both events are valid on their own, but they share the id s1, and that rejects the whole
        // batch.
        RtcCallSignalClient repeated = new RtcCallSignalClient(ENDPOINT, 7L,
                new Reply(Arrays.asList(signal("s1", ENDPOINT, 7L), signal("s1", ENDPOINT, 7L))), () -> true);
        assertThrows(IllegalArgumentException.class, () -> pending(repeated));
    }

    @Test
    public void aSwitchedOffClientDoesNotAsk() {
        Reply reply = new Reply(new ArrayList<>());
        assertThrows(IllegalStateException.class,
                () -> pending(new RtcCallSignalClient(ENDPOINT, 7L, reply, () -> false)));
        // No path was recorded, so the disabled client threw before calling the transport.
        assertEquals(0, reply.paths.size());
    }
}
