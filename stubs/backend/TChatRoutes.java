/*
 * Stand-in for the Tencent chat page's decoration lookup of the app's backend server (which can't be
 * had): a user's equipped decorations (api/decoration/equipped, DecorationEffectManager), the
 * decorations of that user's paid decoration orders (api/decoration/pay; orders stay unpaid here), each with
 * its mall item's fields from the Store (type, animation URL and format, ...).
 * Field names follow DecorationEquippedBean.
 */
package stubs.backend;

import static stubs.backend.BackendStub.obj;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TChatRoutes {

    private TChatRoutes() {
    }

    static void register(BackendStub s) {
        Store st = s.store;
        s.on("api/decoration/equipped", r -> {
            long uid = r.num("uid", r.me().id);
            List<Object> list = new ArrayList<>();
            for (Store.Order o : st.orders.values()) {
                if (!(o.uid == uid && o.paid && "decoration".equals(o.kind))) continue;
                Map<String, Object> item = new LinkedHashMap<>(st.decorations.getOrDefault(o.productId, obj()));
                item.put("styleCode", o.productId);
                list.add(item);
            }
            return obj("uid", uid, "list", list);
        });
    }
}
