/*
 * Holds a checked message payload as an immutable value: text, the raw card content JSON, a card
 * type and an optional accountRestricted flag. It offers Kotlin data-class style accessors,
 * componentN, copy, equals, hashCode and toString. Parser.parse takes raw JSON text and checks
 * byte limits, exact key sets, a 32-character lowercase hex systemEventKey, and then per-card-type
 * rules on the nested content string. It builds a payload only when every check passes; each
 * rejection calls Requirements.fail and returns null. getString, getInt and validateUrl are the
 * shared field readers used throughout, and they report their failures through Requirements.fail
 * as well.
 */
package unnamed;

import kotlin.text.Regex;
import kotlin.text.Charsets;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import kotlin.collections.CollectionsKt;

public final class SelfImPayload {
   /**
    * Shared parser instance. Parser holds no fields, so one instance serves every caller.
    */
   public static final SelfImPayload.Parser parser = new SelfImPayload.Parser((DefaultConstructorMarker)null);
   /**
    * hashCode calls text.hashCode() with no null check, unlike the other reference fields.
    */
   public final String text;
   /**
    * The card's content string exactly as it appeared in the payload, or null when no card was
    * present.
    */
   public final String cardContent;
   /**
    * Taken from the card's type field. Payloads with no card, or with a links card, get 20 through
    * the default mask.
    */
   public final int cardType;
   /**
    * Non-null only when the payload carried accountRestricted, which parse allows only for card
    * type 17.
    */
   public final Boolean accountRestricted;

   // Default-arguments constructor: each set bit in mask selects the default for that parameter.
   public SelfImPayload(String text, String cardContent, int cardType, Boolean accountRestricted, int mask, DefaultConstructorMarker marker) {
      // Mask bit 1 (text) has no default. Bit 2 nulls cardContent, bit 4 sets cardType to 20 and
      // bit 8 nulls accountRestricted. For example, mask 14 (2|4|8) gives (text, null, 20, null)
      // whatever values were passed.
      this(text, (mask & 2) != 0 ? null : cardContent, (mask & 4) != 0 ? 20 : cardType, (mask & 8) != 0 ? null : accountRestricted);
   }

   public SelfImPayload(String text, String cardContent, int cardType, Boolean accountRestricted) {
      super();
      this.text = text;
      this.cardContent = cardContent;
      this.cardType = cardType;
      this.accountRestricted = accountRestricted;
   }

   public final String getText() {
      return this.text;
   }

   public final String getCardContent() {
      return this.cardContent;
   }

   public final int getCardType() {
      return this.cardType;
   }

   public final Boolean getAccountRestricted() {
      return this.accountRestricted;
   }

   public final String component1() {
      return this.text;
   }

   public final String component2() {
      return this.cardContent;
   }

   public final int component3() {
      return this.cardType;
   }

   public final Boolean component4() {
      return this.accountRestricted;
   }

   public final SelfImPayload copy(String text, String cardContent, int cardType, Boolean accountRestricted) {
      return new SelfImPayload(text, cardContent, cardType, accountRestricted);
   }

   /**
    * Each set mask bit replaces that argument with this payload's field: 1 is text, 2 cardContent,
    * 4 cardType, 8 accountRestricted. For example, mask 13 keeps every field except cardContent.
    * The trailing Object is never read.
    */
   public static SelfImPayload copy$default(SelfImPayload payload, String text, String cardContent, int cardType, Boolean accountRestricted, int mask, Object unused) {
      if ((mask & 1) != 0) {
         text = payload.text;
      }

      if ((mask & 2) != 0) {
         cardContent = payload.cardContent;
      }

      if ((mask & 4) != 0) {
         cardType = payload.cardType;
      }

      if ((mask & 8) != 0) {
         accountRestricted = payload.accountRestricted;
      }

      return payload.copy(text, cardContent, cardType, accountRestricted);
   }

   @Override
   public String toString() {
      return "SelfImOfficialPayload(text=" + this.text + ", cardContent=" + this.cardContent + ", cardType=" + this.cardType + ", accountRestricted=" + this.accountRestricted + ")";
   }

   @Override
   public int hashCode() {
      // Folds text, cardContent, cardType and accountRestricted in that order with the 31
      // multiplier, and null fields add 0. This agrees with equals, which compares the same four
      // fields.
      int result = this.text.hashCode() * 31;
      String cardContent = this.cardContent;
      int hash = ((result + (cardContent == null ? 0 : cardContent.hashCode())) * 31 + Integer.hashCode(this.cardType)) * 31;
      Boolean accountRestricted = this.accountRestricted;
      return hash + (accountRestricted != null ? accountRestricted.hashCode() : 0);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SelfImPayload)) {
         return false;
      } else {
         SelfImPayload that = (SelfImPayload)other;
         // Intrinsics.areEqual is null-safe, so two null cardContent or accountRestricted values
         // count as equal.
         if (!Intrinsics.areEqual(this.text, that.text)) {
            return false;
         } else if (!Intrinsics.areEqual(this.cardContent, that.cardContent)) {
            return false;
         } else if (this.cardType != that.cardType) {
            return false;
         } else {
            return Intrinsics.areEqual(this.accountRestricted, that.accountRestricted);
         }
      }
   }

   /**
    * The DefaultConstructorMarker overload only delegates to the no-argument constructor.
    */
   public static final class Parser {
      public Parser() {
      }

      public Parser(DefaultConstructorMarker marker) {
         this();
      }

      // Strictly validates the payload JSON; any violation fails the requirement.
      public final SelfImPayload parse(String payloadJsonText) throws URISyntaxException {
         // A URISyntaxException from validateUrl propagates out of parse for malformed URLs
         // instead of going to Requirements.fail.
         Charset charset = Charsets.UTF_8;
         byte[] payloadBytes = payloadJsonText.getBytes(charset);
         // The limit counts encoded bytes in Charsets.UTF_8, not chars, so multi-byte text
         // reaches the 1 MiB cap sooner.
         if (payloadBytes.length <= 1048576) {
            // Gson parses the whole text. A top-level array or primitive makes getAsJsonObject
            // throw IllegalStateException rather than reach Requirements.fail.
            JsonObject payloadObj = JsonParser.parseString(payloadJsonText).getAsJsonObject();
            boolean hasAccountRestricted = payloadObj.has("accountRestricted");
            // Exactly three top-level key sets pass: {text, systemEventKey}, {text,
            // systemEventKey, card}, and that set plus accountRestricted. Extra or missing keys
            // fail, so {text, systemEventKey, accountRestricted} is rejected because
            // accountRestricted requires card.
            if (!Intrinsics.areEqual(payloadObj.keySet(), SetsKt.setOf(new String[]{"text", "systemEventKey"}))
                  && !Intrinsics.areEqual(payloadObj.keySet(), SetsKt.setOf(new String[]{"text", "systemEventKey", "card"}))
                  && (!hasAccountRestricted || !Intrinsics.areEqual(payloadObj.keySet(), SetsKt.setOf(new String[]{"text", "systemEventKey", "card", "accountRestricted"})))) {
               Requirements.fail("Failed requirement.");
               return null;
            }

            // accountRestricted must be a JSON boolean; the string "true" or the number 1 fails.
            if (hasAccountRestricted && (!payloadObj.get("accountRestricted").isJsonPrimitive()
                  || !payloadObj.get("accountRestricted").getAsJsonPrimitive().isBoolean())) {
               Requirements.fail("Failed requirement.");
               return null;
            }

            String text = getString(payloadObj, "text");
            // The outer text must be non-blank and at most 65536 UTF-8 bytes. Both failures fall
            // through to the fail after this block.
            if (!StringUtils.isBlank(text)) {
               byte[] textBytes = text.getBytes(charset);
               if (textBytes.length <= 65536) {
                  String systemEventKey = getString(payloadObj, "systemEventKey");
                  // Kotlin Regex.matches needs the whole string to match, so the key must be
                  // exactly 32 lowercase hex characters. Uppercase letters or a 33rd character
                  // fail.
                  if (new Regex("[a-f0-9]{32}").matches(systemEventKey)) {
                     if (!payloadObj.has("card")) {
                        // With no card, mask 14 gives cardContent null, cardType 20 and
                        // accountRestricted null. The key-set check has already ruled out
                        // accountRestricted here.
                        return new SelfImPayload(text, (String)null, 0, (Boolean)null, 14, (DefaultConstructorMarker)null);
                     }

                     JsonObject card = payloadObj.getAsJsonObject("card");
                     // The card must have exactly businessID, type and content, and businessID
                     // must be the string system_msg.
                     if (Intrinsics.areEqual(card.keySet(), SetsKt.setOf(new String[]{"businessID", "type", "content"}))
                           && Intrinsics.areEqual(getString(card, "businessID"), "system_msg")) {
                        int cardType = getInt(card, "type");
                        // Accepted types are 3 to 10 inclusive, 17, 18 and 20; for example, 2, 11
                        // and 19 fail.
                        if (3 <= cardType && cardType < 11 || cardType == 17 || cardType == 18 || cardType == 20) {
                           // Parses as (cardType == 17) == hasAccountRestricted, so
                           // accountRestricted must be present for type 17 and absent for every
                           // other type.
                           if (cardType == 17 == hasAccountRestricted) {
                              String content = getString(card, "content");
                              byte[] contentBytes = content.getBytes(charset);
                              // content is a JSON string that itself holds an object. It gets the
                              // same 1 MiB UTF-8 byte cap before it is parsed.
                              if (contentBytes.length <= 1048576) {
                                 JsonObject contentObj = JsonParser.parseString(content).getAsJsonObject();
                                 // Type 20 with a links key takes the linked-text path. Type 20
                                 // without links goes on to the generic checks below.
                                 if (cardType == 20 && contentObj.has("links")) {
                                    // On this path, content must hold exactly text and links, and
                                    // its text must equal the outer text.
                                    if (Intrinsics.areEqual(contentObj.keySet(), SetsKt.setOf(new String[]{"text", "links"}))
                                          && Intrinsics.areEqual(getString(contentObj, "text"), text)) {
                                       JsonArray links = contentObj.getAsJsonArray("links");
                                       int linkCount = links.size();
                                       // There must be between 1 and 100 links inclusive; an empty
                                       // array or 101 entries fails.
                                       if (1 <= linkCount && linkCount < 101) {
                                          Iterator<JsonElement> iterator = links.iterator();
                                          while (iterator.hasNext()) {
                                             JsonObject link = iterator.next().getAsJsonObject();
                                             // Each link has either url and text, or url, text,
                                             // start and end. start without end, or any extra key,
                                             // fails.
                                             if (!Intrinsics.areEqual(link.keySet(), SetsKt.setOf(new String[]{"url", "text"}))
                                                   && !Intrinsics.areEqual(link.keySet(), SetsKt.setOf(new String[]{"url", "text", "start", "end"}))) {
                                                Requirements.fail("Failed requirement.");
                                                return null;
                                             }

                                             CharSequence linkText = getString(link, "text");
                                             // Link text must be non-empty and found inside the
                                             // outer text by StringUtils.containsDefault.
                                             if (linkText.length() <= 0 || !StringUtils.containsDefault(text, linkText, false, 2, null)) {
                                                Requirements.fail("Failed requirement.");
                                                return null;
                                             }

                                             validateUrl(getString(link, "url"));
                                             if (link.has("start")) {
                                                int start = getInt(link, "start");
                                                int end = getInt(link, "end");
                                                // start and end are UTF-16 indexes into text, with
                                                // end exclusive. With text "see docs" and link text
                                                // "docs", start 4 and end 8 pass because
                                                // substring(4, 8) is "docs"; start 3 fails.
                                                if (start >= 0 && end > start && end <= text.length()
                                                      && Intrinsics.areEqual(text.substring(start, end), linkText)) {
                                                   continue;
                                                }

                                                Requirements.fail("Failed requirement.");
                                                return null;
                                             }
                                          }

                                          // All links passed. Mask 12 keeps the raw content but
                                          // forces cardType 20 and accountRestricted null.
                                          return new SelfImPayload(text, content, 0, (Boolean)null, 12, (DefaultConstructorMarker)null);
                                       }

                                       // The link count was outside 1 to 100.
                                       Requirements.fail("Failed requirement.");
                                       return null;
                                    }

                                    // The content keys were not exactly text and links, or the
                                    // content text differed from the outer text.
                                    Requirements.fail("Failed requirement.");
                                    return null;
                                 }

                                 // Content keys must be a subset of text and elemType plus this
                                 // type's extras: time for 8, uid for 18, button and redirectUrl
                                 // for 17, url and urlText for 20. Keys may be absent here; the
                                 // checks below require them individually.
                                 Set allowedKeys = SetsKt.mutableSetOf(new String[]{"text", "elemType"});
                                 if (cardType == 8) {
                                    allowedKeys.add("time");
                                 }

                                 if (cardType == 18) {
                                    allowedKeys.add("uid");
                                 }

                                 if (cardType == 17) {
                                    allowedKeys.addAll((Collection)CollectionsKt.listOf(new String[]{"button", "redirectUrl"}));
                                 }

                                 if (cardType == 20) {
                                    allowedKeys.addAll((Collection)CollectionsKt.listOf(new String[]{"url", "urlText"}));
                                 }

                                 Set<String> contentKeys = contentObj.keySet();
                                 if (allowedKeys.containsAll(contentKeys)) {
                                    // elemType is optional, but when present it must be a
                                    // non-negative integer equal to the card type.
                                    if (contentObj.has("elemType") && getInt(contentObj, "elemType") != cardType) {
                                       Requirements.fail("Failed requirement.");
                                       return null;
                                    }

                                    String contentText;
                                    // A JSON null text is treated like a missing one instead of
                                    // failing in getString.
                                    if (contentObj.has("text") && !contentObj.get("text").isJsonNull()) {
                                       contentText = getString(contentObj, "text");
                                    } else {
                                       contentText = null;
                                    }

                                    // Missing or blank card text falls back to the system message placeholder.
                                    String displayText;
                                    if (contentText != null) {
                                       if (!StringUtils.isBlank(contentText)) {
                                          displayText = contentText;
                                       } else {
                                          displayText = null;
                                       }

                                       if (displayText == null) {
                                          displayText = "[\u7cfb\u7edf\u6d88\u606f]";
                                       }
                                    } else {
                                       displayText = "[\u7cfb\u7edf\u6d88\u606f]";
                                    }

                                    // The outer text must equal the card's display text. A card
                                    // without usable text of its own is therefore accepted only
                                    // when the outer text is exactly the placeholder.
                                    if (Intrinsics.areEqual(displayText, text)) {
                                       // For type 8, time is required (getString fails if it is
                                       // missing or not a string) and may be at most 128 UTF-16
                                       // chars.
                                       if (cardType == 8 && getString(contentObj, "time").length() > 128) {
                                          Requirements.fail("Failed requirement.");
                                          return null;
                                       }

                                       if (cardType == 18) {
                                          // uid must be a JSON number whose string form is a
                                          // positive integer with no sign, leading zero, fraction
                                          // or exponent. For example, 42 passes, while 4.2 and 1e3
                                          // fail the regex.
                                          JsonElement itemUidElement = contentObj.get("uid");
                                          if (itemUidElement == null || !itemUidElement.isJsonPrimitive()
                                                || !itemUidElement.getAsJsonPrimitive().isNumber()) {
                                             Requirements.fail("Failed requirement.");
                                             return null;
                                          }

                                          String uidText = itemUidElement.getAsString();
                                          if (!new Regex("[1-9][0-9]*").matches(uidText)) {
                                             Requirements.fail("Failed requirement.");
                                             return null;
                                          }

                                          long uid = Long.parseLong(itemUidElement.getAsString());
                                          // The upper bound is 2^53 (exclusive), so the largest
                                          // accepted uid is 9007199254740991. A digit string
                                          // beyond Long.MAX_VALUE makes Long.parseLong throw
                                          // NumberFormatException before this check.
                                          if (1L > uid || uid >= 9007199254740992L) {
                                             Requirements.fail("Failed requirement.");
                                             return null;
                                          }
                                       }

                                       if (cardType == 17) {
                                          // Type 17 needs non-blank content text, a non-blank
                                          // button of at most 4096 chars, and a redirectUrl string
                                          // that is either empty or passes validateUrl.
                                          if (contentText == null || StringUtils.isBlank(contentText)
                                                || StringUtils.isBlank(getString(contentObj, "button"))
                                                || getString(contentObj, "button").length() > 4096) {
                                             Requirements.fail("Failed requirement.");
                                             return null;
                                          }

                                          String redirectUrl = getString(contentObj, "redirectUrl");
                                          if (redirectUrl.length() > 0) {
                                             validateUrl(redirectUrl);
                                          }
                                       }

                                       if (cardType == 20) {
                                          // Type 20 without links needs non-blank content text, a
                                          // non-blank urlText of at most 4096 chars, and a url
                                          // that passes validateUrl.
                                          if (contentText == null || StringUtils.isBlank(contentText)) {
                                             Requirements.fail("Failed requirement.");
                                             return null;
                                          }

                                          if (StringUtils.isBlank(getString(contentObj, "urlText"))
                                                || getString(contentObj, "urlText").length() > 4096) {
                                             Requirements.fail("Failed requirement.");
                                             return null;
                                          }

                                          validateUrl(getString(contentObj, "url"));
                                       }

                                       // Generic success keeps the raw content string and the
                                       // actual card type. accountRestricted is boxed only when
                                       // present, and the type-17 rule limits that to type 17.
                                       return new SelfImPayload(text, content, cardType,
                                             hasAccountRestricted ? Boolean.valueOf(payloadObj.get("accountRestricted").getAsBoolean()) : null);
                                    }

                                    // The display text did not match the outer text.
                                    Requirements.fail("Failed requirement.");
                                    return null;
                                 }

                                 // The content held a key outside the allowed set for this type.
                                 Requirements.fail("Failed requirement.");
                                 return null;
                              }

                              // The content string exceeded 1048576 UTF-8 bytes.
                              Requirements.fail("Failed requirement.");
                              return null;
                           }

                           // The presence of accountRestricted did not match whether the type is
                           // 17.
                           Requirements.fail("Failed requirement.");
                           return null;
                        }

                        // The card type is not in the accepted set.
                        Requirements.fail("Failed requirement.");
                        return null;
                     }

                     // The card keys were wrong, or businessID was not system_msg.
                     Requirements.fail("Failed requirement.");
                     return null;
                  }

                  // systemEventKey was not 32 lowercase hex characters.
                  Requirements.fail("Failed requirement.");
                  return null;
               }
            }

            // The outer text was blank or longer than 65536 UTF-8 bytes.
            Requirements.fail("Failed requirement.");
            return null;
         }

         // The whole payload exceeded 1048576 UTF-8 bytes.
         Requirements.fail("Failed requirement.");
         return null;
      }

      /**
       * Accepts only a JSON number whose string form is 0 or digits with no leading zero, so -1,
       * 3.0 and 1e2 fail and the method returns 0 after Requirements.fail. A digit string above
       * Integer.MAX_VALUE makes Integer.parseInt throw NumberFormatException.
       */
      public final int getInt(JsonObject jsonObject, String key) {
         JsonElement element = jsonObject.get(key);
         if (element != null && element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber()) {
            String value = element.getAsString();
            if (new Regex("0|[1-9][0-9]*").matches(value)) {
               return Integer.parseInt(element.getAsString());
            }
         }

         Requirements.fail("Failed requirement.");
         return 0;
      }

      /**
       * Only a JSON string primitive passes. A missing key, JSON null, number or boolean goes to
       * Requirements.fail and yields null, so the number 5 is not read as "5".
       */
      public final String getString(JsonObject jsonObject, String key) {
         JsonElement element = jsonObject.get(key);
         if (element != null && element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            return element.getAsString();
         } else {
            Requirements.fail("Failed requirement.");
            return null;
         }
      }

      /**
       * The URL must be 1 to 4096 chars long. new URI throws URISyntaxException on malformed
       * syntax, and that exception propagates out of parse.
       */
      public final void validateUrl(String urlText) throws URISyntaxException {
         if (urlText.length() > 0 && urlText.length() <= 4096) {
            URI uri = new URI(urlText);
            if (SetsKt.setOf(new String[]{"app", "https", "http"}).contains(uri.getScheme()) && uri.getHost() != null && uri.getUserInfo() == null) {
               return;
            }

            Requirements.fail("Failed requirement.");
         } else {
            Requirements.fail("Failed requirement.");
         }
      }
   }
}
