/*
 * Stand-in for the daily sign-in part of the app's backend server (which can't be had): the sign
 * list (the seven-day cycle, how many days in a row the user has signed and whether today is
 * signed) and signing in, which credits that day's coins. State is kept as Store events: "sign"
 * (one per day signed, text = the date yyyy-MM-dd, amount = the coins given). Field names follow
 * the app's SignPopBean and SignPopBean.SignResBean.
 */
package stubs.backend;

import static stubs.backend.BackendStub.REFUSED;
import static stubs.backend.BackendStub.obj;

import stubs.backend.BackendStub.Fail;
import stubs.backend.Store.Event;
import stubs.backend.Store.User;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class MainMineRoutes {

    /** Coins given on day 1 to 7 of the cycle. */
    private static final int[] CYCLE_COINS = {10, 20, 30, 40, 50, 60, 100};

    private MainMineRoutes() {
    }

    static void register(BackendStub s) {
        Store st = s.store;
        s.on("api/sign/list", r -> {
            User me = r.me();
            int streak = streak(st, me, LocalDate.now());
            List<Map<String, Object>> configs = new ArrayList<>();
            for (int i = 0; i < CYCLE_COINS.length; i++) {
                configs.add(obj("days", i + 1, "type", 1, "icon", "", "amount", CYCLE_COINS[i], "text", CYCLE_COINS[i] + "金币"));
            }
            // days: the cycle's day that a sign-in takes now (the one after today's once today is signed)
            return obj("signDays", streak, "days", streak % CYCLE_COINS.length + 1, "hasSign", signedOn(st, me, LocalDate.now()),
                    "popupEnable", true, "configList", configs);
        });
        s.on("api/sign/signIn", r -> {
            User me = r.me();
            LocalDate today = LocalDate.now();
            if (signedOn(st, me, today)) throw new Fail(REFUSED, "今日已签到");
            // Today continues the run that ended yesterday; a missed day starts the cycle again.
            int day = run(days(st, me), today.minusDays(1)) % CYCLE_COINS.length + 1;
            int coins = CYCLE_COINS[day - 1];
            synchronized (st) {
                me.coin += coins;
            }
            st.addEvent("sign", me.id, 0, today.toString(), coins);
            return obj("type", 1, "icon", "", "amount", coins, "days", String.valueOf(day), "text", coins + "金币");
        });
    }

    private static boolean signedOn(Store st, User u, LocalDate date) {
        return days(st, u).contains(date.toString());
    }

    /** Days signed in a row up to the given day, or up to the day before while the given day isn't signed yet. */
    private static int streak(Store st, User u, LocalDate upTo) {
        Set<String> days = days(st, u);
        return days.contains(upTo.toString()) ? run(days, upTo) : run(days, upTo.minusDays(1));
    }

    /** Days signed in a row ending exactly on the given day (0 when it isn't signed). */
    private static int run(Set<String> days, LocalDate end) {
        int n = 0;
        for (LocalDate d = end; days.contains(d.toString()); d = d.minusDays(1)) n++;
        return n;
    }

    private static Set<String> days(Store st, User u) {
        Set<String> out = new HashSet<>();
        for (Event e : st.events("sign")) {
            if (e.from == u.id) out.add(e.text);
        }
        return out;
    }
}
