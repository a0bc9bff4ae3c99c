/*
 * Stand-in for the membership and love-guard part of the app's backend server (which can't be
 * had): SVIP plans, the VIP daily benefit (claimed once a day while VIP, and its records), and
 * love-guard relations (the two lists, the guard info with its plans, buying a guard with coins,
 * inviting the other side to go on). SVIP, VIP and decoration orders stay unpaid (see
 * SocialRoutes). Field names follow the app's beans (SvipRechargeCardResBean, VipDailyBenefitBean,
 * LoveGuardListBean, LoveGuardRelationBean, UserLoveInfoBean, LoveGuardPlanBean, LoveGuardBuyBean,
 * LoveGuardInviteResultBean), and the withdrawal of diamonds (WithdrawConfigBean): tiers, payee
 * accounts, applications that wait for review. Guards, claims, invitations and withdrawals are kept
 * as Store events.
 */
package stubs.backend;

import static stubs.backend.BackendStub.BALANCE_LOW;
import static stubs.backend.BackendStub.REFUSED;
import static stubs.backend.BackendStub.obj;

import com.google.gson.JsonObject;

import stubs.backend.BackendStub.Fail;
import stubs.backend.Store.Event;
import stubs.backend.Store.User;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class MineRoutes {

    private static final long DAY = 24L * 3600 * 1000;
    /** Guard plans: days and their price in coins. */
    private static final int[][] GUARD_PLANS = {{7, 520}, {30, 1314}, {90, 3344}};
    /** SVIP plans: id, days and price in yuan. */
    private static final int[][] SVIP_PLANS = {{101, 30, 198}, {102, 90, 498}, {103, 365, 1598}};
    /** What the VIP daily benefit gives. */
    private static final int DAILY_COIN = 30;
    private static final int DAILY_VIDEO_CARD = 1;
    /** Withdrawal tiers: id and price in yuan (100 diamonds a yuan); the service charge ratio. */
    private static final int[][] WITHDRAW_PLANS = {{1, 10}, {2, 50}, {3, 100}, {4, 300}, {5, 500}, {6, 1000}};
    private static final String WITHDRAW_RATIO = "0.05";

    private MineRoutes() {
    }

    static void register(BackendStub s) {
        Store st = s.store;
        s.on("api/svip/rechargeConf", r -> {
            List<Object> list = new ArrayList<>();
            for (int[] p : SVIP_PLANS) {
                list.add(obj("id", String.valueOf(p[0]), "vipName", "SVIP" + p[1] + "天", "days", p[1], "price", String.valueOf(p[2]),
                        "originalPrice", String.valueOf(p[2]), "unitPrice", String.format("%.2f", p[2] / (double) p[1]),
                        "benefitTier", p[0] - 100, "wxPay", 1, "aliPay", 1));
            }
            // no SVIP order is ever paid here, so no one holds a tier
            return obj("objList", list, "vipStatus", 0, "currentTier", 0, "validTime", 0, "permanent", 0);
        });
        s.on("api/vip/dailyBenefit/claim", r -> {
            User me = r.me();
            if (!SocialRoutes.vip(me)) throw new Fail(REFUSED, "开通会员后每日可领取");
            Event today = claimOn(st, me, day(System.currentTimeMillis()));
            if (today != null) {
                return benefit(today, false, "今日已领取");
            }
            Event e = event(st, "vipBenefit", me.id, me.id, DAILY_COIN);
            me.coin += DAILY_COIN;
            return benefit(e, true, "领取成功：" + DAILY_COIN + "金币、" + DAILY_VIDEO_CARD + "张视频卡");
        });
        s.on("api/vip/dailyBenefit/records", r -> {
            List<Object> list = new ArrayList<>();
            synchronized (st) {
                for (int i = st.events.size() - 1; i >= 0; i--) {
                    Event e = st.events.get(i);
                    if ("vipBenefit".equals(e.kind) && e.from == r.me().id) {
                        list.add(obj("claimTime", time(e.time), "coinAmount", e.amount, "expireTime", time(e.endTime),
                                "rewardDate", day(e.time), "status", 1, "videoCardAmount", DAILY_VIDEO_CARD));
                    }
                }
            }
            return list;
        });
        // love guard
        s.on("api/love/guard/myList", r -> {
            User me = r.me();
            List<Object> guardingMe = new ArrayList<>();
            List<Object> guardedByMe = new ArrayList<>();
            synchronized (st) {
                for (Event e : st.events) {
                    if (!"guard".equals(e.kind)) continue;
                    if (e.to == me.id) guardingMe.add(relation(st, e, e.from, me));
                    if (e.from == me.id) guardedByMe.add(relation(st, e, e.to, me));
                }
            }
            return obj("guardingMe", guardingMe, "guardedByMe", guardedByMe);
        });
        s.on("api/love/getLoveInfo", r -> {
            User me = r.me();
            User other = SocialRoutes.user(st, r.num("toUid", 0));
            Event mine = guard(st, me.id, other.id);
            Event theirs = guard(st, other.id, me.id);
            long now = System.currentTimeMillis();
            Map<String, Object> m = guardState(mine, theirs, now);
            m.putAll(obj("manAvatar", me.sex == 1 ? me.avatar : other.avatar, "femaleAvatar", me.sex == 1 ? other.avatar : me.avatar,
                    "hasPurchased", mine != null && mine.endTime > now, "canRenew", mine != null,
                    "renewedToday", mine != null && day(mine.time).equals(day(now)), "canUpgrade", false,
                    "firstTimeExpired", mine != null && mine.endTime <= now));
            return m;
        });
        s.on("api/love/guard/buy", r -> {
            User me = r.me();
            User other = SocialRoutes.user(st, r.num("toUid", 0));
            if (other == me) throw new Fail(REFUSED, "不能守护自己");
            int days = (int) r.num("days", 0);
            int price = -1;
            for (int[] p : GUARD_PLANS) {
                if (p[0] == days) price = p[1];
            }
            if (price < 0) throw new Fail(REFUSED, "守护套餐不存在");
            long now = System.currentTimeMillis();
            synchronized (st) {
                if (me.coin < price) throw new Fail(BALANCE_LOW, "金币不足");
                me.coin -= price;
                st.addEvent("coin", me.id, other.id, "开通守护 " + days + "天", price);
                Event g = guard(st, me.id, other.id);
                if (g == null) {
                    g = event(st, "guard", me.id, other.id, 0);
                    g.endTime = now;
                }
                // a renewal adds to what is left; an expired guard starts again from now
                g.endTime = Math.max(g.endTime, now) + days * DAY;
                g.amount += days;
                g.time = now;
                Map<String, Object> m = guardState(g, guard(st, other.id, me.id), now);
                m.put("balance", me.coin);
                return m;
            }
        });
        s.on("api/love/guard/inviteContinue", r -> {
            User me = r.me();
            User other = SocialRoutes.user(st, r.num("toUid", 0));
            Event g = guard(st, other.id, me.id);
            if (g == null) throw new Fail(REFUSED, "对方未守护过你");
            if (invitedToday(st, me.id, other.id)) throw new Fail(REFUSED, "今日已邀请过");
            event(st, "guardInvite", me.id, other.id, 0);
            return obj("invitedToday", true);
        });
        // withdrawal of diamonds (100 diamonds a yuan): the tiers, the payee accounts kept in the
        // profile, and applications, which take the diamonds and wait for review (nothing is paid out)
        s.on("api/withdraw/config/v2", r -> {
            User me = r.me();
            List<Object> confs = new ArrayList<>();
            for (int[] p : WITHDRAW_PLANS) {
                confs.add(obj("id", p[0], "type", 1, "price", String.valueOf(p[1]), "amount", String.valueOf(p[1] * 100), "isPick", false));
            }
            return obj("confList", confs, "alipayEnabled", true, "wechatEnabled", true, "freezeMode", 0,
                    "frozenDiamond", 0, "availableDiamond", me.diamond,
                    "aliAccount", obj("type", 2, "payeeAccount", me.profile.getOrDefault("alipayAccount", ""), "chargeRatio", WITHDRAW_RATIO),
                    "wechatAccount", obj("type", 1, "wechatQrUrl", me.profile.getOrDefault("wechatQrUrl", ""), "chargeRatio", WITHDRAW_RATIO));
        });
        s.on("api/withdraw/alipay-account", r -> {
            if (r.str("payeeAccount").isEmpty()) throw new Fail(REFUSED, "请填写支付宝账号");
            r.me().profile.put("alipayAccount", r.str("payeeAccount"));
            return obj("payeeAccount", r.str("payeeAccount"));
        });
        // the app sends the uploaded QR code's address under "sms_code"
        s.on("api/withdraw/wechat-account", r -> {
            if (r.str("sms_code").isEmpty()) throw new Fail(REFUSED, "请上传收款码");
            r.me().profile.put("wechatQrUrl", r.str("sms_code"));
            return obj("wechatQrUrl", r.str("sms_code"));
        });
        s.on("api/withdraw/apply/v2", r -> {
            User me = r.me();
            int[] plan = null;
            for (int[] p : WITHDRAW_PLANS) {
                if (String.valueOf(p[0]).equals(r.str("configId"))) plan = p;
            }
            if (plan == null) throw new Fail(REFUSED, "提现档位不存在");
            // an application from the account sheet carries the account typed there: it becomes her Alipay account
            JsonObject carried = r.params.get("aliAccount") instanceof JsonObject ? r.params.getAsJsonObject("aliAccount") : new JsonObject();
            if (r.num("payType", 2) != 1 && carried.has("payeeAccount") && !carried.get("payeeAccount").getAsString().isEmpty()) {
                me.profile.put("alipayAccount", carried.get("payeeAccount").getAsString());
            }
            String account = me.profile.getOrDefault(r.num("payType", 2) == 1 ? "wechatQrUrl" : "alipayAccount", "");
            if (account.isEmpty()) throw new Fail(REFUSED, "请先绑定收款账户");
            synchronized (st) {
                if (me.diamond < plan[1] * 100) throw new Fail(BALANCE_LOW, "砖石不足");
                me.diamond -= plan[1] * 100;
                Event e = st.addEvent("withdraw", me.id, me.id, "提现 ¥" + plan[1], plan[1] * 100);
                return obj("id", e.id, "status", 0, "price", String.valueOf(plan[1]));
            }
        });
        // the applications of one month ("yyyy-MM"), newest first, all still under review
        s.on("api/withdraw/recordList", r -> {
            String month = r.str("monthOfYear");
            int size = (int) Math.max(1, r.num("pageSize", 20));
            int from = (int) (Math.max(1, r.num("pageNum", 1)) - 1) * size;
            List<Object> list = new ArrayList<>();
            synchronized (st) {
                for (int i = st.events.size() - 1; i >= 0; i--) {
                    Event e = st.events.get(i);
                    if (!"withdraw".equals(e.kind) || e.from != r.me().id || !time(e.time).startsWith(month)) continue;
                    BigDecimal price = BigDecimal.valueOf(e.amount, 2);
                    BigDecimal fee = price.multiply(new BigDecimal(WITHDRAW_RATIO)).setScale(2, RoundingMode.HALF_UP);
                    list.add(obj("amount", e.amount, "cashAmount", price.subtract(fee).toPlainString(), "charge", fee.toPlainString(),
                            "statusText", "审核中", "statusType", 0, "createTime", time(e.time), "endTime", "", "approvalReason", ""));
                }
            }
            List<Object> page = list.subList(Math.min(from, list.size()), Math.min(from + size, list.size()));
            return obj("hasNextPage", from + size < list.size() ? 1 : 0, "monthOfYear", month, "list", new ArrayList<>(page));
        });
    }

    static Map<String, Object> guardState(Event mine, Event theirs, long now) {
        List<Object> plans = new ArrayList<>();
        for (int[] p : GUARD_PLANS) {
            plans.add(obj("days", p[0], "coin", p[1], "tag", p[0] == 30 ? "推荐" : ""));
        }
        boolean byMe = mine != null && mine.endTime > now;
        boolean me = theirs != null && theirs.endTime > now;
        Event shown = mine != null ? mine : theirs;
        return obj("guardActive", byMe || me, "guardExpired", shown != null && shown.endTime <= now,
                "guardedByMe", byMe, "guardedMe", me,
                "guardExpiredByMe", mine != null && !byMe, "guardExpiredMe", theirs != null && !me,
                "guardExpireTime", shown == null ? "" : time(shown.endTime),
                "guardRemainingDays", shown == null ? 0 : remaining(shown, now),
                "guardTotalDays", shown == null ? 0 : (int) shown.amount, "guardPlans", plans);
    }

    static Map<String, Object> relation(Store st, Event g, long otherId, User me) {
        User u = st.users.get(otherId);
        long now = System.currentTimeMillis();
        boolean active = g.endTime > now;
        // the guarded side may ask the guard to go on once the guard has ended, once a day
        boolean canInvite = g.to == me.id && !active;
        return obj("guardId", g.id, "uid", u.id, "userName", u.userName, "userNumber", u.userNumber, "avatar", u.avatar,
                "sex", u.sex, "active", active, "expired", !active, "guardDays", (int) g.amount,
                "remainingDays", remaining(g, now), "expireTime", time(g.endTime), "coinAmount", 0,
                "canInviteContinue", canInvite, "invitedToday", invitedToday(st, me.id, u.id));
    }

    static Event guard(Store st, long from, long to) {
        synchronized (st) {
            for (Event e : st.events) {
                if ("guard".equals(e.kind) && e.from == from && e.to == to) return e;
            }
        }
        return null;
    }

    static boolean invitedToday(Store st, long from, long to) {
        String today = day(System.currentTimeMillis());
        synchronized (st) {
            for (Event e : st.events) {
                if ("guardInvite".equals(e.kind) && e.from == from && e.to == to && day(e.time).equals(today)) return true;
            }
        }
        return false;
    }

    static Event claimOn(Store st, User me, String day) {
        synchronized (st) {
            for (Event e : st.events) {
                if ("vipBenefit".equals(e.kind) && e.from == me.id && day(e.time).equals(day)) return e;
            }
        }
        return null;
    }

    static Map<String, Object> benefit(Event e, boolean newly, String message) {
        return obj("claimTime", time(e.time), "message", message, "coinAmount", e.amount, "expireTime", time(e.endTime),
                "videoCardAmount", DAILY_VIDEO_CARD, "newlyClaimed", newly);
    }

    static Event event(Store st, String kind, long from, long to, long amount) {
        Event e = st.addEvent(kind, from, to, "", amount);
        // claimed coins last to the end of the day
        e.endTime = e.time - e.time % DAY + DAY - 1;
        return e;
    }

    static int remaining(Event g, long now) {
        return g.endTime <= now ? 0 : (int) ((g.endTime - now + DAY - 1) / DAY);
    }

    static String day(long t) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t));
    }

    static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }
}
