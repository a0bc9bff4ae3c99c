package com.torletor.lib_http.bean;

public final class SmsSendResBean {
   /**
    * Has no setter and starts as "", so the getter never returns null here.
    */
   private final String statusToken = "";

   public final String getStatusToken() {
      return this.statusToken;
   }
}
