/*
 * Stand-in for the chat-page part of the app's backend server (which can't be had): the quick
 * replies that the self-IM chat page offers (ChatRecommendInfoBean), which are the user's own text
 * greetings that passed review (type 2, status 1, as MineInfoRoutes keeps them), in their order.
 */
package stubs.backend;

import static stubs.backend.BackendStub.obj;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ChatChromeRoutes {

    private ChatChromeRoutes() {
    }

    static void register(BackendStub s) {
        Store st = s.store;
        s.on("api/chat/recommendText", r -> {
            List<String> list = new ArrayList<>();
            synchronized (st) {
                for (Map<String, Object> a : MineInfoRoutes.accosts(st, r.me())) {
                    if (((Number) a.get("type")).longValue() == 2 && ((Number) a.get("status")).longValue() == 1) {
                        list.add(String.valueOf(a.get("info")));
                    }
                }
            }
            return obj("list", list);
        });
    }
}
