/*
 * Stand-in for the self-IM conversation preferences of the app's backend server (which can't be
 * had): an owner pins, hides, clears or marks read conversations; each accepted operation is kept
 * as a "selfIm:OPERATION" event and echoed with the owner and peer it applied to.
 */
package stubs.backend;

import static stubs.backend.BackendStub.REFUSED;

import java.util.Arrays;
import java.util.List;

final class RestRoutes {

    private static final List<String> OPERATIONS = Arrays.asList("PIN", "HIDE", "DELETE_ALL", "CLEAR_EXPIRED", "IGNORE_UNREAD");

    private RestRoutes() {
    }

    static void register(BackendStub s) {
        Store st = s.store;
        s.on("api/selfIm/conversations/preferences", r -> {
            String operation = r.str("operation");
            long peer = r.num("peerUid", 0);
            boolean onePeer = "PIN".equals(operation) || "HIDE".equals(operation);
            if (!OPERATIONS.contains(operation) || (onePeer ? peer <= 0 || peer == r.me().id : peer != 0)
                    || ("PIN".equals(operation) == r.str("pinned").isEmpty())) {
                throw new BackendStub.Fail(REFUSED, "参数错误");
            }
            if (onePeer && !st.users.containsKey(peer)) {
                throw new BackendStub.Fail(REFUSED, "会话不存在");
            }
            String pinned = r.str("pinned");
            st.addEvent("selfIm:" + operation, r.me().id, peer, pinned, 0);
            return BackendStub.obj("ownerUid", r.me().id, "peerUid", peer, "operation", operation,
                    "pinned", pinned.isEmpty() ? null : Boolean.valueOf(pinned));
        });
    }
}
