/*
 * Turns a custom IM message with a JSON payload into a model for a dynamic-post card.
 * onProcessMessage decodes the bytes and reads the top-level keys. When content itself holds a
 * JSON object, it merges that inner object in, with top-level values winning. The display getters
 * pick the first usable value from a chain of fallbacks: title from describe, title or a
 * bracket-stripped extra; time from three time keys; cover from the first http or https address;
 * and id from dynamicId or id. The string getters return empty strings rather than null, even
 * before processing or after a failed parse.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.annotations.SerializedName;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.json.JSONObject;

import unnamed.JsonUtil;

public class CustomDynamicMessageBean extends TUIMessageBean {
    @SerializedName("customType")
    private int customType;

    private String content;

    private String describe;
    private String title;
    private String time;
    private String createTime;
    private String tipMessage;
    private String dynamicExtra;

    private String id;
    private String dynamicId;
    private String url;
    private String avatar;
    private String cover;
    private String image;
    private String img;
    private String imgs;

    private int type;

    public static class DynamicContentBean {
        private String content;
        private String describe;
        private String title;
        private String time;
        private String createTime;
        private String tipMessage;
        private String extra;

        private String id;
        private String dynamicId;
        private String url;
        private String avatar;
        private String cover;
        private String image;
        private String img;
        private String imgs;

        private DynamicContentBean() {
        }

        public static String getAvatar(DynamicContentBean bean) {
            return bean.avatar;
        }

        public static String getContent(DynamicContentBean bean) {
            return bean.content;
        }

        public static String getCover(DynamicContentBean bean) {
            return bean.cover;
        }

        public static String getCreateTime(DynamicContentBean bean) {
            return bean.createTime;
        }

        public static String getDescribe(DynamicContentBean bean) {
            return bean.describe;
        }

        public static String getDynamicId2(DynamicContentBean bean) {
            return bean.dynamicId;
        }

        public static String getExtra(DynamicContentBean bean) {
            return bean.extra;
        }

        public static String getId(DynamicContentBean bean) {
            return bean.id;
        }

        public static String getImage(DynamicContentBean bean) {
            return bean.image;
        }

        public static String getImg(DynamicContentBean bean) {
            return bean.img;
        }

        public static String getImgs(DynamicContentBean bean) {
            return bean.imgs;
        }

        public static String getTime(DynamicContentBean bean) {
            return bean.time;
        }

        public static String getTipMessage(DynamicContentBean bean) {
            return bean.tipMessage;
        }

        public static String getTitle(DynamicContentBean bean) {
            return bean.title;
        }

        public static String getUrl2(DynamicContentBean bean) {
            return bean.url;
        }
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // Reset first so that a failed parse leaves -1 instead of a value from an earlier call.
        type = -1;

        // Decodes the byte array with the platform default charset.
        String data = new String(v2TIMMessage.getCustomElem().getData());

        try {
            JSONObject jsonObject = new JSONObject(data);

            // ===== 顶层字段 =====
            type = jsonObject.optInt("type", -1);
            customType = jsonObject.optInt("customType", 0);

            content = jsonObject.optString("content", "");

            describe = jsonObject.optString("describe", "");
            title = jsonObject.optString("title", "");
            tipMessage = jsonObject.optString("tipMessage", "");
            time = jsonObject.optString("time", "");
            createTime = jsonObject.optString("createTime", "");

            id = jsonObject.optString("id", "");
            dynamicId = jsonObject.optString("dynamicId", "");
            url = jsonObject.optString("url", "");
            avatar = jsonObject.optString("avatar", "");
            cover = jsonObject.optString("cover", "");
            image = jsonObject.optString("image", "");
            img = jsonObject.optString("img", "");
            imgs = jsonObject.optString("imgs", "");

            // dynamicExtra wins over extra. Either value is trimmed, and a blank or literal "null"
            // value counts as missing.
            dynamicExtra = firstNonEmpty(
                    jsonObject.optString("dynamicExtra", ""),
                    jsonObject.optString("extra", "")
            );

            // ===== content 可能再套一层 JSON =====
            parseInnerContentIfNeed(content);

        } catch (Exception e) {
            // Any JSON error stops reading at that point, and fields read before it keep their
            // values. The label below is still set.
            e.printStackTrace();
        }

        // Runs whether or not parsing succeeded, so every processed message carries the fixed
        // placeholder label.
        setExtra("[动态消息]");
    }

    @Override
    public String onGetDisplayString() {
        String title = getDynamicTitle();
        if (title.length() > 0) {
            return title;
        }
        return "[动态消息]";
    }

    /**
     * describe beats title. Only when both are missing is dynamicExtra used, with every square
     * bracket removed; for example, an extra of "[photo]" gives "photo".
     */
    public String getDynamicTitle() {
        String desc = firstNonEmpty(describe, title);

        if (desc.length() == 0 && dynamicExtra != null) {
            desc = dynamicExtra.replace("[", "")
                    .replace("]", "");
        }

        return desc;
    }

    /**
     * Tries tipMessage first, then time, then createTime. Each is trimmed, and a literal "null" is
     * skipped.
     */
    public String getDynamicTime() {
        return firstNonEmpty(tipMessage, time, createTime);
    }

    public String getDynamicCover() {
        String first = "";
        for (String candidate : new String[]{content, cover, image, img, avatar}) {
            if (isHttpUrl(candidate)) {
                first = candidate.trim();
                break;
            }
        }

        if (!isHttpUrl(first) && imgs != null) {
            String[] array = imgs.split(",");
            for (String item : array) {
                if (isHttpUrl(item)) {
                    return item.trim();
                }
            }
        }

        return isHttpUrl(first) ? first : "";
    }

    public String getDynamicId() {
        return firstNonEmpty(dynamicId, id);
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    /**
     * Returns true when any of the four card values is non-empty. Each call recomputes all four
     * values.
     */
    public boolean hasDynamicCardContent() {
        return getDynamicTitle().length() > 0 ||
                getDynamicTime().length() > 0 ||
                getDynamicCover().length() > 0 ||
                getDynamicId().length() > 0;
    }

    // 只处理以 { 开头、以 } 结尾的 JSON 字符串
    private void parseInnerContentIfNeed(String maybeJson) {
        if (maybeJson == null) {
            return;
        }

        String s = maybeJson.trim();

        // Treats only a trimmed string wrapped in braces as nested JSON; plain-text content is
        // left untouched.
        if (!s.startsWith("{") || !s.endsWith("}")) {
            return;
        }

        try {
            DynamicContentBean contentBean = JsonUtil.fromJson(s, DynamicContentBean.class);

            if (contentBean == null) {
                return;
            }

            // Unlike the other fields, content is always overwritten here, with the nested
            // object's own content if present and otherwise with an empty string, so the raw JSON
            // never stays in content.
            if (!isEmpty(DynamicContentBean.getContent(contentBean))) {
                content = DynamicContentBean.getContent(contentBean);
            } else {
                content = "";
            }

            // For the remaining fields, a non-empty top-level value is kept and the nested value
            // only fills gaps.
            describe = firstNonEmpty(describe, DynamicContentBean.getDescribe(contentBean));
            title = firstNonEmpty(title, DynamicContentBean.getTitle(contentBean));
            tipMessage = firstNonEmpty(tipMessage, DynamicContentBean.getTipMessage(contentBean));
            time = firstNonEmpty(time, DynamicContentBean.getTime(contentBean));
            createTime = firstNonEmpty(createTime, DynamicContentBean.getCreateTime(contentBean));

            id = firstNonEmpty(id, DynamicContentBean.getId(contentBean));
            dynamicId = firstNonEmpty(dynamicId, DynamicContentBean.getDynamicId2(contentBean));
            url = firstNonEmpty(url, DynamicContentBean.getUrl2(contentBean));
            avatar = firstNonEmpty(avatar, DynamicContentBean.getAvatar(contentBean));
            cover = firstNonEmpty(cover, DynamicContentBean.getCover(contentBean));
            image = firstNonEmpty(image, DynamicContentBean.getImage(contentBean));
            img = firstNonEmpty(img, DynamicContentBean.getImg(contentBean));
            imgs = firstNonEmpty(imgs, DynamicContentBean.getImgs(contentBean));

            dynamicExtra = firstNonEmpty(dynamicExtra, DynamicContentBean.getExtra(contentBean));

        } catch (Exception ignored) {
        }
    }

    /**
     * Parses data again and returns its extra key, or an empty string when the data is not a JSON
     * object.
     */
    private static String readTopLevelExtra(String data) {
        try {
            return new JSONObject(data).optString("extra", "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Treats null, whitespace-only text and the word null in any letter case as empty, so " NULL "
     * counts as missing.
     */
    private static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0 || "null".equalsIgnoreCase(s.trim());
    }

    /**
     * Returns the first non-empty argument trimmed, or an empty string when none qualify. For
     * example, ("  ", " abc ") gives "abc".
     */
    private static String firstNonEmpty(String... values) {
        if (values == null) {
            return "";
        }

        for (String v : values) {
            if (!isEmpty(v)) {
                return v.trim();
            }
        }

        return "";
    }

    private static boolean isHttpUrl(String s) {
        if (s == null) {
            return false;
        }

        String str = s.trim().toLowerCase();

        return str.startsWith("http://") || str.startsWith("https://");
    }

    public int getCustomType() {
        return customType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
