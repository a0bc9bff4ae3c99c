/*
 * Runs RtcPublicCallClient for uid 7 against a fake transport that logs every path and returns the
 * canned reply stored for it, with a local clock fixed at 1_000 and a session flag the tests can
 * clear. The paths list therefore counts the requests actually sent, which is how the tests tell a
 * refusal made before sending from one made on the reply.
 */
package com.torletor.lib_rtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.RouteDecision;
import unnamed.RtcEndpoint;
import unnamed.Transport;

/** The RTC API client's rules on the server's replies: the endpoint it prepares and the route it accepts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RtcPublicCallClientTest {
    private static final String ENDPOINT = "0123456789abcdef0123456789abcdef";
    private final Map<String, Map<String, Object>> replies = new HashMap<>();
    private final List<String> paths = new ArrayList<>();
    private boolean sessionActive = true;
    private final Transport transport = (path, body, continuation) -> {
        paths.add(path);
        // A path with no stored reply gets null.
        return replies.get(path);
    };
    private final RtcPublicCallClient client =
            new RtcPublicCallClient(7L, transport, () -> sessionActive, () -> 1_000L, null);

    /**
     * The reply echoes uid 7 and ENDPOINT and sets the server clock to 50_000, so
     * authenticatedUntil minus 50_000 is the time the server grants.
     */
    private static Map<String, Object> prepared(long authenticatedUntil) {
        Map<String, Object> reply = new HashMap<>();
        reply.put("protocolVersion", 1L);
        reply.put("uid", 7L);
        reply.put("endpointId", ENDPOINT);
        reply.put("epoch", 3L);
        reply.put("serverTimeMillis", 50_000L);
        reply.put("authenticatedUntilMillis", authenticatedUntil);
        reply.put("identityProtocol", 1L);
        reply.put("keyExchangeProtocol", 1L);
        reply.put("e2eeRequired", true);
        return reply;
    }

    private static Map<String, Object> route(String provider, boolean e2ee) {
        Map<String, Object> reply = new HashMap<>();
        reply.put("protocolVersion", 1L);
        reply.put("mediaProvider", provider);
        reply.put("policyVersion", 0L);
        reply.put("routeReason", "default");
        reply.put("e2eeRequired", e2ee);
        return reply;
    }

    private <T> T run(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super T>, Object> block)
            throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    @Test
    public void preparedEndpointLivesAtMostFiveMinutesOfTheServersGrant() throws Exception {
        replies.put("rtc/devices/prepare", prepared(50_000L + 600_000L));
        RtcEndpoint endpoint = run((scope, c) -> client.prepare(ENDPOINT, c));
        // The server grants 600_000 ms, but the endpoint expires at the local 1_000 plus 300_000,
        // so the client caps the lifetime at five minutes and counts it from its own clock.
        assertEquals(new RtcEndpoint(7L, ENDPOINT, 3L, 1_000L + 300_000L), endpoint);
        assertEquals(endpoint, client.latestEndpoint());
    }

    @Test
    public void routeMustPairLiveKitWithEndToEndEncryption() throws Exception {
        replies.put("rtc/calls/route", route("LIVEKIT", true));
        RouteDecision decision = run((scope, c) -> client.route(9L, 3, c));
        assertEquals(new RouteDecision("LIVEKIT", 0L, "default"), decision);

        replies.put("rtc/calls/route", route("LIVEKIT", false));
        // The same provider without e2eeRequired is rejected only after the reply arrives, so this
        // request is still logged.
        assertThrows(IllegalArgumentException.class, () -> run((scope, c) -> client.route(9L, 3, c)));
        // A call to oneself is refused before anything is sent.
        assertThrows(IllegalArgumentException.class, () -> run((scope, c) -> client.route(7L, 3, c)));
        // Two paths: the accepted route and the rejected one; the call to uid 7, the client's own,
        // added none.
        assertEquals(2, paths.size());
    }

    @Test
    public void nothingIsSentOnceTheLoginSessionEnded() {
        sessionActive = false;
        replies.put("rtc/calls/route", route("TRTC", false));
        assertThrows(IllegalStateException.class, () -> run((scope, c) -> client.route(9L, 2, c)));
        // With the session flag off the client throws before using the transport, so nothing is
        // logged even though a reply is waiting.
        assertEquals(0, paths.size());
    }
}
