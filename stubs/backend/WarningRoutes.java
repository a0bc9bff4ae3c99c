/*
 * Stand-in for the account warnings of the app's backend server (which can't be had): the warnings
 * a user has not read yet (api/selfIm/system-inbox/warning/pending), oldest first, taken from the
 * user's "warning" notices of the self-IM system inbox (ChatRoutes) past how far the user has read them.
 */
package stubs.backend;

import static stubs.backend.BackendStub.obj;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class WarningRoutes {

    private WarningRoutes() {
    }

    static void register(BackendStub s) {
        Store st = s.store;
        s.on("api/selfIm/system-inbox/warning/pending", r -> {
            long read;
            synchronized (st) {
                read = Long.parseLong(r.me().profile.getOrDefault("systemRead:warning", "0"));
            }
            List<Map<String, Object>> unread = new ArrayList<>();
            for (Map<String, Object> m : ChatRoutes.systemMessages(st, r.me().id, "warning")) {
                if ((Long) m.get("sequence") > read) unread.add(m);
            }
            return obj("ownerUid", r.me().id, "kind", "warning", "items", unread, "hasMore", false, "nextBeforeSequence", 0);
        });
    }
}
