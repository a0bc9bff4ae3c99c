/*
 * Serializable holder for a custom chat element made of a businessID, a content string and an int
 * type, plus a nested ElemContentBean that carries a single avatar. Each class's companion convert
 * parses JSON with Gson: null or empty input yields null, input that Gson rejects yields a default
 * instance, and any other input yields the parsed object. The mask constructors mirror Kotlin
 * default arguments; each set bit replaces its parameter with an empty string or 0.
 */
package com.torletor.lib_http.bean;

import com.google.gson.Gson;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChatMsgCustomElemBean implements Serializable {
   public static final ChatMsgCustomElemBean.Companion Companion = new ChatMsgCustomElemBean.Companion((DefaultConstructorMarker)null);
   private String businessID;
   private String content;
   private int type;

   public ChatMsgCustomElemBean(String businessID, String content, int type) {
      this.businessID = businessID;
      this.content = content;
      this.type = type;
   }

   public ChatMsgCustomElemBean(String businessID, String content, int type, int mask, DefaultConstructorMarker marker) {
      // Bit 1 resets businessID, bit 2 resets content and bit 4 resets type, so mask 7 gives ("",
      // "", 0) and mask 2 keeps businessID and type but empties content.
      this((mask & 1) != 0 ? "" : businessID, (mask & 2) != 0 ? "" : content, (mask & 4) != 0 ? 0 : type);
   }

   public ChatMsgCustomElemBean() {
      // Passes mask 7, so the no-argument constructor always starts from ("", "", 0) instead of
      // the null arguments.
      this((String)null, (String)null, 0, 7, (DefaultConstructorMarker)null);
   }

   public final String getBusinessID() {
      return this.businessID;
   }

   public final void setBusinessID(String businessID) {
      this.businessID = businessID;
   }

   public final String getContent() {
      return this.content;
   }

   public final void setContent(String content) {
      this.content = content;
   }

   public final int getType() {
      return this.type;
   }

   public final void setType(int type) {
      this.type = type;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final ChatMsgCustomElemBean convert(String content) {
         // Both the null and the empty string return null here, while malformed JSON returns a
         // default bean instead, so callers can tell missing input from unparsable input.
         if (content != null) {
            if (!Intrinsics.areEqual(content, "")) {
               ChatMsgCustomElemBean bean;
               try {
                  // Gson uses the class's no-argument constructor, so a field absent from the JSON
                  // keeps its "" or 0 default.
                  bean = (new Gson()).fromJson(content, ChatMsgCustomElemBean.class);
               } catch (Exception e) {
                  // Any exception thrown during parsing is swallowed and replaced by the
                  // all-default bean.
                  bean = new ChatMsgCustomElemBean((String)null, (String)null, 0, 7, (DefaultConstructorMarker)null);
               }
               return bean;
            }
         }

         return null;
      }
   }

   public static final class ElemContentBean {
      public static final ElemContentBean.Companion Companion = new ElemContentBean.Companion((DefaultConstructorMarker)null);
      private String avatar;

      public ElemContentBean(String avatar) {
         this.avatar = avatar;
      }

      public ElemContentBean(String avatar, int mask, DefaultConstructorMarker marker) {
         // Bit 1 replaces avatar with an empty string; the no-argument constructor passes 1, so a
         // fresh instance has avatar "".
         this((mask & 1) != 0 ? "" : avatar);
      }

      public ElemContentBean() {
         this((String)null, 1, (DefaultConstructorMarker)null);
      }

      public final String getAvatar() {
         return this.avatar;
      }

      public final void setAvatar(String avatar) {
         this.avatar = avatar;
      }

      public static final class Companion {
         private Companion() {
         }

         public Companion(DefaultConstructorMarker marker) {
            this();
         }

         public final ElemContentBean convert(String content) {
            if (content != null) {
               if (!Intrinsics.areEqual(content, "")) {
                  ElemContentBean bean;
                  try {
                     // Same contract as the outer convert: null or empty gives null, and a parse
                     // failure gives a bean with avatar "".
                     bean = (new Gson()).fromJson(content, ElemContentBean.class);
                  } catch (Exception e) {
                     bean = new ElemContentBean((String)null, 1, (DefaultConstructorMarker)null);
                  }
                  return bean;
               }
            }

            return null;
         }
      }
   }
}
