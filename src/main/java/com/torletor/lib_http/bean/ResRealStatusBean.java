/*
 * Status record of verification, avatar-audit, invite and real-name re-verification fields,
 * exposed only through getters. The constructor gives every final string field a non-null initial
 * value and sets avatarAudit to 1. The non-final int status and fee fields start at 0, and nothing
 * in the class assigns them afterward.
 */
package com.torletor.lib_http.bean;

public final class ResRealStatusBean {

   private final String wechatNo;
   private final String wechatOfficialAccountName;
   private final String wechatVerifyText;
   private final String userAvatar;
   private final int avatarAudit;
   private final String avatarAuditReason;
   private final String avatarCandidate;
   private final String inviteCode;
   private final String applyImg;
   /**
    * These ints are not final, yet the class has no setters for them, so they keep 0 unless
    * something outside the class writes them.
    */
   private int wechatAuthStatus;
   private int realPersonStatus;
   private int realNameStatus;
   private int realNameReverifyDiamondFee;
   private int realNameReverifyCoinFee;

   private int realNameReverify;
   private int realNameReverifyPaid;
   private final String realNameReverifyPayeeName;
   private final String realNameReverifyPayeeCardNo;

   public ResRealStatusBean() {
      this.wechatNo = "";
      // Unlike the other strings, which default to "", this one starts with a fixed non-empty
      // Chinese label.
      this.wechatOfficialAccountName = "示例公众号";
      this.wechatVerifyText = "";
      this.userAvatar = "";
      // avatarAudit starts at 1, while every other int field starts at 0.
      this.avatarAudit = 1;
      this.avatarAuditReason = "";
      this.avatarCandidate = "";
      this.inviteCode = "";
      this.applyImg = "";
      this.realNameReverifyPayeeName = "";
      this.realNameReverifyPayeeCardNo = "";
   }

   public final String getWechatNo() {
      return this.wechatNo;
   }

   public final String getWechatOfficialAccountName() {
      return this.wechatOfficialAccountName;
   }

   public final String getWechatVerifyText() {
      return this.wechatVerifyText;
   }

   public final String getUserAvatar() {
      return this.userAvatar;
   }

   public final int getAvatarAudit() {
      return this.avatarAudit;
   }

   public final String getAvatarAuditReason() {
      return this.avatarAuditReason;
   }

   public final String getAvatarCandidate() {
      return this.avatarCandidate;
   }

   public final String getInviteCode() {
      return this.inviteCode;
   }

   public final String getApplyImg() {
      return this.applyImg;
   }

   public final int getWechatAuthStatus() {
      return this.wechatAuthStatus;
   }

   public final int getRealPersonStatus() {
      return this.realPersonStatus;
   }

   public final int getRealNameStatus() {
      return this.realNameStatus;
   }

   public final int getRealNameReverifyDiamondFee() {
      return this.realNameReverifyDiamondFee;
   }

   public final int getRealNameReverifyCoinFee() {
      return this.realNameReverifyCoinFee;
   }

   public final int getRealNameReverify() {
      return this.realNameReverify;
   }

   public final int getRealNameReverifyPaid() {
      return this.realNameReverifyPaid;
   }

   public final String getRealNameReverifyPayeeName() {
      return this.realNameReverifyPayeeName;
   }

   public final String getRealNameReverifyPayeeCardNo() {
      return this.realNameReverifyPayeeCardNo;
   }
}
