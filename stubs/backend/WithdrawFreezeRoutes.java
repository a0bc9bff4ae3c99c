/*
 * Stand-in for the app's backend server (which can't be had): a user's withdrawal freeze records
 * (api/withdraw/freezeRecordList, WithdrawFreezeRecordBean), from the Store's "withdrawFreeze" and
 * "withdrawUnfreeze" events to that user: text the reason, amount the diamonds frozen (0: all that can be
 * withdrawn). A freeze is a moderator's act, which nothing here issues. Newest first, pageNum/pageSize pages,
 * only the last rangeDays days when that is above 0.
 */
package stubs.backend;

import static stubs.backend.BackendStub.obj;

import java.util.ArrayList;
import java.util.List;

final class WithdrawFreezeRoutes {

    private WithdrawFreezeRoutes() {
    }

    static void register(BackendStub s) {
        Store st = s.store;
        s.on("api/withdraw/freezeRecordList", r -> {
            long me = r.me().id;
            long rangeDays = r.num("rangeDays", 0);
            long since = rangeDays > 0 ? System.currentTimeMillis() - rangeDays * 86_400_000L : Long.MIN_VALUE;
            List<Store.Event> mine = new ArrayList<>(st.events("withdrawFreeze"));
            mine.addAll(st.events("withdrawUnfreeze"));
            mine.removeIf(e -> e.to != me || e.time < since);
            mine.sort((a, b) -> Long.compare(b.id, a.id));
            int size = (int) Math.max(1, r.num("pageSize", 20));
            int from = (int) Math.max(0, (r.num("pageNum", 1) - 1) * size);
            List<Object> list = new ArrayList<>();
            for (Store.Event e : mine.subList(Math.min(from, mine.size()), Math.min(from + size, mine.size()))) {
                boolean freeze = e.kind.equals("withdrawFreeze");
                list.add(obj("action", freeze ? 2 : 1, "actionText", freeze ? "冻结提现" : "解除冻结",
                        "freezeMode", e.amount > 0 ? 2 : 1, "frozenDiamond", e.amount, "reason", e.text,
                        "createTime", SocialRoutes.time(e.time)));
            }
            return obj("hasNextPage", from + size < mine.size() ? 1 : 0, "rangeDays", rangeDays, "list", list);
        });
    }
}
