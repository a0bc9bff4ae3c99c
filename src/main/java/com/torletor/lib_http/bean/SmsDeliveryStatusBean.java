/*
 * Read-only delivery result holding an integer status and a message. Four named constants span 0
 * to 3, and the class has getters but no setters.
 */
package com.torletor.lib_http.bean;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SmsDeliveryStatusBean {
   public static final SmsDeliveryStatusBean.Companion Companion = new SmsDeliveryStatusBean.Companion(null);
   public static final int STATUS_DELIVERED = 1;
   public static final int STATUS_EXPIRED = 3;
   public static final int STATUS_FAILED = 2;
   /**
    * getStatus is not checked against these constants. A fresh instance reads 0, which equals
    * STATUS_PENDING, and message reads "".
    */
   public static final int STATUS_PENDING = 0;
   private int status;
   private String message = "";

   public final String getMessage() {
      return this.message;
   }

   public final int getStatus() {
      return this.status;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
