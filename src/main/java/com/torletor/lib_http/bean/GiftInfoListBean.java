/*
 * Mutable gift entry that can be handed between Android components as a Parcelable, with plain
 * getters and setters for every field. Only ten fields cross the parcel: id, giftName, giftIcon,
 * giftPrice, giftType, isChecked, svgaUrl, mp4Url, md5 and giftTitle. writeToParcel and the Parcel
 * constructor write and read them in the same order. After a round trip, the card fields, giftId,
 * giftNum and disableSend hold null, 0 or false. The static CREATOR field is the object Android
 * looks up by that name to rebuild instances.
 */
package com.torletor.lib_http.bean;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GiftInfoListBean implements Parcelable {
   /**
    * Parcelable requires a public static field with exactly this name; renaming it breaks
    * unparceling.
    */
   public static final GiftInfoListBean.CREATOR CREATOR = new GiftInfoListBean.CREATOR((DefaultConstructorMarker)null);
   private String cardName;
   private String cardToast;
   private int cardType;
   private String cardValueText;
   private boolean disableSend;
   private String giftIcon;
   private int giftId;
   private int id;
   private int giftNum;
   private String giftName;
   private long giftPrice;
   private String giftType;
   private boolean isChecked;
   private String svgaUrl;
   private String mp4Url;
   private String md5;
   private String giftTitle;

   public final int getGiftId() {
      return this.giftId;
   }

   public final void setGiftId(int giftId) {
      this.giftId = giftId;
   }

   public final int getCardType() {
      return this.cardType;
   }

   public final void setCardType(int cardType) {
      this.cardType = cardType;
   }

   public final String getCardName() {
      return this.cardName;
   }

   public final void setCardName(String cardName) {
      this.cardName = cardName;
   }

   public final String getCardValueText() {
      return this.cardValueText;
   }

   public final void setCardValueText(String cardValueText) {
      this.cardValueText = cardValueText;
   }

   public final boolean getDisableSend() {
      return this.disableSend;
   }

   public final void setDisableSend(boolean disableSend) {
      this.disableSend = disableSend;
   }

   public final String getCardToast() {
      return this.cardToast;
   }

   public final void setCardToast(String cardToast) {
      this.cardToast = cardToast;
   }

   public final int getId() {
      return this.id;
   }

   public final void setId(int id) {
      this.id = id;
   }

   public final int getGiftNum() {
      return this.giftNum;
   }

   public final void setGiftNum(int giftNum) {
      this.giftNum = giftNum;
   }

   public final String getGiftName() {
      return this.giftName;
   }

   public final void setGiftName(String giftName) {
      this.giftName = giftName;
   }

   public final String getGiftIcon() {
      return this.giftIcon;
   }

   public final void setGiftIcon(String giftIcon) {
      this.giftIcon = giftIcon;
   }

   public final long getGiftPrice() {
      return this.giftPrice;
   }

   public final void setGiftPrice(long giftPrice) {
      this.giftPrice = giftPrice;
   }

   public final String getGiftType() {
      return this.giftType;
   }

   public final void setGiftType(String giftType) {
      this.giftType = giftType;
   }

   public final String getSvgaUrl() {
      return this.svgaUrl;
   }

   public final void setSvgaUrl(String svgaUrl) {
      this.svgaUrl = svgaUrl;
   }

   public final String getMp4Url() {
      return this.mp4Url;
   }

   public final void setMp4Url(String mp4Url) {
      this.mp4Url = mp4Url;
   }

   public final String getMd5() {
      return this.md5;
   }

   public final void setMd5(String md5) {
      this.md5 = md5;
   }

   public final String getGiftTitle() {
      return this.giftTitle;
   }

   public final void setGiftTitle(String giftTitle) {
      this.giftTitle = giftTitle;
   }

   public final boolean isChecked() {
      return this.isChecked;
   }

   public final void setChecked(boolean isChecked) {
      this.isChecked = isChecked;
   }

   @Override
   public String toString() {
      // Lists only the parceled fields, not the card fields, giftId or giftNum.
      return "ListBean{, id=" + this.id + ", giftName='" + this.giftName + "', giftIcon='" + this.giftIcon + "', giftPrice='" + this.giftPrice + "', giftType=" + this.giftType + "', isChecked=" + this.isChecked + "', svgaUrl=" + this.svgaUrl + "', mp4Url=" + this.mp4Url + "', md5=" + this.md5 + "', giftTitle=" + this.giftTitle + "'}";
   }

   @Override
   public int describeContents() {
      // 0 declares that the parcel contains no file descriptors.
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // The write order must stay identical to the read order in the Parcel constructor, because
      // Parcel values are positional, not keyed.
      dest.writeInt(this.id);
      dest.writeString(this.giftName);
      dest.writeString(this.giftIcon);
      dest.writeLong(this.giftPrice);
      dest.writeString(this.giftType);
      // Parcel has no boolean method used here, so the flag travels as byte 1 or 0 and reads back
      // true for any nonzero byte.
      dest.writeByte((byte)(this.isChecked ? 1 : 0));
      dest.writeString(this.svgaUrl);
      dest.writeString(this.mp4Url);
      dest.writeString(this.md5);
      dest.writeString(this.giftTitle);
   }

   /**
    * Reads the ten values in exactly the order writeToParcel wrote them; a new parceled field must
    * be added at the same position in both places.
    */
   public GiftInfoListBean(Parcel in) {
      this.id = in.readInt();
      this.giftName = in.readString();
      this.giftIcon = in.readString();
      this.giftPrice = in.readLong();
      this.giftType = in.readString();
      this.isChecked = in.readByte() != 0;
      this.svgaUrl = in.readString();
      this.mp4Url = in.readString();
      this.md5 = in.readString();
      this.giftTitle = in.readString();
   }
   /**
    * Leaves every field at its Java default: null strings, 0 numbers and false flags.
    */
   public GiftInfoListBean() {
   }


   public static final class CREATOR implements Parcelable.Creator<GiftInfoListBean> {
      private CREATOR() {
      }

      @Override
      public GiftInfoListBean createFromParcel(Parcel parcel) {
         // Delegates to the Parcel constructor, so the same ten-field layout applies.
         return new GiftInfoListBean(parcel);
      }

      @Override
      public GiftInfoListBean[] newArray(int size) {
         // Returns an array of nulls with the requested length, for the framework to fill.
         return new GiftInfoListBean[size];
      }

      public CREATOR(DefaultConstructorMarker marker) {
         this();
      }
   }
}
