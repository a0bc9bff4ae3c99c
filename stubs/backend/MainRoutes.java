/*
 * Stand-in for the message-tab, invite and speed-dating part of the app's backend server (which
 * can't be had): invite codes (a user's code is its userNumber), binding an inviter, the invitee
 * list and its search, the invite red packet and the invite income it makes; speed matching, the
 * grab list of users waiting in a match and grabbing one of them; the swap centre's diamond to coin
 * exchange; and my report records. State is
 * kept as Store events: "invite" (inviter to invitee), "inviteIncome" (income credited to the
 * inviter), "matching" (a user waiting; endTime set once it left or was grabbed) and "report".
 * Field names follow the app's beans (InviteInfoBean, InviteListBean, InviteIncomeV2Bean,
 * InviteFriendResBean, ReceiveRedPackBean, VideoChatListBean, CallResBean, ReportRecordBean).
 */
package stubs.backend;

import static stubs.backend.BackendStub.REFUSED;
import static stubs.backend.BackendStub.obj;

import stubs.backend.BackendStub.Fail;
import stubs.backend.BackendStub.Req;
import stubs.backend.Store.Event;
import stubs.backend.Store.User;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class MainRoutes {

    /** Exchange plans: id, diamonds paid, coins got, coins given on top. */
    static final long[][] EXCHANGES = {{1, 10, 10, 0}, {2, 100, 100, 5}, {3, 1000, 1000, 100}};

    private MainRoutes() {
    }

    static void register(BackendStub s) {
        Store st = s.store;
        // invite
        s.on("api/invite/info", r -> {
            User inviter = inviter(st, r.me());
            return obj("inviteCode", r.me().userNumber, "url", s.baseUrl() + "invite?code=" + r.me().userNumber,
                    "hasInvited", invitees(st, r.me()).isEmpty() ? 0 : 1, "canBindInviter", inviter == null,
                    "showMineInviteCode", true, "inviterUid", inviter == null ? 0 : inviter.id,
                    "inviterUserNumber", inviter == null ? "" : inviter.userNumber,
                    "inviterUserName", inviter == null ? "" : inviter.userName);
        });
        s.on("api/invite/bind", r -> {
            String code = r.str("inviteCode").trim();
            User inviter = null;
            for (User u : st.users.values()) {
                if (u.userNumber.equals(code)) inviter = u;
            }
            if (inviter == null) throw new Fail(REFUSED, "邀请码不存在");
            if (inviter == r.me()) throw new Fail(REFUSED, "不能填写自己的邀请码");
            if (inviter(st, r.me()) != null) throw new Fail(REFUSED, "已绑定邀请人");
            st.addEvent("invite", inviter.id, r.me().id, "", 0);
            return null;
        });
        s.on("api/invite/inviteList", r -> inviteList(st, r, invitees(st, r.me())));
        s.on("api/invite/inviteList/search", r -> {
            List<Event> found = new ArrayList<>();
            for (Event e : invitees(st, r.me())) {
                if (st.users.get(e.to).userNumber.equals(r.str("userNumber").trim())) found.add(e);
            }
            return inviteList(st, r, found);
        });
        // the red packet holds one diamond for each invitee bound since it was last taken
        s.on("api/invite/inviteFriend", r -> obj("showRedPacket", unrewarded(st, r.me()) > 0));
        s.on("api/invite/receiveRedPacket", r -> {
            int amount = unrewarded(st, r.me());
            if (amount == 0) throw new Fail(REFUSED, "暂无可领取的红包");
            for (Event e : st.events("invite")) {
                if (e.from == r.me().id) e.amount = 1; // rewarded
            }
            r.me().diamond += amount;
            st.addEvent("inviteIncome", r.me().id, 0, "1", amount);
            return obj("amount", amount);
        });
        s.on("api/invite/income/v2", r -> {
            long begin = day(r.str("beginDate"), 0);
            long end = day(r.str("endDate"), Long.MAX_VALUE - 86_400_000L) + 86_400_000L;
            long today = day(null, 0);
            long sumToday = 0, sumYesterday = 0, total = 0;
            List<Object> list = new ArrayList<>();
            for (Event e : st.events("inviteIncome")) {
                if (e.from != r.me().id) continue;
                total += e.amount;
                if (e.time >= today) sumToday += e.amount;
                else if (e.time >= today - 86_400_000L) sumYesterday += e.amount;
                if (e.time >= begin && e.time < end) {
                    User u = e.to == 0 ? r.me() : st.users.get(e.to);
                    list.add(obj("avatar", u.avatar, "userName", u.userName, "userNumber", u.userNumber,
                            "uid", String.valueOf(u.id), "rewardType", Integer.parseInt(e.text), "amount", e.amount));
                }
            }
            return obj("today", sumToday, "yesterday", sumYesterday, "total", total, "list", list);
        });
        // speed matching and the grab list
        s.on("api/videoChat/matching", r -> {
            leave(st, r.me());
            long callType = r.num("callType", 0);
            // a man pays per minute once matched (video 30, voice 20 coins): without a minute's coins he is refused (-1)
            if (r.me().sex == 1 && r.me().coin < (callType == 3 ? 30 : 20)) return obj("code", -1, "errorMsg", "金币不足");
            Event e = st.addEvent("matching", r.me().id, 0, "", callType);
            return obj("code", 200, "matchRequestId", String.valueOf(e.id), "matchSourceStartSeconds", e.time / 1000,
                    "serverTimeMillis", System.currentTimeMillis());
        });
        s.on("api/videoChat/exitMatching", r -> {
            leave(st, r.me());
            return null;
        });
        s.on("api/videoChat/match/grab/list", r -> {
            long callType = r.num("callType", 0);
            List<Object> list = new ArrayList<>();
            for (Event e : st.events("matching")) {
                User u = st.users.get(e.from);
                if (e.endTime != 0 || u == r.me() || u.sex == r.me().sex || st.blockedEither(u.id, r.me().id)) continue;
                if (callType != 0 && e.amount != callType) continue;
                Map<String, Object> m = obj("uid", String.valueOf(u.id), "sex", String.valueOf(u.sex), "age", u.age(),
                        "avatar", u.avatar, "userName", u.userName, "realType", String.valueOf(u.realType),
                        "callType", String.valueOf(e.amount), "online", u.online ? 1 : 0, "createTime", SocialRoutes.time(e.time));
                list.add(m);
            }
            return obj("list", list);
        });
        s.on("api/videoChat/match/grab/accept", r -> {
            for (Event e : st.events("matching")) {
                if (e.endTime == 0 && e.from == r.num("fromUid", 0) && e.amount == r.num("callType", 0)) {
                    e.endTime = System.currentTimeMillis();
                    e.to = r.me().id;
                    return obj("eventId", String.valueOf(e.id), "sourceId", String.valueOf(e.id), "ownerUid", e.from,
                            "acceptedUntilMillis", e.endTime + 30_000L, "serverTimeMillis", e.endTime);
                }
            }
            throw new Fail(REFUSED, "本次抢聊已结束");
        });
        // a speed-match offer passed on: kept as a "matchReject" event from the user to the offer's sender,
        // naming the offer (eventId) and its call type
        s.on("api/videoChat/match/reject", r -> {
            User from = SocialRoutes.user(st, r.num("fromUid", 0));
            st.addEvent("matchReject", r.me().id, from.id, r.str("eventId"), r.num("callType", 0));
            return null;
        });
        // the swap centre: diamonds exchanged for coins at the plans below
        s.on("api/exchange/list", r -> {
            List<Object> plans = new ArrayList<>();
            for (long[] p : EXCHANGES) plans.add(obj("id", p[0], "diamondAmount", p[1], "coinAmount", p[2], "giveAmount", p[3]));
            return obj("exchangeConfigList", plans, "diamond", r.me().diamond, "availableDiamond", r.me().diamond,
                    "canWithdraw", r.me().realType != 0 ? 1 : 0); // withdrawing needs a verified name
        });
        s.on("api/exchange/exchangeCoin", r -> {
            for (long[] p : EXCHANGES) {
                if (p[0] != r.num("configId", 0)) continue;
                if (r.me().diamond < p[1]) throw new Fail(REFUSED, "钻石不足");
                r.me().diamond -= (int) p[1];
                r.me().coin += p[2] + p[3];
                st.addEvent("exchange", r.me().id, 0, "钻石兑换金币", p[1]);
                return obj("diamond", r.me().diamond, "coin", r.me().coin);
            }
            throw new Fail(REFUSED, "兑换项不存在");
        });
        // my reports (api/report/add keeps "type:reason"), newest first
        s.on("api/report/myList", r -> {
            List<Event> mine = new ArrayList<>();
            for (Event e : st.events("report")) {
                if (e.from == r.me().id) mine.add(e);
            }
            Collections.reverse(mine);
            return SocialRoutes.page(r, mine, e -> {
                User u = st.users.get(e.to);
                String[] typeReason = e.text.split(":", 2);
                return obj("id", e.id, "beUid", e.to, "beUserName", u == null ? "" : u.userName,
                        "beUserNumber", u == null ? "" : u.userNumber, "reportType", Integer.parseInt(typeReason[0]),
                        "reason", typeReason.length > 1 ? typeReason[1] : "", "createTime", SocialRoutes.time(e.time));
            });
        });
    }

    static User inviter(Store st, User me) {
        for (Event e : st.events("invite")) {
            if (e.to == me.id) return st.users.get(e.from);
        }
        return null;
    }

    /** The "invite" events of my invitees, newest first. */
    static List<Event> invitees(Store st, User me) {
        List<Event> out = new ArrayList<>();
        for (Event e : st.events("invite")) {
            if (e.from == me.id) out.add(e);
        }
        Collections.reverse(out);
        return out;
    }

    static int unrewarded(Store st, User me) {
        int count = 0;
        for (Event e : st.events("invite")) {
            if (e.from == me.id && e.amount == 0) count++;
        }
        return count;
    }

    static Map<String, Object> inviteList(Store st, Req r, List<Event> all) {
        int men = 0;
        List<User> users = new ArrayList<>();
        for (Event e : all) {
            User u = st.users.get(e.to);
            users.add(u);
            if (u.sex == 1) men++;
        }
        Map<String, Object> page = SocialRoutes.page(r, all, e -> {
            User u = st.users.get(e.to);
            return obj("avatar", u.avatar, "userName", u.userName, "userNumber", u.userNumber, "uid", String.valueOf(u.id),
                    "createTime", SocialRoutes.time(e.time), "sex", u.sex);
        });
        // the list page reads page.list, the search reads list
        return obj("page", obj("pageNum", r.num("pageNum", 1), "total", all.size(), "hasNextPage", page.get("hasNext"),
                "isLastPage", !(Boolean) page.get("hasNext"), "list", page.get("list")), "manNum", men,
                "femaleNum", users.size() - men, "list", page.get("list"));
    }

    static void leave(Store st, User me) {
        for (Event e : st.events("matching")) {
            if (e.from == me.id && e.endTime == 0) e.endTime = System.currentTimeMillis();
        }
    }

    /** The start of the day given as yyyy-MM-dd (today when null), or def when it doesn't parse. */
    static long day(String date, long def) {
        if (date == null) {
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            return c.getTimeInMillis();
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
        } catch (ParseException e) {
            return def;
        }
    }
}
