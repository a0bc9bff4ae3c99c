/*
 * Stand-in for the group-greeting part of the app's backend server (which can't be had): the
 * preview of the material a group greeting carries (the sender's chosen, passed accost photo and
 * voice, and a text: the one asked for, else the chosen text greeting), handed out under a token
 * that the send checks, and the send itself: one greeting ("accost" event) to each listed user who
 * exists, is not the sender and is not blocked either way, and one record of it in the sender's
 * "groupgreeting" system inbox (the users and the material, as JSON); and the receipts of such a
 * send, asked for after the fact.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Chat2Routes {

    private Chat2Routes() {
    }

    static void register(BackendStub s) {
        Store st = s.store;
        s.on("api/userAccost/groupGreetingPreview", r -> {
            Store.User me = r.me();
            String text = r.str("greetingText").trim();
            String image = "";
            String voice = "";
            long seconds = 0;
            for (Map<String, Object> a : MineInfoRoutes.accosts(st, me)) {
                if (((Number) a.get("hasChoice")).intValue() != 1 || ((Number) a.get("status")).intValue() != 1) continue;
                long type = ((Number) a.get("type")).longValue();
                if (type == 3) image = (String) a.get("info");
                if (type == 1) {
                    voice = (String) a.get("info");
                    seconds = ((Number) a.get("second")).longValue();
                }
                if (type == 2 && text.isEmpty()) text = (String) a.get("info");
            }
            String token;
            synchronized (st) {
                token = "gg" + me.id + "-" + st.newId();
                me.profile.put("groupGreetingMaterial:" + token,
                        new Gson().toJson(BackendStub.obj("greetingText", text, "materialImageUrl", image,
                                "materialVoiceUrl", voice, "materialVoiceSeconds", seconds)));
            }
            return BackendStub.obj("materialToken", token, "materialText", text, "materialImageUrl", image,
                    "materialVoiceUrl", voice, "materialVoiceSeconds", seconds);
        });
        s.on("api/userAccost/sendByUids", r -> {
            Store.User me = r.me();
            String token = r.str("materialToken");
            @SuppressWarnings("unchecked")
            Map<String, Object> material = token.isEmpty() ? BackendStub.obj()
                    : new Gson().fromJson(me.profile.get("groupGreetingMaterial:" + token), Map.class);
            if (material == null) throw new BackendStub.Fail(BackendStub.REFUSED, "素材已失效");
            String text = r.str("greetingText").trim();
            if (text.isEmpty()) text = String.valueOf(material.getOrDefault("greetingText", ""));
            List<Map<String, Object>> users = new ArrayList<>();
            JsonElement uids = r.params.get("uids");
            if (uids != null && uids.isJsonArray()) {
                for (JsonElement e : uids.getAsJsonArray()) {
                    Store.User u = st.users.get(e.getAsLong());
                    if (u == null || u == me || st.blockedEither(me.id, u.id)) continue;
                    st.addEvent("accost", me.id, u.id, text, 0);
                    users.add(BackendStub.obj("uid", String.valueOf(u.id), "nickname", u.userName, "avatar", u.avatar));
                }
            }
            if (!users.isEmpty()) {
                Map<String, Object> record = BackendStub.obj("greetingText", text, "users", users);
                record.put("materialImageUrl", material.getOrDefault("materialImageUrl", ""));
                record.put("materialVoiceUrl", material.getOrDefault("materialVoiceUrl", ""));
                record.put("materialVoiceSeconds", material.getOrDefault("materialVoiceSeconds", 0));
                st.addEvent("system:groupgreeting", 0, me.id, new Gson().toJson(record), 0);
            }
            return BackendStub.obj("sent", users.size(), "notifyKey", r.str("notifyKey"));
        });
        // the receipts of a batch: for each of toUids, whether a greeting went to them since sourceTs (seconds)
        s.on("api/userAccost/sendStatus", r -> {
            Store.User me = r.me();
            long since = r.num("sourceTs", 0) * 1000;
            List<Map<String, Object>> receipts = new ArrayList<>();
            JsonElement uids = r.params.get("toUids");
            if (uids != null && uids.isJsonArray()) {
                for (JsonElement e : uids.getAsJsonArray()) {
                    long uid = e.getAsLong();
                    long createdAt = 0;
                    for (Store.Event ev : st.events("accost")) {
                        if (ev.from == me.id && ev.to == uid && ev.time >= since) createdAt = ev.time;
                    }
                    receipts.add(BackendStub.obj("taskKey", BackendStub.hex("SHA-256", me.id + ":" + uid + ":" + since),
                            "toUid", uid, "createdAt", createdAt > 0 ? createdAt : System.currentTimeMillis(),
                            "pending", false, "sent", createdAt > 0 ? 1 : 0, "code", createdAt > 0 ? 200 : 400,
                            "message", createdAt > 0 ? "已送达" : "未送达"));
                }
            }
            return receipts;
        });
    }
}
