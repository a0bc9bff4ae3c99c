/*
 * Renders IM conversations in conversation_list_item_layout, binding an unread badge, the avatar
 * radius and three fixed local entries picked by conversation id. convert hands every row to
 * bindUnreadAndIcon, which for the system entry calls getLastMessageText to build a one-line
 * preview. That method tries several sources in turn and falls back to a fixed text when a step
 * yields nothing or throws.
 */
package com.torletor.module_main.adapter;

import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.module_main.R;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMTextElem;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationIconView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import kotlin.text.Charsets;
import kotlin.text.Regex;

public final class CusLocalMsgAdapter extends BaseQuickAdapter<ConversationInfo, BaseViewHolder> {

   public CusLocalMsgAdapter(List<ConversationInfo> data) {
      super(R.layout.conversation_list_item_layout, data);
   }

   @Override
   public void convert(BaseViewHolder holder, ConversationInfo item) {
      this.bindUnreadAndIcon(holder, item);
   }

   /**
    * Builds the preview in a fixed order: the chat service's display string, then a text element's
    * text, then a custom element's JSON "text" field, then its description. The first non-empty
    * result wins, and a null last message gives fallbackText.
    */
   public final String getLastMessageText(ConversationInfo item) {
      String fallbackText = "恭喜,收到了小仙女赠送的礼物:情书.X1...";
      V2TIMMessage msg = item.getLastMessage();
      if (msg == null) {
         return fallbackText;
      } else {
         try {
            msg.getElemType();
            Map<String, Object> serviceParams = new HashMap<>();
            serviceParams.put("v2TIMMessage", msg);
            // Asks TUICore's TUIChatService for a display string; a non-String or empty reply
            // makes the code go on to read the element itself.
            Object displayObj = TUICore.callService("TUIChatService", "getDisplayString", serviceParams);
            String displayText = null;
            if (displayObj instanceof String) {
               displayText = (String) displayObj;
            }
            if (displayText != null && displayText.length() != 0) {
               String cleanText = Html.fromHtml(displayText, 0).toString();
               if (cleanText.length() > 0) {
                  return cleanText;
               }
            }
            int elemType = msg.getElemType();
            // Element type 1 reads the text element; a null or empty text returns fallbackText at
            // once.
            if (elemType == 1) {
               V2TIMTextElem textElem = msg.getTextElem();
               if (textElem != null) {
                  if (textElem.getText() == null || textElem.getText().length() == 0) {
                     return fallbackText;
                  }

                  textElem.getText();
                  String text = textElem.getText();
                  return text;
               }
            }

            elemType = msg.getElemType();
            if (elemType == 2) {
               V2TIMCustomElem customElem = msg.getCustomElem();
               if (customElem != null) {
                  byte[] data = customElem.getData();
                  CharSequence desc = customElem.getDescription();
                  boolean dataEmpty;
                  // Null and zero-length data both count as empty, so only real bytes are parsed
                  // as JSON.
                  if (data != null && data.length != 0) {
                     dataEmpty = false;
                  } else {
                     dataEmpty = true;
                  }

                  if (!dataEmpty && data != null) {
                     try {
                        // The bytes are decoded with k31.b and parsed as a JSON object; a missing
                        // "text" key yields an empty string and moves on to the description.
                        String json = new String(data, Charsets.UTF_8);
                        JSONObject obj = new JSONObject(json);
                        String plain = obj.optString("text", "");
                        if (plain.length() > 0) {
                           String cleanPlain = Html.fromHtml(plain, 0).toString();
                           // After HTML rendering, mta.v runs with the pattern <[^>]*> and an
                           // empty replacement; an empty outcome falls through to the description.
                           cleanPlain = new Regex("<[^>]*>").replace(cleanPlain, "");
                           if (cleanPlain.length() > 0) {
                              return cleanPlain;
                           }
                        }
                     } catch (Exception e2) {
                        // A decode or parse failure is only logged, so the description below is
                        // still tried.
                        Log.e("CusLocalMsgAdapter", "解析自定义消息JSON失败", e2);
                     }
                  }

                  if (desc != null && desc.length() != 0) {
                     // The description goes through mta.v twice, first with \[.*?\] and then with
                     // <[^>]*>, each with an empty replacement; only a non-empty remainder is
                     // returned.
                     String filtered = new Regex("\\[.*?\\]").replace(desc, "");
                     filtered = new Regex("<[^>]*>").replace(filtered, "");
                     if (filtered.length() > 0) {
                        return filtered;
                     }
                  }
               }
            }

            return fallbackText;
         } catch (Exception e) {
            // Any failure in the chain, including the service call, ends in fallbackText rather
            // than a thrown exception.
            Log.e("CusLocalMsgAdapter", "获取消息文本失败", e);
            e.printStackTrace();
            return fallbackText;
         }
      }
   }

   /**
    * Runs for every row: first the unread badge and the 30dp icon radius, then overrides for three
    * fixed ids. Rows with any other id get nothing beyond the badge and radius here.
    */
   public final void bindUnreadAndIcon(BaseViewHolder holder, ConversationInfo item) {
      if (item.getUnRead() > 0) {
         holder.setVisible(R.id.conversation_unread, true);
         // Counts above 99 are capped, so 150 shows 99+ while 7 shows 7; zero or less hides the
         // badge.
         if (item.getUnRead() > 99) {
            holder.setText(R.id.conversation_unread, "99+");
         } else {
            holder.setText(R.id.conversation_unread, String.valueOf(item.getUnRead()));
         }
      } else {
         holder.setVisible(R.id.conversation_unread, false);
      }

      ConversationIconView conversationIconView = (ConversationIconView)holder.getView(R.id.conversation_icon);
      conversationIconView.setRadius(ScreenUtil.getPxByDp(30.0F));

      ImageView ivOfficialTag = (ImageView)holder.getView(R.id.ivOfficialTag);
      String id = item.getId();
      if (id != null) {
         // Each hash case is confirmed with equals, so a different id sharing a hash code does
         // nothing.
         switch (id.hashCode()) {
            case -887328209:
               if (id.equals("system")) {
                  conversationIconView.mIconView.setImageResource(R.mipmap.gfxms);
                  ((TextView)holder.getView(R.id.conversation_title)).setText("官方小秘书");
                  String lastMsgText = this.getLastMessageText(item);
                  ((TextView)holder.getView(R.id.conversation_last_msg)).setText(lastMsgText);
                  ivOfficialTag.setVisibility(View.VISIBLE);
               }
               break;
            case 3327647:
               if (id.equals("look")) {
                  // This runs after the general 30dp radius is set, so only this entry gets square
                  // corners.
                  conversationIconView.setRadius(0);
                  conversationIconView.mIconView.setImageResource(R.mipmap.tuim_icon_look_me_img);
                  ((TextView)holder.getView(R.id.conversation_title)).setText("谁看过我");
                  ((TextView)holder.getView(R.id.conversation_last_msg)).setText("总有人默默等待着你的回应");
                  ivOfficialTag.setVisibility(View.VISIBLE);
               }
               break;
            case 350499891:
               if (id.equals("recentchat")) {
                  conversationIconView.mIconView.setImageResource(R.mipmap.zjlg);
                  ((TextView)holder.getView(R.id.conversation_title)).setText("最近聊过");
                  ((TextView)holder.getView(R.id.conversation_last_msg)).setText("去看看最近你跟谁聊过");
                  ivOfficialTag.setVisibility(View.VISIBLE);
               }
         }
      }

   }
}
