/*
 * Mutable record of one device's state: a device id, a state string, a verifiedUntil value and a
 * chat-ready flag, with plain paired getters and setters.
 */
package com.torletor.lib_http.bean;

public final class SelfImDeviceStateBean {
   private String deviceId;
   private String state;
   private long verifiedUntil;
   private boolean chatReady;

   public SelfImDeviceStateBean() {
      // Both strings start as "", so a new instance never reads null. verifiedUntil starts at 0
      // and chatReady starts false.
      this.deviceId = "";
      this.state = "";
   }

   public final boolean getChatReady() {
      return this.chatReady;
   }

   public final String getDeviceId() {
      return this.deviceId;
   }

   public final String getState() {
      return this.state;
   }

   public final long getVerifiedUntil() {
      return this.verifiedUntil;
   }

   public final void setChatReady(boolean chatReady) {
      this.chatReady = chatReady;
   }

   public final void setDeviceId(String deviceId) {
      this.deviceId = deviceId;
   }

   public final void setState(String state) {
      this.state = state;
   }

   public final void setVerifiedUntil(long verifiedUntil) {
      this.verifiedUntil = verifiedUntil;
   }
}
