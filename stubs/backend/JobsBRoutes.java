/*
 * Stand-in for the message tab's close-friends list of the app's backend server (which can't be had):
 * the users the logged-in user has warmth with (ChatChromeRoutes.degree: messages, calls, gifts),
 * warmest first, with the note the user keeps of each. Field names follow QmdChatListBean.QmInfoBean.
 */
package stubs.backend;

import static stubs.backend.BackendStub.obj;

import stubs.backend.Store.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class JobsBRoutes {

    private JobsBRoutes() {
    }

    static void register(BackendStub s) {
        Store st = s.store;
        s.on("api/close/list", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (User u : st.users.values()) {
                double degree = u == r.me() || st.blockedEither(r.me().id, u.id) ? 0 : ChatChromeRoutes.degree(st, r.me().id, u.id);
                if (degree <= 0) continue;
                list.add(obj("uid", String.valueOf(u.id), "userName", u.userName, "avatar", u.avatar, "online", u.online ? 1 : 0,
                        "degree", degree, "notes", r.me().notes.getOrDefault(u.id, ""), "sex", u.sex, "age", u.age(), "realType", 0));
            }
            list.sort(Comparator.comparingDouble(m -> -(double) m.get("degree")));
            return obj("list", list);
        });
    }
}
