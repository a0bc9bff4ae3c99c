/*
 * Immutable event carrying a single hasChatInfo flag, which is fixed at construction.
 */
package com.torletor.lib_http.bean;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VerCodePopEvent2 {
   private final boolean hasChatInfo;

   public VerCodePopEvent2(boolean hasChatInfo) {
      this.hasChatInfo = hasChatInfo;
   }

   // Bit 0 of defaults set means hasChatInfo falls back to false
   public VerCodePopEvent2(boolean hasChatInfo, int defaults, DefaultConstructorMarker marker) {
      this((defaults & 1) != 0 ? false : hasChatInfo);
   }

   public VerCodePopEvent2() {
      // Passes the defaults mask 1, so the false argument is ignored and hasChatInfo becomes
      // false.
      this(false, 1, null);
   }

   public final boolean getHasChatInfo() {
      return this.hasChatInfo;
   }
}
