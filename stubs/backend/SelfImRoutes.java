/*
 * Stand-in for the self-IM device part of the app's backend server (which can't be had), over the
 * XMPP server that is had: Debian's Prosody, configured by stubs/prosody and started by the start
 * harness and the tests (SelfImHost), which name it through the system properties selfim.domain,
 * selfim.port and selfim.httpPort. A device credential (api/selfIm/devices) is issued for that
 * host, its account u<uid> registered there with the device's password; the device's state is
 * VERIFIED only while Prosody's mod_selfim holds the handshake of that device's session, and a
 * revoked device is REVOKED. The server's pushes go out through mod_selfim to the user's devices:
 * a chat hint (the message's self: id, from the sender's account) for each message routed, and an
 * rtc_signal headline for each call created. Speed-match offers (a man's open "matching" of
 * MainRoutes) are handed to a woman's verified device by api/selfIm/match-signals/pending, each
 * event once acknowledged or rejected. Field names follow SelfImDeviceCredentialBean,
 * SelfImDeviceStateBean, TaskRunner and MatchControlParser.
 */
package stubs.backend;

import static stubs.backend.BackendStub.REFUSED;
import static stubs.backend.BackendStub.obj;

import com.google.gson.Gson;

import stubs.backend.BackendStub.Fail;
import stubs.backend.BackendStub.Req;
import stubs.backend.Store.Event;
import stubs.backend.Store.User;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SelfImRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    private SelfImRoutes() {
    }

    static void register(BackendStub s) {
        Store st = s.store;
        s.on("api/selfIm/devices", r -> {
            String domain = System.getProperty("selfim.domain");
            if (domain == null) throw new Fail(REFUSED, "no self-IM server");
            String device = random(16);
            String password = device + "." + random(16);
            call("PUT", "account/u" + r.me().id, password);
            st.selfImDevices.put(device, r.me().id);
            return obj("protocolVersion", 1, "deviceId", device, "account", "u" + r.me().id, "domain", domain,
                    "resource", "s_" + device, "password", password, "host", domain,
                    "port", Integer.parseInt(System.getProperty("selfim.port")), "tlsRequired", true, "chatReady", true,
                    "expiresAt", System.currentTimeMillis() + 86_400_000L);
        });
        s.on("api/selfIm/devices/{}", r -> state(st, r, false));
        s.on("api/selfIm/devices/{}/revoke", r -> state(st, r, true));
        s.on("api/selfIm/match-signals/pending", r -> {
            String device = r.str("deviceId");
            if (!Long.valueOf(r.me().id).equals(st.selfImDevices.get(device))) throw new Fail(REFUSED, "device unknown");
            long now = System.currentTimeMillis();
            List<Object> events = new ArrayList<>();
            for (Event e : st.events("matching")) {
                User man = st.users.get(e.from);
                String source = String.format("%032x", e.id);
                String id = BackendStub.hex("SHA-256", "match/" + man.id + "/" + r.me().id + "/APPLY/" + e.amount + "/" + source);
                if (e.endTime != 0 || now >= e.time + 60_000L || man.sex == r.me().sex || st.blockedEither(man.id, r.me().id)
                        || answered(st, r.me().id, id) || events.size() == 32) continue;
                events.add(obj("eventId", id, "kind", "APPLY", "ownerUid", r.me().id, "deviceId", device,
                        "sourceStartSeconds", e.time / 1000, "sourceId", source, "createdAtMillis", e.time,
                        "expiresAtMillis", e.time + 60_000L, "content", obj("uid", man.id, "callType", e.amount,
                                "pcAnswerOnly", 0, "avatar", man.avatar == null ? "" : man.avatar, "userName", man.userName, "benefitType", "",
                                "answerPriceText", (e.amount == 3 ? 30 : 20) + "金币/分钟", "realVideoFirstWave", 0,
                                "realVideoFirstWaveSeconds", 0)));
            }
            return obj("protocolVersion", 1, "ownerUid", r.me().id, "deviceId", device, "serverTimeMillis", now, "events", events);
        });
        s.on("api/selfIm/match-signals/{}/ack", r -> {
            st.addEvent("matchAck", r.me().id, 0, r.vars.get(0), 0);
            return obj("acknowledged", true);
        });
    }

    /** The state of the caller's device, revoked first when asked. */
    private static Object state(Store st, Req r, boolean revoke) {
        String device = r.vars.get(0);
        Long owner = st.selfImDevices.get(device);
        if (owner == null || owner != r.me().id) throw new Fail(REFUSED, "device unknown");
        if (revoke) st.addEvent("selfImRevoke", owner, 0, device, 0);
        boolean revoked = !st.events("selfImRevoke").stream().noneMatch(e -> e.text.equals(device));
        boolean verified = !revoked && call("GET", "handshake/u" + owner + "/s_" + device, null) == 204;
        return obj("deviceId", device, "state", revoked ? "REVOKED" : verified ? "VERIFIED" : "PENDING",
                "verifiedUntil", verified ? System.currentTimeMillis() + 300_000L : 0L, "chatReady", verified);
    }

    /** Whether the user already acknowledged or passed on this offer. */
    private static boolean answered(Store st, long me, String eventId) {
        for (Event e : st.events("matchAck")) if (e.from == me && e.text.equals(eventId)) return true;
        for (Event e : st.events("matchReject")) if (e.from == me && e.text.equals(eventId)) return true;
        return false;
    }

    /** The chat hint of a routed message, to each device of its receiver, from the sender's account. */
    static void hint(Store st, Store.Message m) {
        push(st, m.to, "u" + m.from + "@" + System.getProperty("selfim.domain"), "chat", MessageRoutes.selfId(m), null);
    }

    /** A headline from the server's domain to each device of the user, its body one JSON object with the device's id. */
    static void headline(Store st, long uid, Map<String, Object> body) {
        for (Map.Entry<String, Long> d : devices(st, uid)) {
            body.put("targetDeviceId", d.getKey());
            send(uid, d.getKey(), obj("from", System.getProperty("selfim.domain"), "type", "headline",
                    "body", new Gson().toJson(body)));
        }
    }

    private static void push(Store st, long uid, String from, String type, String id, String body) {
        for (Map.Entry<String, Long> d : devices(st, uid)) send(uid, d.getKey(), obj("from", from, "type", type, "id", id, "body", body));
    }

    private static List<Map.Entry<String, Long>> devices(Store st, long uid) {
        List<Map.Entry<String, Long>> out = new ArrayList<>();
        if (System.getProperty("selfim.domain") == null) return out;
        for (Map.Entry<String, Long> d : st.selfImDevices.entrySet()) if (d.getValue() == uid) out.add(d);
        return out;
    }

    private static void send(long uid, String device, Map<String, Object> stanza) {
        stanza.put("to", "u" + uid + "@" + System.getProperty("selfim.domain") + "/s_" + device);
        call("POST", "push", new Gson().toJson(stanza));
    }

    /** A request to mod_selfim over Prosody's HTTP server on loopback; its status, or 0 when unreachable. */
    private static int call(String method, String path, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://" + System.getProperty("selfim.domain") + ":"
                    + System.getProperty("selfim.httpPort") + "/selfim/" + path).openConnection();
            c.setRequestMethod(method);
            c.setConnectTimeout(2000);
            c.setReadTimeout(2000);
            if (body != null) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = c.getResponseCode();
            c.disconnect();
            return code;
        } catch (IOException e) {
            return 0;
        }
    }

    private static String random(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder out = new StringBuilder();
        for (byte x : b) out.append(String.format("%02x", x));
        return out.toString();
    }
}
