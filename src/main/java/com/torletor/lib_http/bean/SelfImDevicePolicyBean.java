/*
 * Mutable policy settings for a device: three flags (conversations enabled, chat ready, eligible),
 * an owner uid, a route version, a chat provider name, a list of peer uids, and three intervals
 * counted in seconds. The constructor gives the intervals non-zero defaults and the list an empty
 * value. Every getter returns its field unchanged, and every setter stores its argument unchanged,
 * without range or null checks.
 */
package com.torletor.lib_http.bean;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SelfImDevicePolicyBean {
   private int protocolVersion;
   private boolean selfImConversationsEnabled;
   private boolean chatReady;
   private boolean eligible;
   private long ownerUid;
   private long routeVersion;
   /**
    * chatProvider starts as "". ownerUid, routeVersion and protocolVersion start at 0, and the
    * three flags start false.
    */
   private String chatProvider = "";
   private List<Long> publishedPeerUids;
   private int pollSeconds;
   private int pingSeconds;
   private int resumeSeconds;

   public SelfImDevicePolicyBean() {
      // Kotlin's emptyList() is a shared read-only list. Adding to the default list returned by
      // getPublishedPeerUids throws UnsupportedOperationException, so callers must supply their
      // own list through setPublishedPeerUids.
      this.publishedPeerUids = CollectionsKt.emptyList();
      // The defaults are poll 30, ping 60 and resume 30 seconds, and they hold until a setter
      // overrides them. The setters also store zero or negative values as given.
      this.pollSeconds = 30;
      this.pingSeconds = 60;
      this.resumeSeconds = 30;
   }

   public final String getChatProvider() {
      return this.chatProvider;
   }

   public final boolean getChatReady() {
      return this.chatReady;
   }

   public final boolean getEligible() {
      return this.eligible;
   }

   public final long getOwnerUid() {
      return this.ownerUid;
   }

   public final int getPingSeconds() {
      return this.pingSeconds;
   }

   public final int getPollSeconds() {
      return this.pollSeconds;
   }

   public final int getProtocolVersion() {
      return this.protocolVersion;
   }

   public final List<Long> getPublishedPeerUids() {
      return this.publishedPeerUids;
   }

   public final int getResumeSeconds() {
      return this.resumeSeconds;
   }

   public final long getRouteVersion() {
      return this.routeVersion;
   }

   public final boolean getSelfImConversationsEnabled() {
      return this.selfImConversationsEnabled;
   }

   public final void setChatProvider(String chatProvider) {
      this.chatProvider = chatProvider;
   }

   public final void setChatReady(boolean chatReady) {
      this.chatReady = chatReady;
   }

   public final void setEligible(boolean eligible) {
      this.eligible = eligible;
   }

   public final void setOwnerUid(long ownerUid) {
      this.ownerUid = ownerUid;
   }

   public final void setPingSeconds(int pingSeconds) {
      this.pingSeconds = pingSeconds;
   }

   public final void setPollSeconds(int pollSeconds) {
      this.pollSeconds = pollSeconds;
   }

   public final void setProtocolVersion(int protocolVersion) {
      this.protocolVersion = protocolVersion;
   }

   public final void setPublishedPeerUids(List<Long> publishedPeerUids) {
      // Keeps the reference that was passed in, without copying it. A null argument makes
      // getPublishedPeerUids return null, and later changes to the caller's list show through this
      // bean.
      this.publishedPeerUids = publishedPeerUids;
   }

   public final void setResumeSeconds(int resumeSeconds) {
      this.resumeSeconds = resumeSeconds;
   }

   public final void setRouteVersion(long routeVersion) {
      this.routeVersion = routeVersion;
   }

   public final void setSelfImConversationsEnabled(boolean selfImConversationsEnabled) {
      this.selfImConversationsEnabled = selfImConversationsEnabled;
   }
}
