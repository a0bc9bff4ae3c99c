/*
 * Stand-in for the personal centre's lists on the app's backend server (which can't be had):
 * friends (FriendListBean: the paid friends and the mutual follows, as the chat head counts them,
 * each with the online reminder kept in Store.friendReminders), the platform's penalty notices
 * (PlatBanListBean, from the Store's "ban" events: to the punished uid, text the reason, amount the
 * days banned, 0 for good; a moderator's act, which nothing here issues), the user search by user
 * number (GMUserInfoBean) and a month of diamond records (YieldsBean) worked out from the events
 * that move diamonds.
 */
package stubs.backend;

import static stubs.backend.BackendStub.REFUSED;
import static stubs.backend.BackendStub.obj;

import stubs.backend.BackendStub.Fail;
import stubs.backend.Store.Event;
import stubs.backend.Store.Gift;
import stubs.backend.Store.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class MineFriendRoutes {

    private MineFriendRoutes() {
    }

    static void register(BackendStub s) {
        Store st = s.store;
        s.on("api/friend/list", r -> {
            List<Object> list = new ArrayList<>();
            Set<Long> remind = st.friendReminders.getOrDefault(r.me().id, Collections.emptySet());
            for (long id : friends(st, r.me().id)) {
                User u = st.users.get(id);
                list.add(obj("id", u.id, "userName", u.userName, "avatar", u.avatar, "signature", u.signature,
                        "notes", r.me().notes.getOrDefault(u.id, ""), "online", u.online, "remind", remind.contains(id)));
            }
            int size = (int) Math.max(1, r.num("pageSize", 20));
            int page = (int) Math.max(1, r.num("pageNum", 1));
            int from = Math.min(list.size(), (page - 1) * size);
            int to = Math.min(list.size(), from + size);
            return obj("ownerUid", r.me().id, "pageNum", page, "hasNext", to < list.size(), "list", list.subList(from, to));
        });
        // type 1 turns the reminder of the friend's coming online on, 0 off
        s.on("api/friend/setNotice", r -> {
            long uid = r.num("toUid", 0);
            if (!friends(st, r.me().id).contains(uid)) throw new Fail(REFUSED, "对方不是你的好友");
            Set<Long> remind = st.friendReminders.computeIfAbsent(r.me().id, k -> new HashSet<>());
            if (r.num("type", 0) == 1) remind.add(uid);
            else remind.remove(uid);
            return null;
        });
        s.on("api/black/banList", r -> {
            List<Object> list = new ArrayList<>();
            for (Event e : st.events("ban")) {
                User u = st.users.get(e.to);
                list.add(0, obj("userNumber", u.userNumber, "userName", u.userName, "time", SocialRoutes.time(e.time),
                        "desc", e.text, "result", e.amount == 0 ? "永久封号" : "封号" + e.amount + "天"));
            }
            return obj("num", String.valueOf(list.size()), "noticeTitle", "", "noticeDesc", "", "list", list);
        });
        s.on("api/user/search", r -> {
            List<Object> list = new ArrayList<>();
            for (User u : st.users.values()) {
                if (u.userNumber.equals(r.str("value").trim())) {
                    list.add(obj("uid", String.valueOf(u.id), "userNumber", u.userNumber, "userName", u.userName, "sex", u.sex,
                            "avatar", u.avatar, "age", u.age(), "online", u.online ? 1 : 0));
                }
            }
            return obj("list", list);
        });
        // the diamonds got (category 1) and spent (-1) in one month ("yyyy-MM"), newest first
        s.on("api/record/incomeList", r -> {
            String month = r.str("monthOfYear");
            List<Object> list = new ArrayList<>();
            for (Event e : st.events) {
                Object[] rec = diamonds(st, r.me().id, e);
                String time = SocialRoutes.time(e.kind.equals("call") ? e.endTime : e.time);
                if (rec != null && time.startsWith(month)) {
                    list.add(0, obj("remarks", rec[0], "category", rec[1], "amount", rec[2], "createTime", time));
                }
            }
            int size = (int) Math.max(1, r.num("pageSize", 20));
            int from = (int) Math.min(list.size(), (Math.max(1, r.num("pageNum", 1)) - 1) * size);
            int to = Math.min(list.size(), from + size);
            return obj("hasNext", to < list.size(), "monthOfYear", month, "list", list.subList(from, to));
        });
    }

    /** The paid friends (ChatChromeRoutes), then the mutual follows. */
    static Set<Long> friends(Store st, long uid) {
        Set<Long> out = new LinkedHashSet<>(st.paidFriends.getOrDefault(uid, Collections.emptySet()));
        for (long id : st.following(uid)) {
            if (st.follows(id, uid)) out.add(id);
        }
        return out;
    }

    /** The remark, category and diamonds of an event that moved uid's diamonds, or null. */
    static Object[] diamonds(Store st, long uid, Event e) {
        switch (e.kind) {
            case "gift":
                for (Gift g : st.gifts.values()) {
                    if (e.to == uid && g.name.equals(e.text)) return new Object[]{"收到礼物 " + g.name, 1, g.price * e.amount};
                }
                return null;
            case "call":
                // the caller's payment made when the call ended is what the callee got
                if (e.to != uid || e.endTime == 0) return null;
                for (Event pay : st.events("coin")) {
                    if (pay.from == e.from && pay.time >= e.endTime && pay.time - e.endTime < 1000 && pay.text.equals("通话消费")) {
                        return new Object[]{("3".equals(e.text) ? "视频" : "语音") + "通话收益", 1, pay.amount};
                    }
                }
                return null;
            case "inviteIncome":
                return e.from == uid ? new Object[]{"邀请红包", 1, e.amount} : null;
            case "exchange":
            case "withdraw":
                return e.from == uid ? new Object[]{e.text, -1, e.amount} : null;
            default:
                return null;
        }
    }
}
