/*
 * Stand-in for the app's backend server (which can't be had): the app configuration of api/app/init2
 * (AppInitConfigBean, which AppInit2ConfigHelper applies). Of its settings the Store holds whether the
 * user has paid a coin order (hasRecharge), which the message tab's first-recharge entry follows, whether the user holds
 * a week card, which its entries follow, the user's VIP and SVIP (vipStatus, svipStatus), and the home and
 * mine page and VIP centre templates and home's top-right block each user is served, the real-person check's channel ("LEGACY" the old page), the
 * account types sent to the new real-name page, and the quick real-name check's liveness app id; the rest are left out,
 * so each keeps the app's stored setting.
 */
package stubs.backend;

import static stubs.backend.BackendStub.obj;

final class MainInitRoutes {

    private MainInitRoutes() {
    }

    static void register(BackendStub s) {
        s.on("api/app/init2", r -> {
            Store.User me = r.me();
            int paid = AuditRoutes.hasPaidCoin(s.store, me.id) ? 1 : 0;
            // The message tab's first-recharge entry stands while the first-recharge offer does.
            return obj("hasRecharge", paid, "messageFirstRechargeEntryShow", 1 - paid,
                    "homeTemplateMode", me.homeTemplateMode, "minePageTemplateMode", me.minePageTemplateMode,
                    "vipTemplateMode", me.vipTemplateMode, "homeTopRightTemplateMode", me.homeTopRightTemplateMode,
                    "rechargeLotteryEnabled", me.rechargeLotteryEnabled,
                    "realPersonVerifyProvider", me.realPersonVerifyProvider, "chuanglanLiveAppId", "local",
                    "realAuthNewEnable", me.realAuthNewAccountTypes == null ? 0 : 1, "realAuthNewAccountTypes", me.realAuthNewAccountTypes,
                    "vipStatus", SocialRoutes.vip(me) ? 1 : 0, "svipStatus", me.svip,
                    // the week card's entries (home's banner among them) stand while the user holds no card; its page is served here
                    "chatWeekCardEntryShow", WeekCardSignRoutes.card(s.store, me.id) == null ? 1 : 0, "weekCardPageUrl", s.baseUrl() + "weekCard.html");
        });
    }
}
