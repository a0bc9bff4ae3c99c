/*
 * Implements view-once images over the IM SDK. decorateBurnImage tags an outgoing image's cloud
 * custom data with a flag, a random id and a duration. When the recipient opens it,
 * sendOpenReceipt sends a custom receipt message back to the sender and, once that send succeeds,
 * stores the absolute deadline. On the sender's side, consumeReceipt reads incoming receipts and
 * stores the same deadline. Deadlines live in one SharedPreferences file, keyed by the logged-in
 * user plus the normalized id, and a stored deadline marks an image as already opened.
 */
package com.tencent.qcloud.tuikit.tuichat.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.json.JSONObject;

public final class BurnAfterReadMessageUtil {
    /**
     * Value of the receipt's businessID field; consumeReceipt ignores custom messages carrying any
     * other value.
     */
    public static final String BUSINESS_ID = "burn_after_read_receipt";
    public static final String FIELD_FLAG = "burnAfterRead";
    public static final String FIELD_ID = "burnId";
    public static final String FIELD_SECONDS = "burnSeconds";
    public static final String FIELD_EXPIRES_AT = "burnExpiresAt";
    public static final int DEFAULT_SECONDS = 5;

    private static final String STORE_NAME = "tuichat_burn_after_read";

    private BurnAfterReadMessageUtil() {
    }

    /**
     * Result of sendOpenReceipt; onSuccess receives the deadline in epoch milliseconds.
     */
    public interface OpenCallback {
        void onSuccess(long expiresAt);
        void onError(String errorMessage);
    }

    /**
     * Parsed receipt; deadline is the stored value, which can be earlier than the one carried by
     * the message.
     */
    public static final class Receipt {
        public final String burnId;
        public final long deadline;

        private Receipt(String burnId, long deadline) {
            this.burnId = burnId;
            this.deadline = deadline;
        }
    }

    public static boolean isBurnImage(TUIMessageBean messageBean) {
        return messageBean != null && isBurnImage(messageBean.getV2TIMMessage());
    }

    /**
     * True only for image messages whose custom data has flag 1 and a non-empty id. The id is not
     * normalized here, so getBurnId may still return "" for a message that passes. Missing or
     * malformed data lands in the catch and gives false.
     */
    public static boolean isBurnImage(V2TIMMessage message) {
        if (message == null || message.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
            return false;
        }
        try {
            JSONObject object = new JSONObject(message.getCloudCustomData());
            return object.optInt(FIELD_FLAG, 0) == 1 && !TextUtils.isEmpty(object.optString(FIELD_ID));
        } catch (Exception e) {
            return false;
        }
    }

    public static int getBurnSeconds(TUIMessageBean messageBean) {
        return DEFAULT_SECONDS;
    }

    /**
     * Adds the flag, a new id and the duration to the message's existing custom data, keeping
     * other fields. Each call generates a fresh id. If the existing data is not valid JSON, the
     * error is logged and the message is left unchanged.
     */
    public static void decorateBurnImage(TUIMessageBean bean) {
        if (bean == null || bean.getV2TIMMessage() == null) {
            return;
        }
        try {
            V2TIMMessage message = bean.getV2TIMMessage();
            JSONObject object;
            String customData = message.getCloudCustomData();
            if (TextUtils.isEmpty(customData)) {
                object = new JSONObject();
            } else {
                object = new JSONObject(customData);
            }
            object.put(FIELD_FLAG, 1);
            // A UUID without its four dashes is 32 hex characters, which fits the 16–64 range that
            // normalizeBurnId accepts.
            object.put(FIELD_ID, UUID.randomUUID().toString().replace("-", ""));
            object.put(FIELD_SECONDS, DEFAULT_SECONDS);
            message.setCloudCustomData(object.toString());
        } catch (Exception e) {
            TUIChatLog.e("BurnAfterRead", "decorate burn image failed: " + e.getMessage());
        }
    }

    public static String getBurnId(TUIMessageBean messageBean) {
        return messageBean == null ? "" : getBurnId(messageBean.getV2TIMMessage());
    }

    /**
     * Returns "" when the data is missing or malformed, or when the id fails normalization.
     */
    public static String getBurnId(V2TIMMessage message) {
        try {
            JSONObject object = new JSONObject(message.getCloudCustomData());
            return normalizeBurnId(object.optString(FIELD_ID));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Zero means no deadline is stored, that is, not yet opened as far as this device and user
     * know.
     */
    public static long getDeadline(String burnId) {
        String normalizedBurnId = normalizeBurnId(burnId);
        if (TextUtils.isEmpty(normalizedBurnId)) {
            return 0L;
        }
        return store().getLong(storeKey(normalizedBurnId), 0L);
    }

    /**
     * Keeps the earliest deadline. Example: with 1000 stored, saving 1500 leaves 1000, while
     * saving 800 stores 800. Non-positive deadlines and invalid ids are ignored.
     */
    public static void saveDeadline(String burnId, long deadline) {
        String normalizedBurnId = normalizeBurnId(burnId);
        if (TextUtils.isEmpty(normalizedBurnId) || deadline <= 0) {
            return;
        }
        long oldDeadline = getDeadline(normalizedBurnId);
        long saved = oldDeadline > 0 ? Math.min(oldDeadline, deadline) : deadline;
        store().edit().putLong(storeKey(normalizedBurnId), saved).apply();
    }

    public static void sendOpenReceipt(TUIMessageBean messageBean, OpenCallback callback) {
        // Only the other side's image can be opened; a null message or the user's own message is
        // rejected.
        if (messageBean == null || messageBean.getV2TIMMessage() == null || messageBean.isSelf()) {
            if (callback != null) {
                callback.onError("只能查看对方发送的阅后即焚照片");
            }
            return;
        }
        V2TIMMessage source = messageBean.getV2TIMMessage();
        String burnId = getBurnId(source);
        // The receipt is addressed to the original sender as a one-to-one message, since the group
        // argument below is null.
        String receiver = source.getSender();
        if (TextUtils.isEmpty(burnId) || TextUtils.isEmpty(receiver)) {
            if (callback != null) {
                callback.onError("阅后即焚照片信息不完整");
            }
            return;
        }
        // A stored deadline means this user already opened the image, so a second open is refused.
        long existingDeadline = getDeadline(burnId);
        if (existingDeadline > 0) {
            if (callback != null) {
                callback.onError("这张照片已经查看过了");
            }
            return;
        }
        int seconds = getBurnSeconds(messageBean);
        // The deadline is absolute and based on this device's clock. With the default 5 seconds it
        // is now + 5000 ms.
        long deadline = System.currentTimeMillis() + seconds * 1000L;
        try {
            JSONObject receipt = new JSONObject();
            receipt.put("businessID", BUSINESS_ID);
            receipt.put(FIELD_ID, burnId);
            receipt.put(FIELD_SECONDS, seconds);
            receipt.put(FIELD_EXPIRES_AT, deadline);
            receipt.put("sourceMsgId", source.getMsgID());

            V2TIMMessage receiptMessage = V2TIMManager.getMessageManager().createCustomMessage(receipt.toString().getBytes(StandardCharsets.UTF_8));
            // Keeps the receipt out of unread counts and conversation previews, and disables
            // offline push for it.
            receiptMessage.setExcludedFromUnreadCount(true);
            receiptMessage.setExcludedFromLastMessage(true);
            V2TIMOfflinePushInfo pushInfo = new V2TIMOfflinePushInfo();
            pushInfo.disablePush(true);
            V2TIMManager.getMessageManager().sendMessage(
                    receiptMessage, receiver, null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, pushInfo, new V2TIMSendCallback<V2TIMMessage>() {
                        @Override
                        public void onProgress(int progress) {
                        }

                        @Override
                        public void onSuccess(V2TIMMessage message) {
                            // The deadline is saved only after the send succeeds, so a failed send
                            // leaves the image openable again.
                            saveDeadline(burnId, deadline);
                            TUIChatService.getInstance().notifyBurnAfterReadChanged(burnId, deadline);
                            if (callback != null) {
                                callback.onSuccess(deadline);
                            }
                        }

                        @Override
                        public void onError(int code, String desc) {
                            if (callback != null) {
                                // Uses the SDK's description when there is one, otherwise a fixed
                                // network-error text.
                                callback.onError(TextUtils.isEmpty(desc) ? "网络异常，照片打开失败" : desc);
                            }
                        }
                    });
        } catch (Exception e) {
            if (callback != null) {
                callback.onError("阅后即焚照片打开失败");
            }
        }
    }

    /**
     * Returns null for anything that is not a well-formed receipt: a non-custom message, foreign
     * JSON, a bad id or a non-positive deadline. Otherwise it merges the deadline into the store
     * using earliest-wins and returns the stored result.
     */
    public static Receipt consumeReceipt(V2TIMMessage message) {
        if (message == null || message.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM
                || message.getCustomElem() == null || message.getCustomElem().getData() == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8));
            if (!BUSINESS_ID.equals(object.optString("businessID"))) {
                return null;
            }
            String burnId = normalizeBurnId(object.optString(FIELD_ID));
            long deadline = object.optLong(FIELD_EXPIRES_AT, 0L);
            if (TextUtils.isEmpty(burnId) || deadline <= 0) {
                return null;
            }
            saveDeadline(burnId, deadline);
            return new Receipt(burnId, getDeadline(burnId));
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Accepts a trimmed id of 16–64 letters, digits, underscores or hyphens; anything else,
     * including null, becomes "".
     */
    private static String normalizeBurnId(String burnId) {
        String value = burnId == null ? "" : burnId.trim();
        if (value.matches("[A-Za-z0-9_-]{16,64}")) {
            return value;
        }
        return "";
    }

    private static SharedPreferences store() {
        return TUIChatService.getAppContext().getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Scopes records per logged-in user, so two accounts on one device keep separate deadlines;
     * with no login user the prefix is "guest".
     */
    private static String storeKey(String burnId) {
        String loginUser = V2TIMManager.getInstance().getLoginUser();
        return (TextUtils.isEmpty(loginUser) ? "guest" : loginUser) + ":" + burnId;
    }
}
