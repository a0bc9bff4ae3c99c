/*
 * Status and cancel time, getters only. cancelTime may read null.
 */
package com.torletor.lib_http.bean;

public final class UserCancelApplyBean {
   private int status;
   private String cancelTime;

   public final String getCancelTime() {
      return this.cancelTime;
   }

   public final int getStatus() {
      return this.status;
   }
}
