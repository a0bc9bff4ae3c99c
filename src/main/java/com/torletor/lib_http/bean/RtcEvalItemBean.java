/*
 * Mutable evaluation option with a description that starts empty, an int type and a localPick
 * flag. The no-argument constructor leaves type at 0 and localPick false.
 */
package com.torletor.lib_http.bean;

public final class RtcEvalItemBean {
   private String evalDesc = "";
   private int type;
   private boolean localPick;

   public final String getEvalDesc() {
      return this.evalDesc;
   }

   public final void setEvalDesc(String evalDesc) {
      this.evalDesc = evalDesc;
   }

   public final int getType() {
      return this.type;
   }

   public final void setType(int type) {
      this.type = type;
   }

   public final boolean getLocalPick() {
      return this.localPick;
   }

   public final void setLocalPick(boolean localPick) {
      this.localPick = localPick;
   }

   public RtcEvalItemBean() {
   }
}
