/*
 * Stand-in for the chat-page part of the app's backend server (which can't be had): the quick
 * replies that the self-IM chat page offers (ChatRecommendInfoBean), which are the user's own text
 * greetings that passed review (type 2, status 1, as MineInfoRoutes keeps them), in their order;
 * the inspiration replies to the peer's last text (the same greetings, those sharing the most
 * characters with it first); the chat head of a peer (ChatHeadBean with its ChatFriendInfoBean),
 * whose warmth (degreeValue, ℃) grows with the pair's messages, calls and gifts; and the paid
 * friendship (api/chat/friend/paidAdd), which costs FRIEND_PRICE coins once the warmth reaches
 * FRIEND_DEGREE and is kept in Store.paidFriends for both users.
 */
package stubs.backend;

import static stubs.backend.BackendStub.obj;

import stubs.backend.BackendStub.Fail;
import stubs.backend.Store.Event;
import stubs.backend.Store.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class ChatChromeRoutes {

    /** The warmth (℃) a pair needs before either may pay for friendship, and its price in coins. */
    static final double FRIEND_DEGREE = 2.0;
    static final int FRIEND_PRICE = 1314;

    private ChatChromeRoutes() {
    }

    static void register(BackendStub s) {
        Store st = s.store;
        s.on("api/chat/recommendText", r -> obj("list", passedTexts(st, r.me())));
        s.on("api/chat/inspirationReply", r -> {
            String peerText = r.str("lastPeerText");
            List<String> list = passedTexts(st, r.me());
            list.sort(Comparator.comparingLong(t -> -t.chars().filter(c -> peerText.indexOf(c) >= 0).count()));
            return obj("enabled", !list.isEmpty(), "audience", r.me().sex, "source", "accost",
                    "list", list.subList(0, Math.min(3, list.size())));
        });
        s.on("api/chat/headInfo", r -> {
            User me = r.me();
            User u = SocialRoutes.user(st, r.num("toUid", 0));
            if (AuditRoutes.banned(st, u.id)) throw new Fail(BackendStub.REFUSED, "对方账号已被封禁，无法和Ta聊天"); // a running "ban" event
            synchronized (st) {
                double degree = degree(st, me.id, u.id);
                boolean mutual = st.follows(me.id, u.id) && st.follows(u.id, me.id);
                boolean paid = st.paidFriends.getOrDefault(me.id, java.util.Collections.emptySet()).contains(u.id);
                List<String> albums = new ArrayList<>();
                for (Map<String, Object> photo : MineProfileRoutes.album(st, u)) {
                    if (((Number) photo.get("status")).intValue() == 1) albums.add(String.valueOf(photo.get("img")));
                }
                Map<String, Object> friendInfo = obj("templateMode", "classic", "featureEnabled", true, "visible", !paid,
                        "alreadyFriend", mutual, "paidFriend", paid, "degreeReached", degree >= FRIEND_DEGREE,
                        "degreeThreshold", FRIEND_DEGREE, "price", FRIEND_PRICE, "dialogTitle", "添加好友消息免费",
                        "lowDescriptionTemplate", "心动值达到{requiredDegree}℃后可添加好友，当前心动值{currentDegree}℃，多聊聊吧",
                        "readyDescriptionTemplate", "心动值已达{currentDegree}℃，花{price}金币添加好友，之后发送文字、图片消息永久免费",
                        "readyButtonTemplate", "{price}金币添加好友", "riskTip", "好友关系开通后金币不予退还");
                String notice = paid || mutual ? "" : degree >= FRIEND_DEGREE ? "心动值已达" + degree + "℃，可以添加对方为好友了"
                        : "心动值达到" + FRIEND_DEGREE + "℃即可添加好友，文字、图片消息永久免费";
                return obj("uid", String.valueOf(u.id), "userNumber", u.userNumber, "userName", u.userName, "avatar", u.avatar,
                        "localAvatar", u.avatar, "signature", u.signature, "albums", String.join(",", albums),
                        "isFriend", paid || mutual ? 1 : 0, "degree", 0, "degreeValue", degree, "age", String.valueOf(u.age()),
                        "sex", u.sex, "height", u.profile.getOrDefault("height", ""), "job", u.profile.getOrDefault("job", ""),
                        "realType", u.realType, "attention", st.follows(me.id, u.id) ? 1 : 0,
                        "videoUrl", u.profile.getOrDefault("videoUrl", ""), "vip", SocialRoutes.vip(u) ? 1 : 0, "canSetNotes", 1,
                        "notes", me.notes.getOrDefault(u.id, ""), "friendInfo", friendInfo, "chatPageNoticeText", notice);
            }
        });
        s.on("api/chat/friend/paidAdd", r -> {
            User me = r.me();
            User u = SocialRoutes.user(st, r.num("toUid", 0));
            if (u == me) throw new Fail(BackendStub.REFUSED, "不能添加自己为好友");
            synchronized (st) {
                if (st.paidFriends.computeIfAbsent(me.id, k -> new java.util.LinkedHashSet<>()).contains(u.id)) {
                    return obj("added", true, "alreadyFriend", true, "price", 0, "balance", me.coin);
                }
                if (degree(st, me.id, u.id) < FRIEND_DEGREE) throw new Fail(BackendStub.REFUSED, "心动值未达到" + FRIEND_DEGREE + "℃");
                if (me.coin < FRIEND_PRICE) throw new Fail(BackendStub.BALANCE_LOW, "金币不足");
                me.coin -= FRIEND_PRICE;
                st.addEvent("coin", me.id, u.id, "付费添加好友", FRIEND_PRICE);
                st.paidFriends.get(me.id).add(u.id);
                st.paidFriends.computeIfAbsent(u.id, k -> new java.util.LinkedHashSet<>()).add(me.id);
                return obj("added", true, "alreadyFriend", false, "price", FRIEND_PRICE, "balance", me.coin);
            }
        });
    }

    /** The user's own text greetings that passed review, in their order. */
    private static List<String> passedTexts(Store st, User me) {
        List<String> list = new ArrayList<>();
        synchronized (st) {
            for (Map<String, Object> a : MineInfoRoutes.accosts(st, me)) {
                if (((Number) a.get("type")).longValue() == 2 && ((Number) a.get("status")).longValue() == 1) {
                    list.add(String.valueOf(a.get("info")));
                }
            }
        }
        return list;
    }

    /** The pair's warmth in ℃: 0.1 a private message, 1 a call, 0.1 a coin of gifts, to one decimal. */
    static double degree(Store st, long a, long b) {
        double warmth = st.conversation(a, b).size() * 0.1;
        for (Event e : st.events) {
            if (!(e.from == a && e.to == b || e.from == b && e.to == a)) continue;
            if ("call".equals(e.kind)) warmth += 1;
            if ("gift".equals(e.kind)) {
                for (Store.Gift g : st.gifts.values()) {
                    if (g.name.equals(e.text)) warmth += 0.1 * g.price * e.amount;
                }
            }
        }
        return Math.round(warmth * 10) / 10.0;
    }
}
