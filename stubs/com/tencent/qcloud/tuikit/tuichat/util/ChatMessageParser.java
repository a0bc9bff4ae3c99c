/*
 * Stand-in for TUIChat's ChatMessageParser (Tencent TUIKit, not served): turns an IM message into the
 * chat list's bean. Custom payloads are chosen by their JSON "businessID"; the app's system-message
 * bean is looked up by name, as the kit finds a registered custom bean class.
 */
package com.tencent.qcloud.tuikit.tuichat.util;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class ChatMessageParser {
    private static final String SYSTEM_BEAN = "com.tencent.qcloud.tuikit.tuichat.bean.message.CustomSystemMessageBean";

    public static TUIMessageBean parseMessage(V2TIMMessage message) {
        if (message == null) return null;
        TUIMessageBean bean;
        switch (message.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                bean = new TextMessageBean();
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                bean = customBean(message);
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                bean = new PlainMessageBean("[图片]");
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                bean = new PlainMessageBean("[语音]");
                break;
            default:
                return null;
        }
        bean.setCommonAttribute(message);
        bean.onProcessMessage(message);
        return bean;
    }

    private static TUIMessageBean customBean(V2TIMMessage message) {
        String businessId = "";
        byte[] data = message.getCustomElem() == null ? null : message.getCustomElem().getData();
        if (data != null) {
            try {
                businessId = new JSONObject(new String(data, StandardCharsets.UTF_8)).optString("businessID");
            } catch (Exception ignored) {
                // not JSON: an unknown custom message
            }
        }
        if ("system".equals(businessId) || "system_msg".equals(businessId)) {
            try {
                return (TUIMessageBean) Class.forName(SYSTEM_BEAN).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                TUIChatLog.w("ChatMessageParser", "no system message bean: " + e);
            }
        }
        String description = message.getCustomElem() == null ? null : message.getCustomElem().getDescription();
        return new PlainMessageBean(description == null ? "" : description);
    }

    /** A message that the list shows by its summary only. */
    static final class PlainMessageBean extends TUIMessageBean {
        private final String summary;

        PlainMessageBean(String summary) {
            this.summary = summary;
        }

        @Override
        public void onProcessMessage(V2TIMMessage v2TIMMessage) {
            setExtra(summary);
        }
    }
}
