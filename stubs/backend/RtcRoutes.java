/*
 * Stand-in for the RTC API of the app's backend server (which can't be had), as RtcPublicCallClient
 * posts it through RtcEndpointRuntime's Transport: each user's call endpoint (rtc/devices/prepare,
 * rtc/devices/capabilities) and the self-hosted calls between two users (rtc/calls/route, create,
 * cancel-create, incoming, and per call view, answer-check, accept, heartbeat, balance and end; the end page
 * api/rtc/calls/{id}/end-page). State is kept per backend: each
 * user's prepared endpoint with its epoch and capabilities, and the calls with their state
 * versions. A call application (api/videoChat/callApply/v2) to a callee with a prepared endpoint gets a
 * self-hosted line. A call is priced from the callee's call price and paid by the caller, per minute begun
 * from the answer (taken on the answer and the heartbeats, credited to the callee). No media server
 * stands behind it: the media side of a call connects nowhere.
 */
package stubs.backend;

import static stubs.backend.BackendStub.BALANCE_LOW;
import static stubs.backend.BackendStub.REFUSED;
import static stubs.backend.BackendStub.obj;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import stubs.backend.BackendStub.Fail;
import stubs.backend.BackendStub.Req;
import stubs.backend.Store.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class RtcRoutes {
    /** How long a prepared endpoint stays authenticated, and how long registered capabilities hold. */
    static final long ENDPOINT_MILLIS = 10 * 60_000L;
    static final long CAPABILITY_MILLIS = 120_000L;
    static final long RING_MILLIS = 45_000L;
    /** How far each permission (accept, heartbeat) lets a party keep its connection and capture. */
    static final long PERMIT_MILLIS = 30_000L;

    /** A user's prepared endpoint: its id, the epoch of its latest preparation, its capabilities. */
    static final class Endpoint {
        String id;
        long epoch;
        long authenticatedUntil;
        JsonElement capabilities;
        long capabilitiesUntil;
    }

    static final class Call {
        String id;
        long recordId;
        String requestId;
        long caller;
        long callee;
        int type;
        String provider;
        String state = "INVITED";
        String endReason;
        long version = 1;
        long created;
        long price;
        /** When the callee answered (0: never) and when the media of both sides was ready (0: not yet). */
        long answeredAt;
        long activeAt;
        long paidMinutes;
        /** Each party's last heartbeat sequence, by user id. */
        final Map<Long, Long> acceptedSequence = new HashMap<>();
        long endedAt;
        long endedBy;
    }

    private final Store st;
    private final Map<Long, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Call> calls = new LinkedHashMap<>();
    /** Request ids withdrawn by cancel-create: they make no call any more. */
    private final Set<String> withdrawn = new HashSet<>();

    private RtcRoutes(Store st) {
        this.st = st;
    }

    static void register(BackendStub s) {
        RtcRoutes rtc = new RtcRoutes(s.store);
        s.on("rtc/devices/prepare", rtc::prepare);
        s.on("rtc/devices/capabilities", rtc::capabilities);
        s.on("rtc/calls/route", rtc::route);
        s.on("rtc/calls/create", rtc::create);
        s.on("rtc/calls/cancel-create", rtc::cancelCreate);
        s.on("rtc/calls/incoming", r -> obj("protocolVersion", 1, "calls", rtc.incoming(r)));
        s.on("rtc/calls/{}/view", r -> rtc.view(r, rtc.call(r, r.vars.get(0))));
        s.on("rtc/calls/{}/answer-check", rtc::answerCheck);
        s.on("rtc/calls/{}/end", rtc::endCall);
        s.on("rtc/calls/{}/accept", rtc::accept);
        s.on("rtc/calls/{}/heartbeat", rtc::heartbeat);
        s.on("rtc/calls/{}/balance", rtc::balance);
        s.on("api/rtc/calls/{}/end-page", rtc::endPage);
        BackendStub.Handler line = s.handler("api/videoChat/callApply/v2");
        s.on("api/videoChat/callApply/v2", r -> rtc.apply(r, line));
    }

    /**
     * A call application: to a callee whose endpoint is prepared and still authenticated, a self-hosted
     * line (SELF_IM signalling, the media provider its capabilities allow, a preflight id); the record is
     * made when the call is created. To any other callee the call kit's line answers.
     */
    private Object apply(Req r, BackendStub.Handler line) {
        User peer = peer(r);
        Endpoint e = endpoints.get(peer.id);
        if (e == null || System.currentTimeMillis() >= e.authenticatedUntil) return line.handle(r);
        if (st.blockedEither(r.me().id, peer.id)) throw new Fail(REFUSED, "对方已将你拉黑");
        int price = SocialRoutes.price(peer, r.num("callType", 3));
        if (r.me().coin < price) return obj("code", BALANCE_LOW, "errorMsg", SocialRoutes.coinsShort(r.me(), price, r.num("callType", 3)));
        return obj("code", 200, "signalProvider", "SELF_IM", "mediaProvider", provider(peer), "rtcPolicyVersion", 1,
                "rtcPreflightId", BackendStub.hex("MD5", r.me().id + ":" + peer.id + ":" + st.newId()),
                "serverTimeMillis", System.currentTimeMillis());
    }

    /** Prepares (again) the caller's endpoint: each preparation starts a new epoch. */
    private Object prepare(Req r) {
        String id = r.str("endpointId");
        if (!id.matches("[a-f0-9]{32}")) throw new Fail(REFUSED, "endpoint invalid");
        Endpoint e = endpoints.get(r.me().id);
        if (e == null || !e.id.equals(id)) {
            e = new Endpoint();
            e.id = id;
            endpoints.put(r.me().id, e);
        }
        e.epoch++;
        e.capabilities = null;
        long now = System.currentTimeMillis();
        e.authenticatedUntil = now + ENDPOINT_MILLIS;
        return obj("protocolVersion", 1, "uid", r.me().id, "endpointId", id, "epoch", e.epoch, "serverTimeMillis", now,
                "authenticatedUntilMillis", e.authenticatedUntil, "identityProtocol", 1, "keyExchangeProtocol", 1,
                "e2eeRequired", true);
    }

    private Object capabilities(Req r) {
        Endpoint e = current(r);
        JsonElement caps = r.params.get("capabilities");
        if (caps == null || !caps.isJsonObject()) throw new Fail(REFUSED, "capabilities missing");
        long now = System.currentTimeMillis();
        e.capabilities = caps;
        e.capabilitiesUntil = Math.min(now + CAPABILITY_MILLIS, e.authenticatedUntil);
        return obj("protocolVersion", 1, "endpointId", e.id, "epoch", e.epoch,
                "capabilityHash", BackendStub.hex("SHA-256", caps.toString()), "expiresAtMillis", e.capabilitiesUntil,
                "serverTimeMillis", now);
    }

    private Object route(Req r) {
        User peer = peer(r);
        String provider = provider(peer);
        return obj("protocolVersion", 1, "mediaProvider", provider, "policyVersion", 1,
                "routeReason", provider.equals("LIVEKIT") ? "peer-livekit" : "peer-without-livekit",
                "e2eeRequired", provider.equals("LIVEKIT"));
    }

    /** Creates the call of a request once; the same request id gives the same call again. */
    private Object create(Req r) {
        Endpoint e = current(r);
        String requestId = r.str("requestId");
        if (!requestId.matches("[a-f0-9]{32}")) throw new Fail(REFUSED, "request invalid");
        for (Call c : calls.values()) {
            if (requestId.equals(c.requestId) && c.caller == r.me().id) return view(r, c);
        }
        if (withdrawn.contains(r.me().id + ":" + requestId)) throw new Fail(REFUSED, "通话申请已取消");
        User peer = peer(r);
        if (st.blockedEither(r.me().id, peer.id)) throw new Fail(REFUSED, "对方已将你拉黑");
        int type = (int) r.num("callType", 0);
        long price = SocialRoutes.price(peer, type);
        if (r.me().coin < price) throw new Fail(BALANCE_LOW, "金币不足");
        Call c = new Call();
        c.id = BackendStub.hex("MD5", requestId + ":" + e.id + ":" + st.newId());
        c.recordId = st.addEvent("call", r.me().id, peer.id, String.valueOf(type), price).id;
        c.requestId = requestId;
        c.caller = r.me().id;
        c.callee = peer.id;
        c.type = type;
        c.provider = provider(peer);
        c.created = System.currentTimeMillis();
        c.price = price;
        calls.put(c.id, c);
        signal(c, c.callee);
        return view(r, c);
    }

    /** Withdraws a request: its call, if one was made and still rings, ends, and it makes none later. */
    private Object cancelCreate(Req r) {
        current(r);
        String requestId = r.str("requestId");
        if (!requestId.matches("[a-f0-9]{32}")) throw new Fail(REFUSED, "request invalid");
        for (Call c : calls.values()) {
            if (requestId.equals(c.requestId) && c.caller == r.me().id && c.state.equals("INVITED")) {
                c.endReason = "CANCELLED";
                end(c);
            }
        }
        withdrawn.add(r.me().id + ":" + requestId);
        return obj("protocolVersion", 1, "requestId", requestId, "cancelled", true);
    }

    /** The ringing calls to this user, newest last, at most eight. */
    private List<Object> incoming(Req r) {
        current(r);
        List<Object> list = new ArrayList<>();
        for (Call c : calls.values()) {
            ring(c);
            if (c.callee == r.me().id && c.state.equals("INVITED") && list.size() < 8) list.add(view(r, c));
        }
        return list;
    }

    private Object answerCheck(Req r) {
        current(r);
        Call c = call(r, r.vars.get(0));
        if (c.callee != r.me().id) throw new Fail(REFUSED, "not the callee");
        User payer = st.users.get(c.caller);
        boolean allow = c.state.equals("INVITED") && payer.coin >= c.price;
        String message = allow ? "" : c.state.equals("INVITED") ? "对方余额不足" : "通话已结束";
        return obj("protocolVersion", 1, "callId", c.id, "recordId", c.recordId, "stateVersion", c.version,
                "allowAnswer", allow, "recharge", false, "message", message);
    }

    /** The callee answers a ringing call, which connects when its payer can pay for it; the reply is the callee's permission. */
    private Object accept(Req r) {
        Endpoint e = current(r);
        Call c = call(r, r.vars.get(0));
        if (c.callee != r.me().id) throw new Fail(REFUSED, "not the callee");
        ring(c);
        if (c.state.equals("INVITED")) {
            if (st.users.get(c.caller).coin < c.price) throw new Fail(BALANCE_LOW, "对方余额不足");
            c.state = "CONNECTING";
            c.answeredAt = System.currentTimeMillis();
            c.version++;
        }
        charge(c);
        return permission(c, e, r.me().id);
    }

    /** A party's heartbeat: its sequence is taken and, while the call lasts, its permits are renewed (a new state version). */
    private Object heartbeat(Req r) {
        Endpoint e = current(r);
        Call c = call(r, r.vars.get(0));
        ring(c);
        if (!c.state.equals("ENDED")) {
            c.acceptedSequence.put(r.me().id, r.num("sequence", 0));
            if (c.state.equals("CONNECTING") && "true".equals(r.str("mediaReady"))) {
                c.state = "ACTIVE";
                c.activeAt = System.currentTimeMillis();
            }
            c.version++;
        }
        charge(c);
        return permission(c, e, r.me().id);
    }

    /** Takes the price of each minute begun since the answer from the payer (what is left, as the kit line does) and credits the callee. */
    private void charge(Call c) {
        if (c.answeredAt == 0 || c.state.equals("ENDED")) return;
        for (long due = (System.currentTimeMillis() - c.answeredAt) / 60_000L + 1; c.paidMinutes < due; c.paidMinutes++) {
            User payer = st.users.get(c.caller);
            long cost = Math.min((long) payer.coin, c.price);
            if (cost > 0) SocialRoutes.pay(st, payer, cost, "通话消费");
            st.users.get(c.callee).diamond += (int) cost;
        }
    }

    /** How long the payer's coins still pay for the call, at most two minutes ahead; under two minutes is low, told to the payer alone. */
    private Object balance(Req r) {
        current(r);
        Call c = call(r, r.vars.get(0));
        ring(c);
        boolean ended = c.state.equals("ENDED");
        long remaining = ended ? 0 : c.price <= 0 ? 120_000L : Math.min(120_000L, (long) (st.users.get(c.caller).coin * 60_000 / c.price));
        return obj("protocolVersion", 1, "callId", c.id, "recordId", c.recordId, "stateVersion", c.version,
                "serverTimeMillis", System.currentTimeMillis(), "ended", ended, "lowBalance", !ended && c.caller == r.me().id && remaining < 120_000L,
                "remainingMillis", remaining);
    }

    /**
     * The end page of a call for one of its parties: ready once the call ended; shown when it had been
     * answered, with the evaluation (either party rates it, the callee sees the call's details).
     */
    private Object endPage(Req r) {
        Call c = call(r, r.vars.get(0));
        ring(c);
        User me = r.me();
        User peer = st.users.get(c.caller == me.id ? c.callee : c.caller);
        boolean ready = c.state.equals("ENDED");
        Map<String, Object> evaluation = null;
        if (ready && c.answeredAt > 0) {
            long seconds = (c.endedAt - c.answeredAt) / 1000;
            evaluation = obj("recordId", String.valueOf(c.recordId), "target", peer.userName + "（" + peer.id + "）",
                    "duration", String.format("%02d:%02d", seconds / 60, seconds % 60), "showJudge", 1,
                    "showEndDetail", c.callee == me.id ? 1 : 0, "peerUid", String.valueOf(peer.id),
                    "endReason", c.endedBy == me.id ? "我方挂断" : c.endedBy == peer.id ? "对方挂断" : "");
        }
        return obj("protocolVersion", 1, "callId", c.id, "ownerUid", me.id, "peerUid", peer.id, "recordId", c.recordId,
                "ready", ready, "show", evaluation != null, "showFirstRecharge", false, "evaluation", evaluation);
    }

    /** A party's permission for the call: its binding, state and clock, and permits that end with the call (endReason null until then). */
    private JsonObject permission(Call c, Endpoint e, long uid) {
        long now = System.currentTimeMillis();
        boolean ended = c.state.equals("ENDED");
        long permit = ended ? 0 : now + PERMIT_MILLIS;
        JsonObject p = new Gson().toJsonTree(obj("protocolVersion", 1, "callId", c.id, "recordId", c.recordId,
                "roomName", "call-" + c.id, "endpointId", e.id, "epoch", e.epoch, "stateVersion", c.version,
                "serverTimeMillis", now, "state", c.state, "ended", ended, "acceptedSequence", c.acceptedSequence.getOrDefault(uid, 0L),
                "heartbeatSeconds", 5, "connectionPermitUntilMillis", permit, "capturePermitUntilMillis", permit,
                "effectiveDurationMillis", c.activeAt > 0 ? (ended ? c.endedAt : now) - c.activeAt : 0,
                "paidMinutes", c.paidMinutes)).getAsJsonObject();
        p.add("endReason", ended ? new JsonPrimitive(c.endReason) : JsonNull.INSTANCE);
        return p;
    }

    /**
     * Ends a call for one of its parties, who says whether it is the caller: a ringing call is cancelled
     * by its caller or rejected by its callee, any call may be hung up. An ended call answers as it ended.
     */
    private Object endCall(Req r) {
        current(r);
        Call c = call(r, r.vars.get(0));
        boolean caller = c.caller == r.me().id;
        String reason = r.str("reason");
        if (r.num("recordId", -1) != c.recordId || !String.valueOf(caller).equals(r.str("initiator"))) {
            throw new Fail(REFUSED, "通话不存在");
        }
        ring(c);
        if (!c.state.equals("ENDED")) {
            boolean allowed = reason.equals("HANGUP") || c.state.equals("INVITED")
                    && reason.equals(caller ? "CANCELLED" : "REJECTED");
            if (!allowed) throw new Fail(REFUSED, "end reason invalid");
            c.endReason = reason;
            c.endedBy = r.me().id;
            end(c);
        }
        return obj("protocolVersion", 1, "callId", c.id, "recordId", c.recordId, "stateVersion", c.version,
                "state", c.state, "ended", true, "endReason", c.endReason,
                "serverTimeMillis", System.currentTimeMillis());
    }

    /** The call as this user sees it, with the permission of this user's endpoint (its null endReason kept). */
    private JsonObject view(Req r, Call c) {
        ring(c);
        Endpoint e = current(r);
        JsonObject permission = permission(c, e, r.me().id);
        long now = permission.get("serverTimeMillis").getAsLong();
        boolean livekit = c.provider.equals("LIVEKIT");
        String room = "call-" + c.id;
        Map<String, Object> policy = obj("version", 1, "heartbeatSeconds", 5, "peerTimeoutSeconds", 20,
                "ringTimeoutSeconds", RING_MILLIS / 1000, "connectTimeoutSeconds", 20, "qualityProfile", "P540",
                "nodeId", livekit ? "local" : "trtc", "nodeGeneration", 1, "roomName", room, "signalProvider", "SELF_IM",
                "mediaProvider", c.provider, "moderationProvider", "NONE", "e2eeRequired", livekit,
                "mediaSettings", obj("frameRate", 15, "bitrate", 900));
        String price = String.valueOf(c.price);
        JsonObject view = new Gson().toJsonTree(obj("protocolVersion", 1, "mediaProvider", c.provider, "callId", c.id, "recordId", c.recordId,
                "callerUid", c.caller, "calleeUid", c.callee, "payerUid", c.caller, "callType", c.type, "state", c.state,
                "stateVersion", c.version, "serverTimeMillis", now, "ringDeadlineMillis", c.created + RING_MILLIS,
                "canAccept", c.callee == r.me().id && c.state.equals("INVITED"), "answeredElsewhere", false,
                "policy", policy, "prices", obj("basePrice", price, "firstMinutePrice", price, "continuationPrice", price)))
                .getAsJsonObject();
        view.add("permission", permission);
        return view;
    }

    /** A call that rang past its deadline unanswered has ended. */
    private void ring(Call c) {
        if (c.state.equals("INVITED") && System.currentTimeMillis() >= c.created + RING_MILLIS) {
            c.endReason = "TIMEOUT";
            end(c);
        }
    }

    private void end(Call c) {
        c.state = "ENDED";
        c.version++;
        c.endedAt = System.currentTimeMillis();
        for (Store.Event event : st.events("call")) {
            if (event.id == c.recordId && event.endTime == 0) {
                event.endTime = System.currentTimeMillis();
                event.answerTime = c.answeredAt;
                event.endReason = c.endReason == null ? "" : c.endReason;
            }
        }
        signal(c, c.callee);
        signal(c, c.caller);
    }

    /** The call's new state pushed to the user's self-IM devices as an rtc_signal (TaskRunner's fields). */
    private void signal(Call c, long uid) {
        Endpoint e = endpoints.get(uid);
        if (e == null) return;
        SelfImRoutes.headline(st, uid, obj("type", "rtc_signal", "signalId", c.id, "endpointId", e.id, "epoch", e.epoch,
                "sequence", c.version, "stateVersion", c.version));
    }

    /** LIVEKIT when the peer's endpoint has registered LiveKit capabilities that still hold, else TRTC. */
    private String provider(User peer) {
        Endpoint e = endpoints.get(peer.id);
        boolean livekit = e != null && e.capabilities != null && System.currentTimeMillis() < e.capabilitiesUntil
                && "LIVEKIT".equals(e.capabilities.getAsJsonObject().get("mediaProvider").getAsString());
        return livekit ? "LIVEKIT" : "TRTC";
    }

    /** The caller's endpoint, when the request names its id and current epoch and it is still authenticated. */
    private Endpoint current(Req r) {
        Endpoint e = endpoints.get(r.me().id);
        if (e == null || !e.id.equals(r.str("endpointId")) || e.epoch != r.num("epoch", -1)
                || System.currentTimeMillis() >= e.authenticatedUntil) {
            throw new Fail(REFUSED, "RTC endpoint not prepared");
        }
        return e;
    }

    private User peer(Req r) {
        User peer = st.users.get(r.num("toUid", 0));
        if (peer == null || peer == r.me()) throw new Fail(REFUSED, "用户不存在");
        return peer;
    }

    private Call call(Req r, String id) {
        Call c = calls.get(id);
        if (c == null || c.caller != r.me().id && c.callee != r.me().id) throw new Fail(REFUSED, "通话不存在");
        return c;
    }
}
