/*
 * Binds each recent-chat user to a list row with avatar, online dot, name, gender/age label,
 * last-message preview, time and a degree value. The preview uses the item's own preview text when
 * it is present. Otherwise getPreviewText asks the TUICore chat service for a display string and,
 * for custom messages, falls back to parseSystemMessageText, which reads a nested JSON system
 * payload. Both paths pass HTML through htmlToText, so markup becomes a Spanned or plain string
 * before it reaches the TextView.
 */
package com.torletor.module_main.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.module_main.R;
import com.torletor.module_main.bean.RecentChatUserItem;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.util.DateTimeUtil;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import kotlin.text.Charsets;
import unnamed.LevelHelper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * 描述：最近聊天用户列表适配器
 */
public final class RecentChatAdapter extends BaseQuickAdapter<RecentChatUserItem, BaseViewHolder> {

    public RecentChatAdapter(List<RecentChatUserItem> data) {
        super(R.layout.main_item_recent_chat_user, data);
    }

    @Override
    public void convert(BaseViewHolder holder, RecentChatUserItem item) {
        Context context = getContext();
        GlideHelper.load(context, item.getAvatar(), R.mipmap.login_userinfo_def_head, (ImageView) holder.getView(R.id.avatarImage));
        // The dot shows only for an online value of exactly 1; any other value hides it.
        holder.setVisible(R.id.ivOnlineIcon, item.getOnline() == 1);
        holder.setText(R.id.nameText, item.getUserName());
        TextView tvGenderAge = holder.getView(R.id.tvGenderAge);
        // The label needs both a positive age and a sex code of 0 or 1, so an age of 0 or any
        // other sex code hides the whole label instead of showing a partial one.
        if (item.getAge() > 0 && (item.getSex() == 0 || item.getSex() == 1)) {
            tvGenderAge.setVisibility(View.VISIBLE);
            LevelHelper.INSTANCE.applyGenderLabel(tvGenderAge, item.getSex(), String.valueOf(item.getAge()));
        } else {
            tvGenderAge.setVisibility(View.GONE);
        }
        TextView tvLastMsg = holder.getView(R.id.tvLastMsg);
        // A non-null self preview wins even when it is empty; only null leads to decoding the last
        // IM message.
        CharSequence imPreview = item.getSelfImPreview();
        if (imPreview == null) {
            imPreview = getPreviewText(item.getLastMessage());
        }
        tvLastMsg.setText(imPreview);
        // The stored time is in seconds and Date takes milliseconds; the long literal keeps the
        // product in long, so 90 becomes 90000 with no int overflow for large values.
        holder.setText(R.id.tvTime, DateTimeUtil.getTimeFormatText(new Date(item.getLastMessageTime() * 1000L)));
        // The degree gets a ℃ suffix after zero trimming, so 100.0 shows as 100℃.
        holder.setText(R.id.tvQmdNum, formatDegree(item.getDegree()) + "℃");
    }

    /** 去掉尾部多余 0（39.10→39.1，39.00→39） */
    public final String formatDegree(double value) {
        try {
            // Going through String.valueOf avoids the long binary fraction that new
            // BigDecimal(double) would keep. toPlainString avoids scientific notation: 100.0
            // strips to 1E+2 but prints as 100.
            return new java.math.BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
        } catch (Throwable ignore) {
            return String.valueOf(value);
        }
    }

    public final CharSequence htmlToText(String html) {
        // Legacy mode separates block elements with blank lines; tags become spans and entities
        // are decoded.
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    public final CharSequence getPreviewText(V2TIMMessage message) {
        if (message == null) {
            return "";
        }
        Map<String, Object> param = new HashMap<>();
        param.put("v2TIMMessage", message);
        // The service is looked up by name at run time; a missing service, a non-String result or
        // blank text falls through to the custom-element path.
        Object display = TUICore.callService("TUIChatService", "getDisplayString", param);
        if (display instanceof String && !StringsKt.isBlank((String) display)) {
            return htmlToText((String) display);
        }
        // Only custom elements are parsed locally; other element types with no service text show
        // an empty preview.
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            V2TIMCustomElem customElem = message.getCustomElem();
            if (customElem != null) {
                byte[] data = customElem.getData();
                if (data != null) {
                    String systemText = parseSystemMessageText(data);
                    // A payload that is not a recognised system message yields an empty preview,
                    // never null.
                    return systemText != null ? systemText : "";
                }
            }
        }
        return "";
    }

    public final String parseSystemMessageText(byte[] data) {
        try {
            // Expected shape: businessID of system or system_msg, and a content field that is
            // itself a JSON string with a text field. For example, content {"text":"<b>Hi</b>"}
            // yields Hi.
            String raw = new String(data, Charsets.UTF_8);
            JSONObject json = new JSONObject(raw);
            String businessId = json.optString("businessID", "");
            if (!Intrinsics.areEqual(businessId, "system") && !Intrinsics.areEqual(businessId, "system_msg")) {
                return null;
            }
            String content = json.optString("content", "");
            if (content == null || StringsKt.isBlank(content)) {
                return null;
            }
            JSONObject contentJson = new JSONObject(content);
            String text = contentJson.optString("text", "");
            if (text == null || StringsKt.isBlank(text)) {
                return null;
            }
            return htmlToText(text).toString();
        } catch (Throwable ignore) {
            return null;
        }
    }
}
