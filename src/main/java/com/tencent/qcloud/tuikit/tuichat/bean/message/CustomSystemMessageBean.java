/*
 * Decodes a custom system message payload into a content string, a numeric type and a parsed
 * CusSysContentBean. Payloads whose businessID is system or system_msg take their type from the
 * root type key, with 13 renumbered to 20. Other payloads are deserialized whole into this class
 * to copy content and type. A non-empty string content key then overrides content and is parsed by
 * CusSysContentBean.convert.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMMessage;

import unnamed.JsonUtil;

public class CustomSystemMessageBean extends TUIMessageBean {
    private String content;

    private CusSysContentBean cusBean;

    private int type;

    public String getContent() {
        return content==null?"":content;
    }

    public CusSysContentBean getCusBean() {
        // Falls back to a new empty bean on each call without storing it, so changes made to that
        // fallback are lost.
        return cusBean==null?new CusSysContentBean():cusBean;
    }

    public int getType() {
        return type;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        content = "";
        type = -1;
        String data = new String(v2TIMMessage.getCustomElem().getData());
        String businessID = "";
        String inner = "";
        int innerType = -1;
        try {
            // getAsString and getAsInt throw when a key holds a JSON object or a non-numeric
            // value. The catch below then ends processing, keeping whatever fields were set before
            // the error.
            JsonObject root = JsonUtil.fromJson(data, JsonObject.class);
            if (root != null) {
                if (root.has("businessID")) {
                    businessID = root.get("businessID").getAsString();
                }
                if (root.has("type")) {
                    innerType = root.get("type").getAsInt();
                }
                if (root.has("content")) {
                    inner = root.get("content").getAsString();
                }
                if ("system".equals(businessID) || "system_msg".equals(businessID)) {
                    if (innerType == 13) {
                        type = 20;
                    } else {
                        type = innerType;
                    }
                } else {
                    CustomSystemMessageBean bean = JsonUtil.fromJson(data, CustomSystemMessageBean.class);
                    if (bean != null) {
                        content = bean.content;
                        type = bean.type;
                    }
                }
                // Runs after both branches, so a string content key replaces content copied from
                // the deserialized bean.
                if (!inner.isEmpty()) {
                    content = inner;
                    cusBean = CusSysContentBean.convert(inner);
                }
            }
        } catch (Exception ignored) {
        }
        setExtra("[系统消息]");
    }

    @Override
    public String onGetDisplayString() {
        return "";
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCusBean(CusSysContentBean cusBean) {
        this.cusBean = cusBean;
    }

    public void setType(int type) {
        this.type = type;
    }
}
