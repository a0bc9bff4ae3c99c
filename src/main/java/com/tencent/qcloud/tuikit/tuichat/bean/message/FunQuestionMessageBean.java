/*
 * Models an in-chat quiz message. A JSON payload carrying a question, its options, a status and
 * the chosen answer is parsed into plain fields, which the getters expose. Two entry points feed
 * the same parser: fromBusinessContent takes the inner JSON directly, while onProcessMessage first
 * unwraps it from the "content" string of an IM custom element. Both set the same fixed label as
 * the message's extra text, and onGetDisplayString returns that label too.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FunQuestionMessageBean extends TUIMessageBean {

    /**
     * One answer choice, as Gson deserializes it from the "options" array; the getters turn a
     * missing id or text into "".
     */
    public static class Option {
        private String id;
        private String text;

        public String getId() {
            return id == null ? "" : id;
        }

        public String getText() {
            return text == null ? "" : text;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    private String event = "question";
    private Long recordId;
    private Long questionId;
    private Long senderUid;
    private Long receiverUid;
    private String question = "";
    /**
     * Starts empty rather than null, so a bean that was never parsed, or whose parse failed, still
     * returns a usable list.
     */
    private List<Option> options = new ArrayList<>();
    private int questionStatus = 0;
    private String answerOptionId = "";
    private String answerText = "";
    private Long answerUid;

    public static FunQuestionMessageBean fromBusinessContent(String content) {
        FunQuestionMessageBean messageBean = new FunQuestionMessageBean();
        messageBean.readBusinessContent(content);
        messageBean.setExtra("[趣味问答]");
        return messageBean;
    }

    /**
     * Returns null for an absent or JSON-null key, and also for a value that cannot be read as a
     * long, such as "abc", because conversion errors are swallowed here.
     */
    private Long getLong(JsonObject data, String key) {
        try {
            if (data != null && data.has(key) && !data.get(key).isJsonNull()) {
                return data.get(key).getAsLong();
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Unlike getLong, this does not catch conversion errors; a non-primitive value such as an
     * object throws out to the catch in readBusinessContent.
     */
    private String getString(JsonObject data, String key) {
        if (data != null && data.has(key) && !data.get(key).isJsonNull()) {
            return data.get(key).getAsString();
        }
        return "";
    }

    /**
     * Fields are assigned in order, so an exception partway through leaves earlier fields with
     * their new values and later ones unchanged; the catch resets only options. A missing "event"
     * key yields "", not the "question" default.
     */
    private void readBusinessContent(String content) {
        try {
            JsonObject data = new JsonParser().parse(content).getAsJsonObject();
            if (data != null) {
                event = getString(data, "event");
                recordId = getLong(data, "recordId");
                questionId = getLong(data, "questionId");
                senderUid = getLong(data, "senderUid");
                receiverUid = getLong(data, "receiverUid");
                question = getString(data, "question");
                Type optionListType = new TypeToken<List<Option>>() {}.getType();
                // If "options" is present but JSON null, Gson returns null, and the next line
                // turns that into an empty list.
                List<Option> parsedOptions = data.has("options")
                        ? new Gson().fromJson(data.get("options"), optionListType)
                        : null;
                options = parsedOptions == null ? new ArrayList<>() : parsedOptions;
                Long status = getLong(data, "status");
                // For example, "status": 2 gives 2, while a missing or unreadable status gives 0.
                questionStatus = status == null ? 0 : status.intValue();
                answerOptionId = getString(data, "answerOptionId");
                answerText = getString(data, "answerText");
                answerUid = getLong(data, "answerUid");
            }
        } catch (Exception e) {
            options = new ArrayList<>();
        }
    }

    @Override
    public String onGetDisplayString() {
        return "[趣味问答]";
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        try {
            // Expects the custom data to be an outer JSON object whose "content" member is itself
            // a JSON document encoded as a string, e.g. {"content":"{\"question\":\"...\"}"}; the
            // bytes are decoded with the platform default charset.
            String jsonString = new String(v2TIMMessage.getCustomElem().getData());
            JsonObject json = new JsonParser().parse(jsonString).getAsJsonObject();
            // Without a "content" member an empty string is passed on, and the resulting parse
            // failure is caught inside readBusinessContent.
            String content = json != null && json.has("content") ? json.get("content").getAsString() : "";
            readBusinessContent(content);
        } catch (Exception e) {
            options = new ArrayList<>();
        }
        // Runs even when parsing failed, so the message always gets its label.
        setExtra("[趣味问答]");
    }

    public String getEvent() {
        return event == null ? "question" : event;
    }

    public Long getQuestionId() {
        return questionId;
    }

    public Long getRecordId() {
        return recordId;
    }

    public Long getSenderUid() {
        return senderUid;
    }

    public Long getReceiverUid() {
        return receiverUid;
    }

    public String getQuestion() {
        return question == null ? "" : question;
    }

    public List<Option> getOptions() {
        return options == null ? new ArrayList<>() : options;
    }

    public int getQuestionStatus() {
        return questionStatus;
    }

    public String getAnswerOptionId() {
        return answerOptionId == null ? "" : answerOptionId;
    }

    public String getAnswerText() {
        return answerText == null ? "" : answerText;
    }

    public Long getAnswerUid() {
        return answerUid;
    }
}
