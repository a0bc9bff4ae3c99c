/*
 * Stand-in for the chat part of the app's backend server (which can't be had): reports of a user
 * (kept as "report" events) and the notes one keeps on a friend.
 */
package stubs.backend;

final class ChatRoutes {

    private ChatRoutes() {
    }

    static void register(BackendStub s) {
        Store st = s.store;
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
