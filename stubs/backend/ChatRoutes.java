/*
 * Stand-in for the chat part of the app's backend server (which can't be had): reports of a user
 * (kept as "report" events), the notes one keeps on a friend, and the self-IM route of a
 * conversation (every conversation runs on the self IM, version 1; a blocked pair takes no new
 * messages).
 */
package stubs.backend;

final class ChatRoutes {

    private ChatRoutes() {
    }

    static void register(BackendStub s) {
        Store st = s.store;
        s.on("api/selfIm/conversations/{}/route", r -> {
            Store.User peer = SocialRoutes.user(st, r.var(0));
            return BackendStub.obj("ownerUid", r.me().id, "peerUid", peer.id, "protocolVersion", 1,
                    "chatProvider", "OPENFIRE", "state", "ACTIVE", "routeVersion", 1,
                    "acceptNewMessages", !st.blockedEither(r.me().id, peer.id), "connectionRequired", false,
                    "upgradeRequired", false, "pollSeconds", 10);
        });
        s.on("api/report/add", r -> {
            st.addEvent("report", r.me().id, r.num("beUid", 0), r.num("reportType", 0) + ":" + r.str("reason"), 0);
            return null;
        });
        s.on("api/user/setNotes", r -> {
            String notes = r.str("notes").trim();
            synchronized (st) {
                r.me().notes.put(r.num("toUid", 0), notes);
            }
            return notes;
        });
    }
}
