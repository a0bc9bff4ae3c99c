/*
 * Stand-in for the lottery part of the app's backend server (which can't be had), as far as the
 * home page's daily popup reads it: the lottery of a scene ("daily" or "recharge") and how many
 * free draws the user has left today (one a day, less the draws kept as Store events "lottery":
 * from = the user, text = the date yyyy-MM-dd). No prize table is sent, so the app shows its own.
 * Field names follow the app's RechargeLotteryInfoBean.
 */
package stubs.backend;

import static stubs.backend.BackendStub.obj;

import stubs.backend.Store.Event;

import java.time.LocalDate;

final class MainLotteryRoutes {

    /** Free draws a day. */
    private static final int DAILY_FREE = 1;

    private MainLotteryRoutes() {
    }

    static void register(BackendStub s) {
        Store st = s.store;
        s.on("api/rechargeLottery/info", r -> {
            String scene = r.str("scene").isEmpty() ? "recharge" : r.str("scene");
            String today = LocalDate.now().toString();
            int drawn = 0;
            for (Event e : st.events("lottery")) {
                if (e.from == r.me().id && today.equals(e.text)) drawn++;
            }
            int remaining = Math.max(0, DAILY_FREE - drawn);
            return obj("scene", scene, "enabled", true, "active", true, "dailyFreeEnabled", true,
                    "dailyFreeGrantedToday", drawn > 0, "dailyFreeRemaining", remaining, "remaining", remaining,
                    "homeAutoPopupEnabled", true, "eligibleForDraw", remaining > 0);
        });
    }
}
