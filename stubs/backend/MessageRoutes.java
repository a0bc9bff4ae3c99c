/*
 * Stand-in for the message and VIP part of the app's backend server (which can't be had): private
 * messages sent over api/selfIm/messages are kept per conversation with a sequence and read back
 * by history, by id or by client id; a blocked sender's message is REJECTED. VIP plans are listed
 * from the store; their orders (SocialRoutes) stay unpaid. Field names follow SelfImSendBean,
 * SelfImHistoryPageBean, SelfImMessageBean and VipRechargeCardResBean.
 */
package stubs.backend;

import static stubs.backend.BackendStub.REFUSED;
import static stubs.backend.BackendStub.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubs.backend.BackendStub.Fail;
import stubs.backend.BackendStub.Req;
import stubs.backend.Store.Message;
import stubs.backend.Store.User;
import stubs.backend.Store.VipPlan;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class MessageRoutes {

    private MessageRoutes() {
    }

    static void register(BackendStub s) {
        Store st = s.store;
        s.on("api/selfIm/messages", r -> {
            User to = SocialRoutes.user(st, r.num("toUid", 0));
            String clientId = LoginRoutes.need(r, "clientMessageId");
            Message old = byClientId(st, r.me(), clientId);
            if (old != null) return send(old, "ROUTED");
            Message m = new Message();
            m.id = st.newId();
            m.from = r.me().id;
            m.to = to.id;
            m.clientId = clientId;
            m.routeVersion = r.num("routeVersion", 0);
            m.type = r.str("messageType");
            JsonElement body = r.params.get("body");
            m.body = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            m.time = System.currentTimeMillis();
            if (st.blockedEither(m.from, m.to)) {
                Map<String, Object> out = send(m, "REJECTED");
                out.put("rejectionReason", "对方已将你拉黑");
                return out;
            }
            m.seq = st.conversation(m.from, m.to).size() + 1;
            st.messages.add(m);
            SelfImRoutes.hint(st, m);
            return send(m, "ROUTED");
        });
        s.on("api/selfIm/messages/by-client-id", r -> send(found(byClientId(st, r.me(), r.str("clientMessageId"))), "ROUTED"));
        s.on("api/selfIm/messages/{}", r -> {
            for (Message m : st.messages) {
                boolean mine = m.from == r.me().id || m.to == r.me().id;
                if (mine && selfId(m).equals(r.vars.get(0))) return send(m, "ROUTED");
            }
            throw new Fail(REFUSED, "消息不存在");
        });
        s.on("api/selfIm/conversations/{}/messages", r -> {
            long peer = r.var(0);
            long after = r.num("afterSequence", 0);
            int limit = (int) Math.max(1, r.num("limit", 50));
            List<Object> list = new ArrayList<>();
            long next = after;
            boolean more = false;
            for (Message m : st.conversation(r.me().id, peer)) {
                if (m.seq <= after) continue;
                if (list.size() == limit) {
                    more = true;
                    break;
                }
                list.add(obj("messageId", selfId(m), "sequence", m.seq, "eventSequence", m.seq,
                        "fromUid", m.from, "toUid", m.to, "messageType", m.type, "sentAtMillis", m.time, "body", m.body));
                next = m.seq;
            }
            return obj("ownerUid", r.me().id, "peerUid", peer, "messages", list, "hasMore", more, "nextSequence", next);
        });
        s.on("api/vip/rechargeConf", r -> {
            List<Object> list = new ArrayList<>();
            for (VipPlan p : st.vipPlans) {
                list.add(obj("id", String.valueOf(p.id), "vipName", p.name, "days", p.days, "price", String.valueOf(p.price),
                        "originalPrice", String.valueOf(p.price), "unitPrice", String.format("%.2f", p.price / (double) p.days),
                        "wxPay", 1, "aliPay", 1));
            }
            return obj("objList", list, "vipStatus", SocialRoutes.vip(r.me()) ? 1 : 0);
        });
    }

    static Message byClientId(Store st, User me, String clientId) {
        for (Message m : st.messages) {
            if (m.from == me.id && m.clientId.equals(clientId)) return m;
        }
        return null;
    }

    /** The self-IM form of a message id: "self:" and 32 hex digits. */
    static String selfId(Message m) {
        return String.format("self:%032x", m.id);
    }

    static Message found(Message m) {
        if (m == null) throw new Fail(REFUSED, "消息不存在");
        return m;
    }

    static Map<String, Object> send(Message m, String status) {
        return obj("messageId", selfId(m), "clientMessageId", m.clientId, "fromUid", m.from, "toUid", m.to,
                "routeVersion", m.routeVersion, "status", status, "messageType", m.type, "sentAt", m.time, "body", m.body);
    }
}
