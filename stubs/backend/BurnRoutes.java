/*
 * Stand-in for the burn-after-read part of the app's backend server (which can't be had): a received
 * burn-after-read photo of a self-IM conversation (api/selfIm/conversations/{peer}/burn/{messageId}/open, by its
 * receiver) is opened once and can be seen for 5 s from then (BurnAfterReadMessageUtil.DEFAULT_SECONDS); its status
 * (.../status, by either side) is WAITING before, OPENED while the time runs, EXPIRED after. The answer is the
 * receipt envelope that BurnTracker reads, with the photo's url while it may be seen.
 */
package stubs.backend;

import static stubs.backend.BackendStub.REFUSED;
import static stubs.backend.BackendStub.obj;


import java.util.LinkedHashMap;
import java.util.Map;

final class BurnRoutes {
    private static final long SECONDS = 5;

    private BurnRoutes() {
    }

    static void register(BackendStub s) {
        s.on("api/selfIm/conversations/{}/burn/{}/open", r -> receipt(s.store, r, true));
        s.on("api/selfIm/conversations/{}/burn/{}/status", r -> receipt(s.store, r, false));
    }

    private static Map<String, Object> receipt(Store st, BackendStub.Req r, boolean open) {
        long peer = r.var(0);
        Store.Message m = null;
        for (Store.Message each : st.conversation(r.me().id, peer)) {
            if (MessageRoutes.selfId(each).equals(r.vars.get(1))) m = each;
        }
        if (m == null || !"IMAGE".equals(m.type) || m.body.get("burnAfterRead") == null
                || !m.body.get("burnAfterRead").getAsBoolean() || open && m.to != r.me().id) {
            throw new BackendStub.Fail(REFUSED, "阅后图片不存在");
        }
        long now = System.currentTimeMillis();
        synchronized (st) {
            if (open && !m.body.has("burnOpenedAt")) m.body.addProperty("burnOpenedAt", now);
        }
        long opened = m.body.has("burnOpenedAt") ? m.body.get("burnOpenedAt").getAsLong() : 0;
        long expires = opened == 0 ? 0 : opened + SECONDS * 1000;
        String state = opened == 0 ? "WAITING" : now < expires ? "OPENED" : "EXPIRED";
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("burnAfterRead", true);
        body.put("burnId", MessageRoutes.selfId(m).substring(5));
        body.put("burnSeconds", SECONDS);
        body.put("burnState", state);
        body.put("burnOpenedAt", opened);
        body.put("burnExpiresAt", expires);
        body.put("serverTime", now);
        if (!"EXPIRED".equals(state)) body.put("url", m.body.get("url").getAsString());
        return obj("protocolVersion", 1, "ownerUid", r.me().id, "peerUid", peer, "routeVersion", m.routeVersion,
                "messageId", MessageRoutes.selfId(m), "serverTime", now, "body", body);
    }
}
