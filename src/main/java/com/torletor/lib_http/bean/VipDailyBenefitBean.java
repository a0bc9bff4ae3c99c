/*
 * Serializable result of a daily benefit claim: claim time, message, coin amount, expiry time,
 * video card amount and a newly-claimed flag. The nested Record class holds per-date entries that
 * also carry a status. String getters map null to "", while the numeric and boolean getters return
 * primitives that start at 0 or false.
 */
package com.torletor.lib_http.bean;

import java.io.Serializable;

public class VipDailyBenefitBean implements Serializable {
   private String claimTime;
   private String message;
   /**
    * coinAmount is a long, but videoCardAmount is an int. A value past the int range cannot be
    * stored in videoCardAmount.
    */
   private long coinAmount;
   private String expireTime;
   private int videoCardAmount;
   private boolean newlyClaimed;

   public String getClaimTime() {
      // A setter may store null, but this getter then returns "". For example, setClaimTime(null)
      // makes getClaimTime() return "".
      return this.claimTime == null ? "" : this.claimTime;
   }

   public long getCoinAmount() {
      return this.coinAmount;
   }

   public String getExpireTime() {
      return this.expireTime == null ? "" : this.expireTime;
   }

   public String getMessage() {
      return this.message == null ? "" : this.message;
   }

   public int getVideoCardAmount() {
      return this.videoCardAmount;
   }

   public boolean isNewlyClaimed() {
      return this.newlyClaimed;
   }

   public void setClaimTime(String claimTime) {
      this.claimTime = claimTime;
   }

   public void setCoinAmount(long coinAmount) {
      this.coinAmount = coinAmount;
   }

   public void setExpireTime(String expireTime) {
      this.expireTime = expireTime;
   }

   public void setMessage(String message) {
      this.message = message;
   }

   public void setNewlyClaimed(boolean newlyClaimed) {
      this.newlyClaimed = newlyClaimed;
   }

   public void setVideoCardAmount(int videoCardAmount) {
      this.videoCardAmount = videoCardAmount;
   }

   /**
    * Static nested class, so it holds no reference to an outer VipDailyBenefitBean and can be
    * built or serialized on its own. It repeats the claim, coin, expiry and video card fields and
    * adds rewardDate and status.
    */
   public static class Record implements Serializable {
      private String claimTime;
      private long coinAmount;
      private String expireTime;
      private String rewardDate;
      private int status;
      private int videoCardAmount;

      public String getClaimTime() {
         return this.claimTime == null ? "" : this.claimTime;
      }

      public long getCoinAmount() {
         return this.coinAmount;
      }

      public String getExpireTime() {
         return this.expireTime == null ? "" : this.expireTime;
      }

      public String getRewardDate() {
         return this.rewardDate == null ? "" : this.rewardDate;
      }

      public int getStatus() {
         // status is returned as stored. No constants for its values are defined in this class.
         return this.status;
      }

      public int getVideoCardAmount() {
         return this.videoCardAmount;
      }

      public void setClaimTime(String claimTime) {
         this.claimTime = claimTime;
      }

      public void setCoinAmount(long coinAmount) {
         this.coinAmount = coinAmount;
      }

      public void setExpireTime(String expireTime) {
         this.expireTime = expireTime;
      }

      public void setRewardDate(String rewardDate) {
         this.rewardDate = rewardDate;
      }

      public void setStatus(int status) {
         this.status = status;
      }

      public void setVideoCardAmount(int videoCardAmount) {
         this.videoCardAmount = videoCardAmount;
      }
   }
}
