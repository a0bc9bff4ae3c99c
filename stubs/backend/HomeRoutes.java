/*
 * Stand-in for the home part of the app's backend server (which can't be had): the avatars that the
 * speed-match entries show (users of the other sex who are online, unblocked and have an avatar), the
 * start's share-invite resolution, asked with or without a login (a clipboard invite code that names a
 * user's code, userNumber), the
 * invite programme's rules (Store.inviteRules) and the export of a user's invite income for a range of
 * days, kept as a Store event "incomeExport" (text = begin~end) whose rows its url answers.
 */
package stubs.backend;

import static stubs.backend.BackendStub.REFUSED;
import static stubs.backend.BackendStub.obj;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stubs.backend.BackendStub.Fail;
import stubs.backend.Store.Event;
import stubs.backend.Store.User;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(BackendStub s) {
        Store st = s.store;
        s.on("api/videoChat/match/avatar", r -> {
            List<String> avatars = new ArrayList<>();
            for (User u : st.users.values()) {
                if (u.sex != r.me().sex && u.online && !u.avatar.isEmpty() && !st.blockedEither(u.id, r.me().id)) avatars.add(u.avatar);
            }
            return avatars;
        });
        s.open("api/app/share/invite/resolve", r -> {
            String code = r.str("clipboardInviteCode").trim();
            for (User u : st.users.values()) {
                if (!code.isEmpty() && u.userNumber.equalsIgnoreCase(code) && u != r.me()) {
                    return obj("matched", true, "inviteCode", code, "traceId", r.str("traceId"), "source", "clipboard",
                            "confidence", 100, "reason", "");
                }
            }
            return obj("matched", false, "inviteCode", "", "traceId", r.str("traceId"), "source", "",
                    "confidence", 0, "reason", code.isEmpty() ? "no_code" : "unknown_code");
        });
        s.on("api/invite/rules", r -> {
            List<Map<String, Object>> rules = new ArrayList<>(st.inviteRules);
            rules.sort(Comparator.comparingLong(m -> ((Number) m.getOrDefault("ruleOrder", 0)).longValue()));
            return rules;
        });
        s.on("api/invite/income/export", r -> {
            long begin = MainRoutes.day(r.str("beginDate"), -1);
            long end = MainRoutes.day(r.str("endDate"), -1);
            if (begin < 0 || end < begin) throw new Fail(REFUSED, "日期范围有误");
            Event e = st.addEvent("incomeExport", r.me().id, 0, r.str("beginDate") + "~" + r.str("endDate"), 0);
            return obj("url", s.baseUrl() + "api/invite/income/export/" + e.id);
        });
        // the export's file: the user's invite income rows of the range, each with the invitee and amount
        s.open("api/invite/income/export/{}", r -> {
            for (Event x : st.events("incomeExport")) {
                if (x.id != r.var(0)) continue;
                String[] range = x.text.split("~");
                long begin = MainRoutes.day(range[0], 0), end = MainRoutes.day(range[1], 0) + 86_400_000L;
                List<Object> rows = new ArrayList<>();
                for (Event e : st.events("inviteIncome")) {
                    if (e.from != x.from || e.time < begin || e.time >= end) continue;
                    User u = e.to == 0 ? st.users.get(e.from) : st.users.get(e.to);
                    rows.add(obj("time", SocialRoutes.time(e.time), "userNumber", u.userNumber, "userName", u.userName,
                            "rewardType", e.text, "amount", e.amount));
                }
                return obj("beginDate", range[0], "endDate", range[1], "rows", rows);
            }
            throw new Fail(REFUSED, "导出不存在");
        });
    }
}
