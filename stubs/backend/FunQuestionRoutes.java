/*
 * Stand-in for the fun-question part of the app's backend server (which can't be had):
 * api/funQuestion/random (one question of the bank, not the one excluded), api/funQuestion/send (the
 * question goes to the peer as a self-IM TEXT message whose body.businessNotice, action QUESTION, holds the
 * record; its message id is the record id; to a peer who blocked the sender it is routed to the sender alone, as the
 * answer's one senderOnlyMessages entry, and one who was blocked by the sender is refused) and api/funQuestion/answer (the receiver answers once; the answer
 * goes back to the sender as a message with action ANSWER). Records live in the conversation's messages.
 * Field names follow FunQuestionBean and FunQuestionRecordBean.
 */
package stubs.backend;

import static stubs.backend.BackendStub.REFUSED;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubs.backend.BackendStub.Fail;
import stubs.backend.Store.Message;
import stubs.backend.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

final class FunQuestionRoutes {

    /** The question bank: a question and its options, by id from 1. */
    static final String[][] BANK = {
            {"周末你更喜欢怎么过？", "宅在家里", "出门逛街", "运动健身"},
            {"理想的约会地点是？", "电影院", "海边", "咖啡馆"},
            {"你更喜欢哪种消息？", "文字", "语音", "视频"},
    };

    private FunQuestionRoutes() {
    }

    static void register(BackendStub s) {
        Store st = s.store;
        s.on("api/funQuestion/random", r -> {
            long exclude = r.num("excludeId", 0);
            List<Integer> ids = new ArrayList<>();
            for (int i = 1; i <= BANK.length; i++) if (i != exclude) ids.add(i);
            int id = ids.get(ThreadLocalRandom.current().nextInt(ids.size()));
            JsonObject q = new JsonObject();
            q.addProperty("id", id);
            q.addProperty("question", BANK[id - 1][0]);
            q.add("options", options(id));
            return q;
        });
        s.on("api/funQuestion/send", r -> {
            long id = r.num("questionId", 0);
            if (id < 1 || id > BANK.length) throw new Fail(REFUSED, "题目不存在");
            User to = SocialRoutes.user(st, r.num("toUid", 0));
            if (to == r.me()) throw new Fail(REFUSED, "不能问自己");
            if (st.blocked(r.me().id).contains(to.id)) throw new Fail(REFUSED, "你已将对方拉黑");
            boolean senderOnly = st.blocked(to.id).contains(r.me().id);
            JsonObject record = new JsonObject();
            record.addProperty("recordId", st.newId());
            record.addProperty("questionId", id);
            record.addProperty("senderUid", r.me().id);
            record.addProperty("receiverUid", to.id);
            record.addProperty("question", BANK[(int) id - 1][0]);
            record.add("options", options((int) id));
            record.addProperty("status", 0);
            record.addProperty("answerOptionId", "");
            record.addProperty("answerText", "");
            record.addProperty("answerUid", 0);
            record.add("senderOnlyMessages", new JsonArray());
            String text = "[趣味问答]" + BANK[(int) id - 1][0];
            if (!senderOnly) {
                post(st, record.get("recordId").getAsLong(), r.me().id, to.id, r.str("clientMessageId"), "QUESTION", text, record);
                return record;
            }
            // The peer blocked the sender: the question is routed to the sender's side alone.
            Message m = message(record.get("recordId").getAsLong(), r.me().id, to.id, r.str("clientMessageId"), "QUESTION", text, record);
            m.routeVersion = 1;
            JsonObject kept = new Gson().toJsonTree(MessageRoutes.send(m, "ROUTED")).getAsJsonObject();
            kept.addProperty("senderOnly", true);
            record.getAsJsonArray("senderOnlyMessages").add(kept);
            return record;
        });
        s.on("api/funQuestion/answer", r -> {
            long recordId = r.num("recordId", 0);
            JsonObject record = null;
            for (Message m : st.messages) {
                JsonObject c = content(m, "QUESTION");
                if (c != null && c.get("recordId").getAsLong() == recordId) record = c.deepCopy();
                c = content(m, "ANSWER");
                if (c != null && c.get("recordId").getAsLong() == recordId) throw new Fail(REFUSED, "已经回答过了");
            }
            if (record == null || record.get("receiverUid").getAsLong() != r.me().id) throw new Fail(REFUSED, "题目不存在");
            String text = null;
            for (JsonElement o : record.getAsJsonArray("options")) {
                if (o.getAsJsonObject().get("id").getAsString().equals(r.str("optionId"))) text = o.getAsJsonObject().get("text").getAsString();
            }
            if (text == null) throw new Fail(REFUSED, "请选择一个选项");
            record.addProperty("status", 1);
            record.addProperty("answerOptionId", r.str("optionId"));
            record.addProperty("answerText", text);
            record.addProperty("answerUid", r.me().id);
            post(st, st.newId(), r.me().id, record.get("senderUid").getAsLong(), "answer:" + recordId, "ANSWER",
                    "[趣味问答]" + text, record);
            return record;
        });
    }

    static JsonArray options(int id) {
        JsonArray options = new JsonArray();
        for (int i = 1; i < BANK[id - 1].length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(i));
            o.addProperty("text", BANK[id - 1][i]);
            options.add(o);
        }
        return options;
    }

    /** The record a message carries under the given action, or null. */
    static JsonObject content(Message m, String action) {
        JsonElement notice = m.body == null ? null : m.body.get("businessNotice");
        if (notice == null || !notice.isJsonObject()) return null;
        JsonObject n = notice.getAsJsonObject();
        return n.has("action") && action.equals(n.get("action").getAsString()) ? n.getAsJsonObject("content") : null;
    }

    static void post(Store st, long id, long from, long to, String clientId, String action, String text, JsonObject record) {
        Message m = message(id, from, to, clientId, action, text, record);
        synchronized (st) {
            m.seq = st.conversation(from, to).size() + 1;
            st.messages.add(m);
        }
    }

    static Message message(long id, long from, long to, String clientId, String action, String text, JsonObject record) {
        Message m = new Message();
        m.id = id;
        m.from = from;
        m.to = to;
        m.clientId = clientId;
        m.type = "TEXT";
        m.body = new JsonObject();
        m.body.addProperty("text", text);
        JsonObject notice = new JsonObject();
        notice.addProperty("version", 1);
        notice.addProperty("action", action);
        notice.add("content", record.deepCopy());
        m.body.add("businessNotice", notice);
        m.time = System.currentTimeMillis();
        return m;
    }
}
