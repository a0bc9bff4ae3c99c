/*
 * Stand-in for the chat part of the app's backend server (which can't be had): reports of a user
 * (kept as "report" events), the notes one keeps on a friend, and the self-IM route of a
 * conversation (every conversation runs on the self IM, version 1; a blocked pair takes no new
 * messages), and the self-IM system inbox: the notices a user holds per kind (kept as
 * "system:KIND" events to the user, their text the message's raw JSON), numbered from 1 in the
 * order they came, and how far the user has read each kind.
 */
package stubs.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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
        s.on("api/selfIm/system-inbox/{}/messages", r -> {
            String kind = r.vars.get(0);
            List<Map<String, Object>> all = systemMessages(st, r.me().id, kind);
            long before = r.num("beforeSequence", 0);
            int limit = (int) Math.max(1, Math.min(100, r.num("limit", 50)));
            List<Map<String, Object>> page = new ArrayList<>();
            for (int i = all.size() - 1; i >= 0 && page.size() < limit; i--) {
                long seq = (Long) all.get(i).get("sequence");
                if (before == 0 || seq < before) page.add(0, all.get(i));
            }
            long first = page.isEmpty() ? 0 : (Long) page.get(0).get("sequence");
            return BackendStub.obj("ownerUid", r.me().id, "kind", kind, "items", page,
                    "hasMore", first > 1, "nextBeforeSequence", first > 1 ? first : 0);
        });
        s.on("api/selfIm/system-inbox/{}/read", r -> {
            String kind = r.vars.get(0);
            for (Map<String, Object> m : systemMessages(st, r.me().id, kind)) {
                if (m.get("messageId").equals(r.str("displayedMessageId"))) {
                    synchronized (st) {
                        long read = Long.parseLong(r.me().profile.getOrDefault("systemRead:" + kind, "0"));
                        r.me().profile.put("systemRead:" + kind, String.valueOf(Math.max(read, (Long) m.get("sequence"))));
                    }
                    return systemInbox(st, r.me());
                }
            }
            throw new BackendStub.Fail(404, "message not found");
        });
        s.on("api/selfIm/system-inbox", r -> systemInbox(st, r.me()));
        s.on("api/selfIm/system-inbox/connect", r -> systemInbox(st, r.me()));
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

    static final String[] SYSTEM_KINDS = {"onlinenotify", "groupgreeting", "look", "system", "warning", "dynamic"};

    /** A user's notices of one kind, oldest first, as the inbox gives them. */
    static List<Map<String, Object>> systemMessages(Store st, long uid, String kind) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Event e : st.events("system:" + kind)) {
            if (e.to != uid) continue;
            out.add(BackendStub.obj("messageId", "system:" + String.format("%032x", e.id), "sequence", (long) out.size() + 1,
                    "createdAtMillis", e.time, "raw", e.text));
        }
        return out;
    }

    static Map<String, Object> systemInbox(Store st, Store.User me) {
        List<Map<String, Object>> conversations = new ArrayList<>();
        long total = 0;
        for (String kind : SYSTEM_KINDS) {
            List<Map<String, Object>> all = systemMessages(st, me.id, kind);
            long last = all.size();
            long read;
            synchronized (st) {
                read = Math.min(last, Long.parseLong(me.profile.getOrDefault("systemRead:" + kind, "0")));
            }
            total += last - read;
            conversations.add(BackendStub.obj("kind", kind, "lastSequence", last, "readSequence", read,
                    "unreadCount", last - read, "latest", last == 0 ? null : all.get(all.size() - 1)));
        }
        return BackendStub.obj("ownerUid", me.id, "protocolVersion", 1, "totalUnread", total, "conversations", conversations);
    }
}
