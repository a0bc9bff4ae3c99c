/*
 * Stand-in for the call evaluation part of the app's backend server (which can't be had): after a
 * call ends, either party rates it once (type 1 normal, 2 face not shown, 3 other problem). The
 * call must be a "call" event of the Store in which the user took part; the rating is kept as a
 * Store event "judge" (from = the rater, to = the other party, text = the type, amount = the
 * record id).
 */
package stubs.backend;

import static stubs.backend.BackendStub.REFUSED;

import stubs.backend.BackendStub.Fail;
import stubs.backend.Store.Event;
import stubs.backend.Store.User;

final class MainEvalRoutes {

    private MainEvalRoutes() {
    }

    static void register(BackendStub s) {
        Store st = s.store;
        s.on("api/videoChat/judge", r -> {
            User me = r.me();
            long recordId = r.num("recordId", -1);
            long type = r.num("type", -1);
            if (type < 1 || type > 3) throw new Fail(REFUSED, "请选择评价");
            Event call = null;
            for (Event e : st.events("call")) {
                if (e.id == recordId && (e.from == me.id || e.to == me.id)) call = e;
            }
            if (call == null) throw new Fail(REFUSED, "通话记录不存在");
            for (Event e : st.events("judge")) {
                if (e.amount == recordId && e.from == me.id) throw new Fail(REFUSED, "已评价");
            }
            st.addEvent("judge", me.id, call.from == me.id ? call.to : call.from, String.valueOf(type), recordId);
            return BackendStub.obj("recordId", recordId, "type", type);
        });
    }
}
