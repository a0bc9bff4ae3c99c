/*
 * Stand-in for the search page's and the "my data" page's parts of the app's backend server
 * (which can't be had): the users recommended on the search page (SearchRecommendListBean), users
 * of the other sex that neither side blocked, online ones first and newest first among them; and
 * an inviter's statistics (MyDataBean) worked out from the Store: the invitees ("invite" events),
 * those who did anything (any event of theirs) today or yesterday, and the invite income
 * ("inviteIncome" events) of today, yesterday, this week and last week (weeks begin on Monday).
 */
package stubs.backend;

import static stubs.backend.BackendStub.obj;

import stubs.backend.Store.User;

import java.util.ArrayList;
import java.util.List;

final class Audit2Routes {

    private Audit2Routes() {
    }

    static void register(BackendStub s) {
        Store st = s.store;
        s.on("api/user/searchUser", r -> {
            User me = r.me();
            List<User> users = SocialRoutes.others(st, me, u -> u.sex != me.sex);
            java.util.Collections.reverse(users);
            users.sort((a, b) -> Boolean.compare(b.online, a.online));
            List<Object> list = new ArrayList<>();
            for (User u : users.subList(0, Math.min(10, users.size()))) {
                list.add(obj("uid", u.id, "userNumber", u.userNumber, "userName", u.userName, "sex", u.sex,
                        "avatar", u.avatar, "vip", SocialRoutes.vip(u) ? 1 : 0, "age", u.age(),
                        "height", u.profile.getOrDefault("height", ""), "job", u.profile.getOrDefault("job", ""),
                        "online", u.online ? 1 : 0));
            }
            return obj("list", list);
        });
        s.on("api/invite/myData", r -> {
            long today = MainRoutes.day(null, 0), yesterday = today - 86_400_000L;
            long week = today - (java.time.LocalDate.now().getDayOfWeek().getValue() - 1) * 86_400_000L, lastWeek = week - 7 * 86_400_000L;
            int newFemale = 0, onlineFemale = 0, activeToday = 0, activeYesterday = 0;
            List<Store.Event> invitees = MainRoutes.invitees(st, r.me());
            for (Store.Event e : invitees) {
                User u = st.users.get(e.to);
                if (u.sex == 0 && e.time >= today) newFemale++;
                if (u.sex == 0 && u.online) onlineFemale++;
                if (active(st, u.id, today, Long.MAX_VALUE)) activeToday++;
                if (active(st, u.id, yesterday, today)) activeYesterday++;
            }
            long[] income = new long[4];
            for (Store.Event e : st.events("inviteIncome")) {
                if (e.from != r.me().id) continue;
                if (e.time >= today) income[0] += e.amount;
                else if (e.time >= yesterday) income[1] += e.amount;
                if (e.time >= week) income[2] += e.amount;
                else if (e.time >= lastWeek) income[3] += e.amount;
            }
            return obj("newFemaleUsers", newFemale, "onlineFemaleUsers", onlineFemale, "todayActiveUsers", activeToday,
                    "yesterdayActiveUsers", activeYesterday, "todayIncome", income[0], "yesterdayIncome", income[1],
                    "thisWeekIncome", income[2], "lastWeekIncome", income[3], "totalInvitedUsers", invitees.size());
        });
    }

    /** Whether the user did anything (an event of theirs) between from and to. */
    static boolean active(Store st, long uid, long from, long to) {
        synchronized (st) {
            for (Store.Event e : st.events) {
                if (e.from == uid && e.time >= from && e.time < to) return true;
            }
        }
        return false;
    }
}
