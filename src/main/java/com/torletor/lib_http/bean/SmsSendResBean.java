package com.torletor.lib_http.bean;

public final class SmsSendResBean {
   /**
    * Has no setter and starts as "".
    */
   private String statusToken = "";

   public final String getStatusToken() {
      return this.statusToken;
   }
}
