/*
 * Mutable holder for one device's connection settings: identity strings (device id, account,
 * domain, resource, password), a host and port, TLS and chat-ready flags, a protocol version and
 * an expiry value. Every value moves only through the paired getters and setters. No method
 * validates or derives anything, so a reader always gets back exactly what was last set.
 */
package com.torletor.lib_http.bean;

public final class SelfImDeviceCredentialBean {
   private int protocolVersion;
   /**
    * The string fields start as "" rather than null. The setters accept any argument unchanged, so
    * null can still be stored and then returned by the getter.
    */
   private String deviceId = "";
   private String account = "";
   private String domain = "";
   private String resource = "";
   private String password = "";
   private String host = "";
   /**
    * port, protocolVersion and expiresAt read 0, and both flags read false, until a setter runs.
    * No range or unit is checked here.
    */
   private int port;
   private boolean tlsRequired;
   private boolean chatReady;
   private long expiresAt;

   public final String getAccount() {
      return this.account;
   }

   public final boolean getChatReady() {
      return this.chatReady;
   }

   public final String getDeviceId() {
      return this.deviceId;
   }

   public final String getDomain() {
      return this.domain;
   }

   public final long getExpiresAt() {
      return this.expiresAt;
   }

   public final String getHost() {
      return this.host;
   }

   public final String getPassword() {
      return this.password;
   }

   public final int getPort() {
      return this.port;
   }

   public final int getProtocolVersion() {
      return this.protocolVersion;
   }

   public final String getResource() {
      return this.resource;
   }

   public final boolean getTlsRequired() {
      return this.tlsRequired;
   }

   public final void setAccount(String account) {
      this.account = account;
   }

   public final void setChatReady(boolean chatReady) {
      this.chatReady = chatReady;
   }

   public final void setDeviceId(String deviceId) {
      this.deviceId = deviceId;
   }

   public final void setDomain(String domain) {
      this.domain = domain;
   }

   public final void setExpiresAt(long expiresAt) {
      this.expiresAt = expiresAt;
   }

   public final void setHost(String host) {
      this.host = host;
   }

   public final void setPassword(String password) {
      this.password = password;
   }

   public final void setPort(int port) {
      this.port = port;
   }

   public final void setProtocolVersion(int protocolVersion) {
      this.protocolVersion = protocolVersion;
   }

   public final void setResource(String resource) {
      this.resource = resource;
   }

   public final void setTlsRequired(boolean tlsRequired) {
      this.tlsRequired = tlsRequired;
   }

   @Override
   public String toString() {
      // Ignores every field and returns a fixed text. Logging or concatenating this object
      // therefore never prints the password or any other stored value.
      return "SelfImDeviceCredential[redacted]";
   }
}
