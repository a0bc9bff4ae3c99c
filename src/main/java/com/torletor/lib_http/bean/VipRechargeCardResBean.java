/*
 * Serializable response bean for VIP recharge: a list of plan entries, chat and video discounts, a
 * list of benefit entries, an optional coupon and a status. The outer getters return fields
 * unchanged, so any of them can return null. Most getters in the nested beans substitute defaults
 * for null. VipInfoBean is also the element type of SvipRechargeCardResBean's plan list, so a
 * change to it affects both responses.
 */
package com.torletor.lib_http.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class VipRechargeCardResBean implements Serializable {
   private List<VipRechargeCardResBean.VipInfoBean> objList;
   private BigDecimal vipChatDiscount;
   private List<VipRechargeCardResBean.VipBenefitBean> vipBenefits;
   private VipRechargeCardResBean.VipCouponBean vipCoupon;
   private Integer vipStatus;
   private BigDecimal vipVideoDiscount;

   /**
    * Unlike SvipRechargeCardResBean.getObjList and the nested getters, these outer getters never
    * replace null. Callers must check objList, vipBenefits, vipCoupon, vipStatus and both
    * discounts before use.
    */
   public List<VipRechargeCardResBean.VipInfoBean> getObjList() {
      return this.objList;
   }

   public List<VipRechargeCardResBean.VipBenefitBean> getVipBenefits() {
      return this.vipBenefits;
   }

   /**
    * BigDecimal keeps the value exact, and no scale or rounding is applied here. Compare discounts
    * with compareTo rather than equals, because equals treats 0.5 and 0.50 as different.
    */
   public BigDecimal getVipChatDiscount() {
      return this.vipChatDiscount;
   }

   public VipRechargeCardResBean.VipCouponBean getVipCoupon() {
      return this.vipCoupon;
   }

   public Integer getVipStatus() {
      return this.vipStatus;
   }

   public BigDecimal getVipVideoDiscount() {
      return this.vipVideoDiscount;
   }

   public void setObjList(List<VipRechargeCardResBean.VipInfoBean> objList) {
      this.objList = objList;
   }

   public void setVipBenefits(List<VipRechargeCardResBean.VipBenefitBean> vipBenefits) {
      this.vipBenefits = vipBenefits;
   }

   public void setVipChatDiscount(BigDecimal vipChatDiscount) {
      this.vipChatDiscount = vipChatDiscount;
   }

   public void setVipCoupon(VipRechargeCardResBean.VipCouponBean vipCoupon) {
      this.vipCoupon = vipCoupon;
   }

   public void setVipStatus(Integer vipStatus) {
      this.vipStatus = vipStatus;
   }

   public void setVipVideoDiscount(BigDecimal vipVideoDiscount) {
      this.vipVideoDiscount = vipVideoDiscount;
   }

   /**
    * One benefit row: display texts, a code, an enabled flag and a sort key. Each getter maps null
    * to a default: "" for text, 0 for sort and true for enabled.
    */
   public static class VipBenefitBean implements Serializable {
      private String cardTitle;
      private String code;
      private Boolean enabled;
      private String memberText;
      private String nonMemberText;
      private String shortTitle;
      /**
       * shortTitle and shortSubTitle have getters but no setters in this class. Unless they are
       * filled from outside these methods, they read "".
       */
      private String shortSubTitle;
      private String subTitle;
      private String tableName;
      private String title;
      private Integer sort;

      public String getCardTitle() {
         return this.cardTitle == null ? "" : this.cardTitle;
      }

      public String getCode() {
         return this.code == null ? "" : this.code;
      }

      public Boolean getEnabled() {
         // A null field short-circuits the || to true, and otherwise the stored value is unboxed.
         // For example, unset gives true and setEnabled(false) gives false. This is the opposite
         // default to VipCouponBean.getShowPopup.
         return this.enabled == null || this.enabled;
      }

      public String getMemberText() {
         return this.memberText == null ? "" : this.memberText;
      }

      public String getNonMemberText() {
         return this.nonMemberText == null ? "" : this.nonMemberText;
      }

      public Integer getSort() {
         // A null sort reads 0, so rows without a sort value compare equal to rows explicitly set
         // to 0.
         return this.sort == null ? 0 : this.sort;
      }

      public String getSubTitle() {
         return this.subTitle == null ? "" : this.subTitle;
      }

      public String getTableName() {
         return this.tableName == null ? "" : this.tableName;
      }

      public String getTitle() {
         return this.title == null ? "" : this.title;
      }

      public void setCardTitle(String cardTitle) {
         this.cardTitle = cardTitle;
      }

      public void setCode(String code) {
         this.code = code;
      }

      public void setEnabled(Boolean enabled) {
         this.enabled = enabled;
      }

      public void setMemberText(String memberText) {
         this.memberText = memberText;
      }

      public void setNonMemberText(String nonMemberText) {
         this.nonMemberText = nonMemberText;
      }

      public void setSort(Integer sort) {
         this.sort = sort;
      }

      public void setSubTitle(String subTitle) {
         this.subTitle = subTitle;
      }

      public void setTableName(String tableName) {
         this.tableName = tableName;
      }

      public String getCardDesc() {
         return this.cardDesc == null ? "" : this.cardDesc;
      }

      public void setCardDesc(String cardDesc) {
         this.cardDesc = cardDesc;
      }

      public void setTitle(String title) {
         this.title = title;
      }

      public String getShortTitle() {
         return this.shortTitle == null ? "" : this.shortTitle;
      }

      public String getShortSubTitle() {
         return this.shortSubTitle == null ? "" : this.shortSubTitle;
      }

      /**
       * Declared after the methods that use it. Field position does not affect access within the
       * class, so getCardDesc and setCardDesc work on this field.
       */
      private String cardDesc;

   }

   /**
    * Coupon details: the amount and usage threshold are kept as strings, and three time values are
    * stored as Long. A showPopup flag is also held. Getters map null to "", 0L or false.
    */
   public static class VipCouponBean implements Serializable {
      private String amount;
      private String couponName;
      private Long expireTime;
      private Long issueTime;
      private Long remainingSeconds;
      private Boolean showPopup;
      private String token;
      private String useThreshold;

      public String getAmount() {
         return this.amount == null ? "" : this.amount;
      }

      public String getCouponName() {
         return this.couponName == null ? "" : this.couponName;
      }

      public Long getExpireTime() {
         // A null value reads 0L. remainingSeconds is stored independently and is never derived
         // from expireTime or issueTime here, so the three values can disagree.
         return this.expireTime == null ? 0L : this.expireTime;
      }

      public Long getIssueTime() {
         return this.issueTime == null ? 0L : this.issueTime;
      }

      public Long getRemainingSeconds() {
         return this.remainingSeconds == null ? 0L : this.remainingSeconds;
      }

      public Boolean getShowPopup() {
         // A null field short-circuits the && to false, so an unset popup flag reads as not shown.
         // This is the reverse of VipBenefitBean.getEnabled.
         return this.showPopup != null && this.showPopup;
      }

      public String getToken() {
         return this.token == null ? "" : this.token;
      }

      public String getUseThreshold() {
         return this.useThreshold == null ? "" : this.useThreshold;
      }

      public void setAmount(String amount) {
         this.amount = amount;
      }

      public void setCouponName(String couponName) {
         this.couponName = couponName;
      }

      public void setExpireTime(Long expireTime) {
         this.expireTime = expireTime;
      }

      public void setIssueTime(Long issueTime) {
         this.issueTime = issueTime;
      }

      public void setRemainingSeconds(Long remainingSeconds) {
         this.remainingSeconds = remainingSeconds;
      }

      public void setShowPopup(Boolean showPopup) {
         this.showPopup = showPopup;
      }

      public void setToken(String token) {
         this.token = token;
      }

      public void setUseThreshold(String useThreshold) {
         this.useThreshold = useThreshold;
      }
   }

   /**
    * One purchasable plan. Prices and coin amounts are kept as strings, and payment, day count,
    * permanent, recommend, upgrade and tier values are ints that start at 0. isChecked is a local
    * selection flag with setChecked and isChecked accessors. All string getters map null to "",
    * except getId.
    */
   public static class VipInfoBean implements Serializable {
      private int aliPay;
      private int benefitTier;
      private String dailyCoin;
      private int dailyVideoCard;
      private int days;
      private String giveCoin;
      private String id;
      private boolean isChecked;
      private String originalPrice;
      private String payLabel;
      private int permanent;
      /**
       * Prices stay as strings with no parsing, so a missing price reads "" rather than 0. Callers
       * that compute with it must parse it themselves.
       */
      private String price;
      private int recommend;
      private String unitPrice;
      private int upgrade;
      private String vipName;
      private int wxPay;

      public int getAliPay() {
         return this.aliPay;
      }

      public int getBenefitTier() {
         return this.benefitTier;
      }

      public String getDailyCoin() {
         return this.dailyCoin == null ? "" : this.dailyCoin;
      }

      public int getDailyVideoCard() {
         return this.dailyVideoCard;
      }

      public int getDays() {
         return this.days;
      }

      public String getGiveCoin() {
         return this.giveCoin == null ? "" : this.giveCoin;
      }

      public String getId() {
         // Returns the raw field, unlike the other string getters, so an unset id reads null
         // rather than "".
         return this.id;
      }

      public String getOriginalPrice() {
         return this.originalPrice == null ? "" : this.originalPrice;
      }

      public String getPayLabel() {
         return this.payLabel == null ? "" : this.payLabel;
      }

      public int getPermanent() {
         return this.permanent;
      }

      public String getPrice() {
         return this.price == null ? "" : this.price;
      }

      public int getRecommend() {
         return this.recommend;
      }

      public String getUnitPrice() {
         return this.unitPrice == null ? "" : this.unitPrice;
      }

      public int getUpgrade() {
         return this.upgrade;
      }

      public String getVipName() {
         return this.vipName == null ? "" : this.vipName;
      }

      public int getWxPay() {
         return this.wxPay;
      }

      public boolean isChecked() {
         // The accessor pair is named isChecked and setChecked rather than getIsChecked. The field
         // starts false until setChecked runs.
         return this.isChecked;
      }

      public void setAliPay(int aliPay) {
         this.aliPay = aliPay;
      }

      public void setBenefitTier(int benefitTier) {
         this.benefitTier = benefitTier;
      }

      public void setChecked(boolean isChecked) {
         this.isChecked = isChecked;
      }

      public void setDailyCoin(String dailyCoin) {
         this.dailyCoin = dailyCoin;
      }

      public void setDailyVideoCard(int dailyVideoCard) {
         this.dailyVideoCard = dailyVideoCard;
      }

      public void setDays(int days) {
         this.days = days;
      }

      public void setGiveCoin(String giveCoin) {
         this.giveCoin = giveCoin;
      }

      public void setId(String id) {
         this.id = id;
      }

      public void setOriginalPrice(String originalPrice) {
         this.originalPrice = originalPrice;
      }

      public void setPayLabel(String payLabel) {
         this.payLabel = payLabel;
      }

      public void setPermanent(int permanent) {
         this.permanent = permanent;
      }

      public void setPrice(String price) {
         this.price = price;
      }

      public void setRecommend(int recommend) {
         this.recommend = recommend;
      }

      public void setUnitPrice(String unitPrice) {
         this.unitPrice = unitPrice;
      }

      public void setUpgrade(int upgrade) {
         this.upgrade = upgrade;
      }

      public void setVipName(String vipName) {
         this.vipName = vipName;
      }

      public void setWxPay(int wxPay) {
         this.wxPay = wxPay;
      }
   }
}
