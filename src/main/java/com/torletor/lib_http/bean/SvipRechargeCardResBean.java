/*
 * Serializable response bean holding a list of plan entries of the
 * VipRechargeCardResBean.VipInfoBean type, plus status, tier, valid time, two notice strings and a
 * permanent flag. All getters replace a null field with a default (0, 0L, "" or an empty list).
 * Callers never get null from a getter, even though the setters accept null.
 */
package com.torletor.lib_http.bean;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class SvipRechargeCardResBean implements Serializable {
   private List<VipRechargeCardResBean.VipInfoBean> objList;
   private Integer vipStatus;
   private Integer currentTier;
   private Long validTime;
   private String freeChatNotice;
   private String videoChargeNotice;
   private Integer permanent;

   public Integer getCurrentTier() {
      // Null unboxes to the default through the conditional. For example, setCurrentTier(null)
      // followed by getCurrentTier() returns 0, while the field itself still holds null.
      return this.currentTier == null ? 0 : this.currentTier;
   }

   public String getFreeChatNotice() {
      return this.freeChatNotice == null ? "" : this.freeChatNotice;
   }

   public List<VipRechargeCardResBean.VipInfoBean> getObjList() {
      List<VipRechargeCardResBean.VipInfoBean> objList = this.objList;
      if (objList == null) {
         // Collections.EMPTY_LIST is a shared immutable raw list. When objList is unset, adding to
         // the returned list throws UnsupportedOperationException.
         objList = Collections.EMPTY_LIST;
      }

      return objList;
   }

   public Integer getPermanent() {
      return this.permanent == null ? 0 : this.permanent;
   }

   public Long getValidTime() {
      return this.validTime == null ? 0L : this.validTime;
   }

   public String getVideoChargeNotice() {
      return this.videoChargeNotice == null ? "" : this.videoChargeNotice;
   }

   public Integer getVipStatus() {
      return this.vipStatus == null ? 0 : this.vipStatus;
   }

   public void setCurrentTier(Integer currentTier) {
      this.currentTier = currentTier;
   }

   public void setFreeChatNotice(String freeChatNotice) {
      this.freeChatNotice = freeChatNotice;
   }

   public void setObjList(List<VipRechargeCardResBean.VipInfoBean> objList) {
      this.objList = objList;
   }

   public void setPermanent(Integer permanent) {
      this.permanent = permanent;
   }

   public void setValidTime(Long validTime) {
      this.validTime = validTime;
   }

   public void setVideoChargeNotice(String videoChargeNotice) {
      this.videoChargeNotice = videoChargeNotice;
   }

   public void setVipStatus(Integer vipStatus) {
      this.vipStatus = vipStatus;
   }
}
