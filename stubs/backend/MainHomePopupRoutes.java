/*
 * Stand-in for the part of the app's backend server (which can't be had) behind the home page's
 * popups: the return gift, granted once to a user (one chat card, kept as the Store event
 * "returnGift": from = the user, amount = the cards; claimed on the day he registered, it is the
 * new user's gift and comes with its title and badge, later the dialog's own return wording
 * stands), and the lottery of a scene ("daily" or
 * "recharge") with how many free draws the user has left today (one a day, less the draws kept
 * as Store events "lottery": from = the user, text = the date yyyy-MM-dd). No prize table is sent,
 * so the app shows its own. Field names follow the app's ReturnGiftClaimBean and
 * RechargeLotteryInfoBean.
 */
package stubs.backend;

import static stubs.backend.BackendStub.obj;

import stubs.backend.Store.Event;

import java.time.LocalDate;

final class MainHomePopupRoutes {

    /** Free draws a day. */
    private static final int DAILY_FREE = 1;

    private MainHomePopupRoutes() {
    }

    static void register(BackendStub s) {
        Store st = s.store;
        s.on("api/sign/claimReturnGift", r -> {
            Store.User me = r.me();
            synchronized (st) {
                for (Event e : st.events("returnGift")) {
                    if (e.from == me.id) return obj("granted", false);
                }
                me.chatCards += 1;
                st.addEvent("returnGift", me.id, 0, "", 1);
            }
            if (me.registeredDay < LocalDate.now().toEpochDay()) return obj("granted", true, "chatCardCount", 1);
            return obj("granted", true, "chatCardCount", 1, "title", "新人免费聊天礼包", "badgeText", "新人专属福利");
        });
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
