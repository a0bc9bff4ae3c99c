/*
 * Stand-in for the recharge offers of the app's backend server (which can't be had): the
 * first-recharge tiers (FirstRechargeBean) and the daily recharge offer (DailyRechargeBean), both
 * made from the Store's coin plans (api/coin/rechargeConf) and offered only while the user has no
 * paid coin order; orders are made through api/coin/toRecharge and stay unpaid. And the object
 * store's temporary keys (api/cos/sts, CosStsResBean): fresh random keys for half an hour, for the
 * COS stand-in under stubs/com/tencent/cos/, which keeps each upload on the device. A profile
 * (api/user/getUserHomeByUid, SocialRoutes) of a user under a running ban says userType 3.
 */
package stubs.backend;

import static stubs.backend.BackendStub.obj;

import java.util.ArrayList;
import java.util.List;

final class AuditRoutes {

    private AuditRoutes() {
    }

    static void register(BackendStub s) {
        Store st = s.store;
        s.on("api/coin/firstRechargeList", r -> {
            List<Object> list = new ArrayList<>();
            if (!hasPaidCoin(st, r.me().id)) {
                for (Store.CoinPlan p : st.coinPlans) {
                    list.add(obj("id", String.valueOf(p.id), "price", String.valueOf(p.price), "coin", p.amount,
                            "giveAmount", p.giveAmount));
                }
            }
            return obj("list", list);
        });
        s.on("api/cos/sts", r -> {
            r.me();
            long now = System.currentTimeMillis() / 1000;
            return obj("tmpSecretId", java.util.UUID.randomUUID().toString().replace("-", ""), "tmpSecretKey", java.util.UUID.randomUUID().toString().replace("-", ""), "sessionToken", java.util.UUID.randomUUID().toString().replace("-", ""),
                    "startTime", now, "expiredTime", now + 1800, "region", "ap-guangzhou", "bucket", "pei-1250000000",
                    "baseUrl", s.baseUrl() + "cos/");
        });
        s.on("api/coin/dailyRechargeList", r -> {
            boolean offer = !hasPaidCoin(st, r.me().id);
            List<Object> list = new ArrayList<>();
            if (offer) {
                for (Store.CoinPlan p : st.coinPlans) {
                    list.add(obj("id", String.valueOf(p.id), "price", String.valueOf(p.price), "amount", p.amount,
                            "giveAmount", p.giveAmount, "aliPay", 1, "wxPay", 1));
                }
            }
            return obj("show", offer ? 1 : 0, "list", list);
        });
    }

    /** Banned now: a "ban" event against the user that is permanent (0 days) or still running. */
    static boolean banned(Store st, long uid) {
        for (Store.Event e : st.events("ban")) {
            if (e.to == uid && (e.amount == 0 || e.time + e.amount * 86_400_000L > System.currentTimeMillis())) return true;
        }
        return false;
    }

    static boolean hasPaidCoin(Store st, long uid) {
        for (Store.Order o : st.orders.values()) {
            if (o.uid == uid && o.paid && "coin".equals(o.kind)) return true;
        }
        return false;
    }
}
