/*
 * Stand-in for the week card's daily sign-in on the app's backend server (which can't be had):
 * api/weekCard/signIn (WeekCardSignBean). A user's card (Store.weekCards) begins the day a paid week-card
 * order of the user is first seen (orders here stay unpaid) and runs seven days. Day 1's reward comes with the
 * purchase (the coins and video cards the week card page names); on each of days 2 to 7 one sign-in gives that
 * day's share of the rest of the tier's coins, video cards and chat cards (MineJobRoutes.WEEK_CARDS), the last
 * day the remainder. The coins and chat cards are added to the user's; a second sign-in the same day is refused.
 */
package stubs.backend;

import static stubs.backend.BackendStub.REFUSED;
import static stubs.backend.BackendStub.obj;

import stubs.backend.BackendStub.Fail;

import java.time.LocalDate;

final class WeekCardSignRoutes {

    /** Day 1's coins and video cards of each tier of MineJobRoutes.WEEK_CARDS, given at purchase. */
    static final long[][] DAY_ONE = {{100, 2}, {500, 3}};

    private WeekCardSignRoutes() {
    }

    static void register(BackendStub s) {
        Store st = s.store;
        s.on("api/weekCard/signIn", r -> {
            Store.User me = r.me();
            synchronized (st) {
                Store.WeekCard card = card(st, me.id);
                if (card == null) throw new Fail(REFUSED, "暂无生效的周卡");
                int day = day(card);
                if (day > 7) throw new Fail(REFUSED, "周卡周期已结束");
                if (day <= 1) throw new Fail(REFUSED, "周卡第1天奖励已在购买后发放");
                if (!canSign(card, day)) throw new Fail(REFUSED, "今日奖励已领取");
                card.signedDays.add(day);
                int tier = card.configId == MineJobRoutes.WEEK_CARDS[1][0] ? 1 : 0;
                long[] c = MineJobRoutes.WEEK_CARDS[tier];
                long coin = share(c[3] - DAY_ONE[tier][0], day);
                long videoCards = share(c[4] - DAY_ONE[tier][1], day);
                long chatCards = share(c[5], day);
                me.coin += coin;
                me.chatCards += (int) chatCards;
                String text = "周卡第" + day + "天奖励已领取：金币" + coin + (videoCards > 0 ? "、视频卡" + videoCards + "张" : "")
                        + (chatCards > 0 ? "、聊天卡" + chatCards + "张" : "");
                return obj("dayNo", day, "coin", coin, "videoCardNum", videoCards, "chatCardNum", chatCards, "text", text);
            }
        });
    }

    /** The user's card: the one kept, else one begun today by the user's paid week-card order; null without. */
    static Store.WeekCard card(Store st, long uid) {
        synchronized (st) {
            Store.WeekCard card = st.weekCards.get(uid);
            if (card != null) return card;
            for (Store.Order o : st.orders.values()) {
                if (o.uid == uid && "weekCard".equals(o.kind) && o.paid) {
                    card = new Store.WeekCard();
                    card.configId = Long.parseLong(o.productId);
                    card.startDay = LocalDate.now().toEpochDay();
                    st.weekCards.put(uid, card);
                }
            }
            return card;
        }
    }

    /** The card's day today, from 1. */
    static int day(Store.WeekCard card) {
        return (int) (LocalDate.now().toEpochDay() - card.startDay) + 1;
    }

    static boolean canSign(Store.WeekCard card, int day) {
        return day >= 2 && day <= 7 && !card.signedDays.contains(day);
    }

    /** Day `day`'s share (days 2 to 7) of what the card gives after day 1; the last day takes the remainder. */
    static long share(long rest, int day) {
        return rest / 6 + (day == 7 ? rest % 6 : 0);
    }
}
