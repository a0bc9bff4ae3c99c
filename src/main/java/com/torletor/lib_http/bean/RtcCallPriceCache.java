/*
 * Process-wide single-entry cache of one RtcChatPriceBean, keyed by target uid and call type and
 * valid for 60000 ms. put stores a value only when the uid is non-blank, the type is positive and
 * the bean is non-null; any other call to put clears the cache. peek returns the bean only on a
 * matching uid and type with an entry age from 0 to 60000 ms inclusive. All three methods
 * synchronize on INSTANCE.
 */
package com.torletor.lib_http.bean;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RtcCallPriceCache {
   public static final RtcCallPriceCache INSTANCE = new RtcCallPriceCache();
   private static final long CACHE_TTL_MS = 60000L;
   /**
    * Static and volatile, so every caller shares this single entry through INSTANCE.
    */
   private static volatile String targetUid;
   private static volatile int callType;
   private static volatile RtcChatPriceBean priceBean;
   private static volatile long updateAtMs;

   private RtcCallPriceCache() {
   }

   public final synchronized void put(String uid, int type, RtcChatPriceBean bean) {
      if (!StringsKt.isBlank(uid) && type > 0 && bean != null) {
         targetUid = uid;
         callType = type;
         priceBean = bean;
         updateAtMs = System.currentTimeMillis();
      } else {
         this.clear();
      }

   }

   public final synchronized RtcChatPriceBean peek(String uid, int type) {
      if (!StringsKt.isBlank(uid) && type > 0) {
         RtcChatPriceBean it = priceBean;
         if (it != null) {
            long elapsedMs = System.currentTimeMillis() - updateAtMs;
            // With a put at time 1000, peek returns the bean up to 61000 and null from 61001. A
            // clock that moved backward gives a negative age, which also returns null.
            return Intrinsics.areEqual(targetUid, uid) && callType == type && elapsedMs >= 0L ? (elapsedMs <= CACHE_TTL_MS ? it : null) : null;
         } else {
            return null;
         }
      } else {
         return null;
      }
   }

   public final synchronized void clear() {
      targetUid = "";
      callType = 0;
      priceBean = null;
      updateAtMs = 0L;
   }

   static {
      targetUid = "";
   }
}
