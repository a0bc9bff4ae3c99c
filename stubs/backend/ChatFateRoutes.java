/*
 * Stand-in for the fate-calculation part of the app's backend server (which can't be had):
 * api/chat/fate/info (the fee, both users and the latest score between them) and
 * api/chat/fate/calculate (charges the fee in coins, answers 208 when they are short, and scores
 * the pair from the answers given; a repeated requestKey is not charged twice). Field names follow
 * FateInfoBean and FateCalculationBean.
 */
package stubs.backend;

import static stubs.backend.BackendStub.REFUSED;
import static stubs.backend.BackendStub.obj;

import stubs.backend.BackendStub.Fail;
import stubs.backend.BackendStub.Req;
import stubs.backend.Store.Event;
import stubs.backend.Store.User;

import java.util.Map;

final class ChatFateRoutes {

    /** Coins one calculation costs. */
    static final int FEE = 10;

    private ChatFateRoutes() {
    }

    static void register(BackendStub s) {
        Store st = s.store;
        s.on("api/chat/fate/info", r -> {
            User peer = peer(st, r);
            Event last = null;
            for (Event e : st.events("fate")) {
                if (e.from == r.me().id && e.to == peer.id) last = e;
            }
            Map<String, Object> m = pair(r.me(), peer);
            m.put("latestScore", last == null ? null : last.amount);
            return m;
        });
        s.on("api/chat/fate/calculate", r -> {
            User peer = peer(st, r);
            String key = r.str("requestKey");
            String[] answers = {r.str("zodiac"), r.str("preferredType"), r.str("idealRelation")};
            for (String a : answers) {
                if (a.isEmpty()) throw new Fail(REFUSED, "请完成全部选项");
            }
            int[] scores = new int[5];
            int sum = 0;
            for (int i = 0; i < scores.length; i++) {
                String seed = Math.min(r.me().id, peer.id) + ":" + Math.max(r.me().id, peer.id) + ":" + String.join("|", answers) + ":" + i;
                scores[i] = 60 + Math.floorMod(seed.hashCode(), 40);
                sum += scores[i];
            }
            int fin = sum / scores.length;
            Event done = null;
            for (Event e : st.events("fate")) {
                if (e.from == r.me().id && !key.isEmpty() && e.text.equals(key)) done = e;
            }
            if (done == null) {
                SocialRoutes.pay(st, r.me(), FEE, "fate");
                done = st.addEvent("fate", r.me().id, peer.id, key, fin);
            }
            Map<String, Object> m = pair(r.me(), peer);
            m.putAll(obj("id", done.id, "balance", r.me().coin, "finalScore", fin, "zodiacScore", scores[0],
                    "friendshipScore", scores[1], "destinyScore", scores[2], "appearanceScore", scores[3],
                    "characterScore", scores[4], "resultTitle", fin >= 85 ? "天作之合" : fin >= 75 ? "情投意合" : "慢慢了解",
                    "resultDetail", "你选择了" + answers[0] + "、" + answers[1] + "、" + answers[2] + "，你们的缘分指数为" + fin + "%"));
            return m;
        });
    }

    static User peer(Store st, Req r) {
        User peer = SocialRoutes.user(st, r.num("toUid", 0));
        if (peer == r.me()) throw new Fail(REFUSED, "不能和自己测算");
        return peer;
    }

    static Map<String, Object> pair(User me, User peer) {
        return obj("fee", (double) FEE, "selfUid", me.id, "selfName", me.userName, "selfAvatar", me.avatar,
                "peerUid", peer.id, "peerName", peer.userName, "peerAvatar", peer.avatar);
    }
}
