/*
 * Stand-in for the message tab's part of the app's backend server (which can't be had): the self-IM
 * device policy (every peer is listed: the OPENFIRE provider), the recent conversations of the
 * logged-in user computed from the private messages kept by MessageRoutes and the conversation
 * preferences kept by RestRoutes (pinned, hidden, all read), the read sequence that the owner's chat page
 * marks for each conversation (up to the message it shows), and the chat status of listed peers
 * with the pair's warmth (ChatChromeRoutes.degree; ChatChromeRoutes serves the chat head); a peer under a running ban
 * (AuditRoutes.banned) is peerBanned and userType 3. Field names follow SelfImDevicePolicyBean,
 * SelfImConversations and TUIChatUserStatusBean.
 */
package stubs.backend;

import static stubs.backend.BackendStub.obj;

import com.google.gson.JsonElement;

import stubs.backend.Store.Event;
import stubs.backend.Store.Message;
import stubs.backend.Store.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MainMsgRoutes {

    private MainMsgRoutes() {
    }

    static void register(BackendStub s) {
        Store st = s.store;
        s.on("api/selfIm/devices/policy", r -> obj("ownerUid", r.me().id, "protocolVersion", 1, "chatProvider", "OPENFIRE",
                "routeVersion", 1, "selfImConversationsEnabled", true, "publishedPeerUids", new ArrayList<>(),
                "pollSeconds", 30, "pingSeconds", 60, "resumeSeconds", 30, "eligible", true, "chatReady", true));
        s.on("api/selfIm/conversations/recent", r -> recent(st, r.me().id, r.num("beforeSentAtMillis", 0),
                r.num("beforePeerUid", 0), (int) Math.max(1, Math.min(100, r.num("limit", 50)))));
        s.on("api/selfIm/conversations/{}/read", r -> {
            long me = r.me().id;
            List<Message> messages = st.conversation(me, r.var(0));
            Message shown = null;
            for (Message m : messages) if (MessageRoutes.selfId(m).equals(r.str("displayedMessageId"))) shown = m;
            if (shown == null) throw new BackendStub.Fail(404, "message not found");
            synchronized (st) {
                r.me().profile.merge("chatRead:" + r.var(0), String.valueOf(shown.seq),
                        (old, now) -> String.valueOf(Math.max(Long.parseLong(old), Long.parseLong(now))));
            }
            Message last = messages.get(messages.size() - 1);
            long unread = unread(st, me, r.var(0), messages);
            return obj("ownerUid", me, "peerUid", r.var(0), "lastSequence", last.seq, "readSequence", last.seq - unread,
                    "unreadCount", unread, "revision", last.seq, "lastMessageId", MessageRoutes.selfId(last));
        });
        s.on("api/user/getChatUserStatus", r -> {
            List<Object> list = new ArrayList<>();
            JsonElement uids = r.params.get("uids");
            if (uids != null && uids.isJsonArray()) {
                for (JsonElement uid : uids.getAsJsonArray()) {
                    User u = st.users.get(uid.getAsLong());
                    if (u == null) continue;
                    boolean chatted = !st.conversation(r.me().id, u.id).isEmpty();
                    list.add(obj("uid", u.id, "userType", u.cancelStatus == 1 ? 0 : AuditRoutes.banned(st, u.id) ? 3 : 1, "age", u.age(), "sex", u.sex,
                            "vip", u.vip, "degree", ChatChromeRoutes.degree(st, r.me().id, u.id), "online", u.online ? 1 : 0, "city", u.city, "province", u.province,
                            "hideLocation", 0, "notes", r.me().notes.getOrDefault(u.id, ""), "chatted", chatted ? 1 : 0,
                            "followed", 0));
                }
            }
            return obj("list", list, "hiddenTestProfileUids", new ArrayList<>());
        });
    }

    /** The time of the owner's newest preference event of this operation for peer (0: for all). */
    private static long lastOperation(Store st, long owner, String operation, long peer) {
        long at = 0;
        for (Event e : st.events("selfIm:" + operation)) {
            if (e.from == owner && e.to == peer) at = Math.max(at, e.time);
        }
        return at;
    }

    /** The peer's messages to me after both the last all-read (or clear) and the read sequence of our conversation. */
    private static long unread(Store st, long me, long peer, List<Message> messages) {
        long readAll = Math.max(lastOperation(st, me, "DELETE_ALL", 0), lastOperation(st, me, "IGNORE_UNREAD", 0));
        long read = Long.parseLong(st.users.get(me).profile.getOrDefault("chatRead:" + peer, "0"));
        return messages.stream().filter(m -> m.to == me && m.time > readAll && m.seq > read).count();
    }

    static Map<String, Object> recent(Store st, long me, long before, long beforePeer, int limit) {
        Map<Long, List<Message>> byPeer = new LinkedHashMap<>();
        synchronized (st) {
            for (Message m : st.messages) {
                if (m.from != me && m.to != me) continue;
                byPeer.computeIfAbsent(m.from == me ? m.to : m.from, k -> new ArrayList<>()).add(m);
            }
        }
        long clearedAll = lastOperation(st, me, "DELETE_ALL", 0);
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Long> hidden = new ArrayList<>();
        long totalUnread = 0;
        for (Map.Entry<Long, List<Message>> entry : byPeer.entrySet()) {
            long peer = entry.getKey();
            List<Message> messages = entry.getValue();
            Message last = messages.get(messages.size() - 1);
            // Hidden or deleted conversations come back with the next newer message.
            if (last.time <= Math.max(clearedAll, lastOperation(st, me, "HIDE", peer))) {
                hidden.add(peer);
                continue;
            }
            long unread = unread(st, me, peer, messages);
            totalUnread += unread;
            String pinned = "";
            long pinnedAt = 0;
            for (Event e : st.events("selfIm:PIN")) {
                if (e.from == me && e.to == peer && e.time >= pinnedAt) {
                    pinnedAt = e.time;
                    pinned = e.text;
                }
            }
            User u = st.users.get(peer);
            rows.add(obj("ownerUid", me, "peerUid", peer, "sentAtMillis", last.time, "unreadCount", unread,
                    "revision", last.seq, "lastSequence", last.seq, "readSequence", Math.max(0, last.seq - unread),
                    "lastMessageId", MessageRoutes.selfId(last), "messageType", last.type == null || last.type.isEmpty() ? "TEXT" : last.type,
                    "preview", preview(last), "peerName", u == null ? "" : u.userName,
                    "peerNumber", u == null ? "" : u.userNumber, "peerAvatar", u == null ? "" : u.avatar,
                    "peerDeleted", u != null && u.cancelStatus == 1, "peerBanned", u != null && AuditRoutes.banned(st, u.id), "pinned", "true".equals(pinned)));
        }
        // Newest first, then by peer, as the client's cursor expects.
        rows.sort((a, b) -> {
            int byTime = Long.compare((Long) b.get("sentAtMillis"), (Long) a.get("sentAtMillis"));
            return byTime != 0 ? byTime : Long.compare((Long) b.get("peerUid"), (Long) a.get("peerUid"));
        });
        List<Map<String, Object>> page = new ArrayList<>();
        boolean more = false;
        for (Map<String, Object> row : rows) {
            long at = (Long) row.get("sentAtMillis");
            long peer = (Long) row.get("peerUid");
            if (before > 0 && (at > before || (at == before && peer >= beforePeer))) continue;
            if (page.size() == limit) {
                more = true;
                break;
            }
            page.add(row);
        }
        // The cursor is the last row's key (0 and 0 for an empty page).
        Map<String, Object> lastRow = page.isEmpty() ? null : page.get(page.size() - 1);
        return obj("ownerUid", me, "protocolVersion", 1, "totalUnread", totalUnread, "conversations", page,
                "hasMore", more, "nextBeforeSentAtMillis", lastRow == null ? 0L : lastRow.get("sentAtMillis"),
                "nextBeforePeerUid", lastRow == null ? 0L : lastRow.get("peerUid"), "hiddenPeerUids", hidden);
    }

    /** One line of at most 120 characters: the text of a text message, else its kind. */
    private static String preview(Message m) {
        String text = m.body != null && m.body.has("text") ? m.body.get("text").getAsString() : "[" + m.type + "]";
        text = text.replaceAll("[\\r\\n]+", " ");
        return text.codePointCount(0, text.length()) > 120 ? text.substring(0, text.offsetByCodePoints(0, 120)) : text;
    }
}
