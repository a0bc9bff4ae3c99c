/*
 * Maps this module's data-binding layouts to their binding classes, so that a view inflated from
 * one of 108 layouts can be wrapped in the matching binding object. A layout resource id comes in
 * through getDataBinder. RESOURCE_TO_LAYOUT_IDS turns it into a local number from 1 to 108, and
 * that number picks one of three dispatcher methods in blocks of fifty. The chosen method checks
 * the root view's tag string before it constructs the binding. LayoutIds runs the other way, from
 * a tag string back to the resource id, and BrIdNames turns numeric binding-variable ids into
 * names. The static tables are filled once when the class loads, the shown code only reads them
 * after that, and collectDependencies supplies mappers for other packages.
 */
package com.torletor.module_minecenter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.databinding.ActSettingLayBindingImpl;
import com.torletor.module_minecenter.databinding.ItemSettingLayBindingImpl;
import com.torletor.module_minecenter.databinding.MiddleActVideoSettingLayBindingImpl;
import com.torletor.module_minecenter.databinding.MineCenterActivityBindingImpl;
import com.torletor.module_minecenter.databinding.UserActAboutUsLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActAccCancelLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActAccCancelVerifyLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActAccInfoLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActAccostGreetLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActAccostPhotoLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActAccostRecordLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActAccostSettingLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActAccountBindingLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActAccountSecurityLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActAlbumPreviewLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActAndroidMsgBrandGuideLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActAndroidMsgGuideLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActAnnouncedLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActAudioListLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActAuthCenterLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActAuthSmLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActBillLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActBlackListLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActCenterCompileLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActCenterImageLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActCenterVideoCoverLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActCenterVideoLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActContactUserLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActDecorationMallLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActDepositLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActDiamondDetailLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActFriendVoiceLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActGeneralSettingLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActGroupBuyLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActHeartValueRuleLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActIncomeDashboardLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActInterestsLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActLevelDescriptionLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActLevelLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActMsgNotifySetLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActMyLoveGuardBindingImpl;
import com.torletor.module_minecenter.databinding.UserActPersonalityTagsLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActRatesExplainLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActRatesSettingLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActRealAuthMainLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActRealAuthResultLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActRealNameChuanglanLivingLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActRealNameChuanglanTipLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActRealNameTencentLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActRealNameTencentV2LayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActRealPersonFaceidWebLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActReanNameConfirmLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActReanNameLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActSafeAgreeLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActSearchGmLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActSeenLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActSvipCenterLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActSystemPermissionLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActUploadAlbumPhotoLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActUploadPhotoLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActUploadRecordLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActVideoCoverPreviewLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActVipCenterLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActVipCenterMianmianLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActWalletLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActWealthLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActWechatAuthGuideLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActWechatAuthLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActWeekCardLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActWithdrawFreezeRecordLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActWithdrawRecordLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserActYidlesLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserControlFaceBeautyLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserDialogVipCouponCenterLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserDialogVipCouponPopupLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserDialogVipCouponRetainLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserDialogVipMianmianPayLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserDialogVipMianmianRetainLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserDialogVipPayWayLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserDialogVipRetainLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserDialogWeekCardPayLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserFragBillLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserFragLevelLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserFragRealAuthManualLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserFragRealAuthQuickLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserFragUserDataLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserFragWealthLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserItemAccostAudioLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserItemAccostGreetLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserItemAccostPhotoLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserItemAnnouncedLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserItemBlackLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserItemCenterImgLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserItemCenterUserInfoBindingImpl;
import com.torletor.module_minecenter.databinding.UserItemCenterUserTagBindingImpl;
import com.torletor.module_minecenter.databinding.UserItemCompileAlbumGridBindingImpl;
import com.torletor.module_minecenter.databinding.UserItemDepositLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserItemDiamondDetailLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserItemExchangeLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserItemMyLoveGuardBindingImpl;
import com.torletor.module_minecenter.databinding.UserItemPhotoUpLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserItemProfileLikeLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserItemSeenLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserItemSeenLockedLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserItemVipMiddleAgePayLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserItemVipPayLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserItemWalletbillLayBindingImpl;
import com.torletor.module_minecenter.databinding.UserItemYieldLayBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ErrorUtil;
import unnamed.InvalidTagReporter;

/**
 * Answers three questions from the data binding library for this module's layouts: which binding
 * class belongs to a layout id, which resource id a tag string stands for, and what name a
 * binding-variable id has. A result of 0 or null means the layout or id is not one this mapper
 * knows.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 108 without gaps, and 0 is never used. SparseIntArray.get
   * returns 0 for a missing key, so getDataBinder reads 0 as "not a layout of this module".
   */
  public static final int LAYOUT_ACTSETTINGLAY = 1;

  /**
   * The constants are assigned in the same order as the entries in RESOURCE_TO_LAYOUT_IDS and the
   * cases in the dispatcher methods, which keeps each block of fifty a contiguous run of numbers.
   */
  public static final int LAYOUT_ITEMSETTINGLAY = 2;

  public static final int LAYOUT_MIDDLEACTVIDEOSETTINGLAY = 3;

  /**
   * (4 - 1) / 50 = 0 in integer division, so this number belongs to the first block, which
   * internalGetViewDataBinding0 handles.
   */
  public static final int LAYOUT_MINECENTERACTIVITY = 4;

  public static final int LAYOUT_USERACTABOUTUSLAY = 5;

  public static final int LAYOUT_USERACTACCCANCELLAY = 6;

  public static final int LAYOUT_USERACTACCCANCELVERIFYLAY = 7;

  public static final int LAYOUT_USERACTACCINFOLAY = 8;

  public static final int LAYOUT_USERACTACCOSTGREETLAY = 9;

  public static final int LAYOUT_USERACTACCOSTPHOTOLAY = 10;

  public static final int LAYOUT_USERACTACCOSTRECORDLAY = 11;

  public static final int LAYOUT_USERACTACCOSTSETTINGLAY = 12;

  public static final int LAYOUT_USERACTACCOUNTBINDINGLAY = 13;

  public static final int LAYOUT_USERACTACCOUNTSECURITYLAY = 14;

  public static final int LAYOUT_USERACTALBUMPREVIEWLAY = 15;

  public static final int LAYOUT_USERACTANDROIDMSGBRANDGUIDELAY = 16;

  public static final int LAYOUT_USERACTANDROIDMSGGUIDELAY = 17;

  public static final int LAYOUT_USERACTANNOUNCEDLAY = 18;

  public static final int LAYOUT_USERACTAUDIOLISTLAY = 19;

  public static final int LAYOUT_USERACTAUTHCENTERLAY = 20;

  public static final int LAYOUT_USERACTAUTHSMLAY = 21;

  /**
   * Number 22 is the bill activity layout; the bill fragment layout has its own number, 82, with
   * its own tag and binding class.
   */
  public static final int LAYOUT_USERACTBILLLAY = 22;

  public static final int LAYOUT_USERACTBLACKLISTLAY = 23;

  public static final int LAYOUT_USERACTCENTERCOMPILELAY = 24;

  public static final int LAYOUT_USERACTCENTERIMAGELAY = 25;

  public static final int LAYOUT_USERACTCENTERVIDEOCOVERLAY = 26;

  public static final int LAYOUT_USERACTCENTERVIDEOLAY = 27;

  public static final int LAYOUT_USERACTCONTACTUSERLAY = 28;

  public static final int LAYOUT_USERACTDECORATIONMALLLAY = 29;

  public static final int LAYOUT_USERACTDEPOSITLAY = 30;

  public static final int LAYOUT_USERACTDIAMONDDETAILLAY = 31;

  public static final int LAYOUT_USERACTFRIENDVOICELAY = 32;

  public static final int LAYOUT_USERACTGENERALSETTINGLAY = 33;

  public static final int LAYOUT_USERACTGROUPBUYLAY = 34;

  public static final int LAYOUT_USERACTHEARTVALUERULELAY = 35;

  public static final int LAYOUT_USERACTINCOMEDASHBOARDLAY = 36;

  public static final int LAYOUT_USERACTINTERESTSLAY = 37;

  public static final int LAYOUT_USERACTLEVELDESCRIPTIONLAY = 38;

  public static final int LAYOUT_USERACTLEVELLAY = 39;

  public static final int LAYOUT_USERACTMSGNOTIFYSETLAY = 40;

  /**
   * 41 lies in the first block because (41 - 1) / 50 = 0.
   */
  public static final int LAYOUT_USERACTMYLOVEGUARD = 41;

  public static final int LAYOUT_USERACTPERSONALITYTAGSLAY = 42;

  public static final int LAYOUT_USERACTRATESEXPLAINLAY = 43;

  public static final int LAYOUT_USERACTRATESSETTINGLAY = 44;

  public static final int LAYOUT_USERACTREALAUTHMAINLAY = 45;

  public static final int LAYOUT_USERACTREALAUTHRESULTLAY = 46;

  public static final int LAYOUT_USERACTREALNAMECHUANGLANLIVINGLAY = 47;

  public static final int LAYOUT_USERACTREALNAMECHUANGLANTIPLAY = 48;

  public static final int LAYOUT_USERACTREALNAMETENCENTLAY = 49;

  /**
   * 50 is the last number of the first block, since (50 - 1) / 50 = 0. Renumbering anything below
   * it changes which dispatcher method owns each later layout, so the cases would have to move
   * with it.
   */
  public static final int LAYOUT_USERACTREALNAMETENCENTV2LAY = 50;

  /**
   * 51 opens the second block: (51 - 1) / 50 = 1, which sends it to internalGetViewDataBinding1.
   */
  public static final int LAYOUT_USERACTREALPERSONFACEIDWEBLAY = 51;

  public static final int LAYOUT_USERACTREANNAMECONFIRMLAY = 52;

  public static final int LAYOUT_USERACTREANNAMELAY = 53;

  public static final int LAYOUT_USERACTSAFEAGREELAY = 54;

  public static final int LAYOUT_USERACTSEARCHGMLAY = 55;

  public static final int LAYOUT_USERACTSEENLAY = 56;

  public static final int LAYOUT_USERACTSVIPCENTERLAY = 57;

  public static final int LAYOUT_USERACTSYSTEMPERMISSIONLAY = 58;

  public static final int LAYOUT_USERACTUPLOADALBUMPHOTOLAY = 59;

  public static final int LAYOUT_USERACTUPLOADPHOTOLAY = 60;

  public static final int LAYOUT_USERACTUPLOADRECORDLAY = 61;

  public static final int LAYOUT_USERACTVIDEOCOVERPREVIEWLAY = 62;

  public static final int LAYOUT_USERACTVIPCENTERLAY = 63;

  public static final int LAYOUT_USERACTVIPCENTERMIANMIANLAY = 64;

  public static final int LAYOUT_USERACTWALLETLAY = 65;

  public static final int LAYOUT_USERACTWEALTHLAY = 66;

  public static final int LAYOUT_USERACTWECHATAUTHGUIDELAY = 67;

  public static final int LAYOUT_USERACTWECHATAUTHLAY = 68;

  public static final int LAYOUT_USERACTWEEKCARDLAY = 69;

  public static final int LAYOUT_USERACTWITHDRAWFREEZERECORDLAY = 70;

  public static final int LAYOUT_USERACTWITHDRAWRECORDLAY = 71;

  public static final int LAYOUT_USERACTYIDLESLAY = 72;

  /**
   * 73 is in the second block: (73 - 1) / 50 = 1.
   */
  public static final int LAYOUT_USERCONTROLFACEBEAUTYLAY = 73;

  /**
   * Numbers 74 to 81 are the dialog layouts, and all eight fall in the second block.
   */
  public static final int LAYOUT_USERDIALOGVIPCOUPONCENTERLAY = 74;

  public static final int LAYOUT_USERDIALOGVIPCOUPONPOPUPLAY = 75;

  public static final int LAYOUT_USERDIALOGVIPCOUPONRETAINLAY = 76;

  public static final int LAYOUT_USERDIALOGVIPMIANMIANPAYLAY = 77;

  public static final int LAYOUT_USERDIALOGVIPMIANMIANRETAINLAY = 78;

  public static final int LAYOUT_USERDIALOGVIPPAYWAYLAY = 79;

  public static final int LAYOUT_USERDIALOGVIPRETAINLAY = 80;

  public static final int LAYOUT_USERDIALOGWEEKCARDPAYLAY = 81;

  /**
   * Numbers 82 to 87 are the fragment layouts, still handled by internalGetViewDataBinding1.
   */
  public static final int LAYOUT_USERFRAGBILLLAY = 82;

  public static final int LAYOUT_USERFRAGLEVELLAY = 83;

  public static final int LAYOUT_USERFRAGREALAUTHMANUALLAY = 84;

  public static final int LAYOUT_USERFRAGREALAUTHQUICKLAY = 85;

  public static final int LAYOUT_USERFRAGUSERDATALAY = 86;

  public static final int LAYOUT_USERFRAGWEALTHLAY = 87;

  /**
   * 88 begins the item layouts, which run to 108 and so span the end of the second block and the
   * whole third block.
   */
  public static final int LAYOUT_USERITEMACCOSTAUDIOLAY = 88;

  public static final int LAYOUT_USERITEMACCOSTGREETLAY = 89;

  public static final int LAYOUT_USERITEMACCOSTPHOTOLAY = 90;

  public static final int LAYOUT_USERITEMANNOUNCEDLAY = 91;

  public static final int LAYOUT_USERITEMBLACKLAY = 92;

  public static final int LAYOUT_USERITEMCENTERIMGLAY = 93;

  public static final int LAYOUT_USERITEMCENTERUSERINFO = 94;

  public static final int LAYOUT_USERITEMCENTERUSERTAG = 95;

  public static final int LAYOUT_USERITEMCOMPILEALBUMGRID = 96;

  public static final int LAYOUT_USERITEMDEPOSITLAY = 97;

  public static final int LAYOUT_USERITEMDIAMONDDETAILLAY = 98;

  public static final int LAYOUT_USERITEMEXCHANGELAY = 99;

  /**
   * 100 closes the second block, since (100 - 1) / 50 = 1.
   */
  public static final int LAYOUT_USERITEMMYLOVEGUARD = 100;

  /**
   * 101 opens the third block: (101 - 1) / 50 = 2, so internalGetViewDataBinding2 handles it.
   */
  public static final int LAYOUT_USERITEMPHOTOUPLAY = 101;

  public static final int LAYOUT_USERITEMPROFILELIKELAY = 102;

  public static final int LAYOUT_USERITEMSEENLAY = 103;

  public static final int LAYOUT_USERITEMSEENLOCKEDLAY = 104;

  public static final int LAYOUT_USERITEMVIPMIDDLEAGEPAYLAY = 105;

  public static final int LAYOUT_USERITEMVIPPAYLAY = 106;

  public static final int LAYOUT_USERITEMWALLETBILLLAY = 107;

  /**
   * 108 is the highest number and the size passed to RESOURCE_TO_LAYOUT_IDS and
   * LAYOUT_IDS_BY_NAME.
   */
  public static final int LAYOUT_USERITEMYIELDLAY = 108;

  /**
   * Translates the module's layout resource ids into the local numbers 1 to 108. Both
   * getDataBinder overloads read it, and the static block below fills it once.
   */
  public static final SparseIntArray RESOURCE_TO_LAYOUT_IDS = new SparseIntArray(108);

  static {
    // Keys come from MineCenterResources.MinecenterResourceIdsMain and values are the local
    // numbers. SparseIntArray.put replaces any earlier value for the same key, so if two layout
    // names resolved to one resource id, only the later number would remain.
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.act_setting_lay, LAYOUT_ACTSETTINGLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.item_setting_lay, LAYOUT_ITEMSETTINGLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.middle_act_video_setting_lay, LAYOUT_MIDDLEACTVIDEOSETTINGLAY);
    // The value 4 here sends a mine_center_activity view to case 4 in internalGetViewDataBinding0,
    // where its tag is checked against layout/mine_center_activity_0.
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.mine_center_activity, LAYOUT_MINECENTERACTIVITY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_about_us_lay, LAYOUT_USERACTABOUTUSLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_acc_cancel_lay, LAYOUT_USERACTACCCANCELLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_acc_cancel_verify_lay, LAYOUT_USERACTACCCANCELVERIFYLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_acc_info_lay, LAYOUT_USERACTACCINFOLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_accost_greet_lay, LAYOUT_USERACTACCOSTGREETLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_accost_photo_lay, LAYOUT_USERACTACCOSTPHOTOLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_accost_record_lay, LAYOUT_USERACTACCOSTRECORDLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_accost_setting_lay, LAYOUT_USERACTACCOSTSETTINGLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_account_binding_lay, LAYOUT_USERACTACCOUNTBINDINGLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_account_security_lay, LAYOUT_USERACTACCOUNTSECURITYLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_album_preview_lay, LAYOUT_USERACTALBUMPREVIEWLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_android_msg_brand_guide_lay, LAYOUT_USERACTANDROIDMSGBRANDGUIDELAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_android_msg_guide_lay, LAYOUT_USERACTANDROIDMSGGUIDELAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_announced_lay, LAYOUT_USERACTANNOUNCEDLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_audio_list_lay, LAYOUT_USERACTAUDIOLISTLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_auth_center_lay, LAYOUT_USERACTAUTHCENTERLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_auth_sm_lay, LAYOUT_USERACTAUTHSMLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_bill_lay, LAYOUT_USERACTBILLLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_black_list_lay, LAYOUT_USERACTBLACKLISTLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_center_compile_lay, LAYOUT_USERACTCENTERCOMPILELAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_center_image_lay, LAYOUT_USERACTCENTERIMAGELAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_center_video_cover_lay, LAYOUT_USERACTCENTERVIDEOCOVERLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_center_video_lay, LAYOUT_USERACTCENTERVIDEOLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_contact_user_lay, LAYOUT_USERACTCONTACTUSERLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_decoration_mall_lay, LAYOUT_USERACTDECORATIONMALLLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_deposit_lay, LAYOUT_USERACTDEPOSITLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_diamond_detail_lay, LAYOUT_USERACTDIAMONDDETAILLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_friend_voice_lay, LAYOUT_USERACTFRIENDVOICELAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_general_setting_lay, LAYOUT_USERACTGENERALSETTINGLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_group_buy_lay, LAYOUT_USERACTGROUPBUYLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_heart_value_rule_lay, LAYOUT_USERACTHEARTVALUERULELAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_income_dashboard_lay, LAYOUT_USERACTINCOMEDASHBOARDLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_interests_lay, LAYOUT_USERACTINTERESTSLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_level_description_lay, LAYOUT_USERACTLEVELDESCRIPTIONLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_level_lay, LAYOUT_USERACTLEVELLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_msg_notify_set_lay, LAYOUT_USERACTMSGNOTIFYSETLAY);
    // user_act_my_love_guard is one of the names without _lay. The resource field, the constant,
    // the tag literal and the LayoutIds key all keep that form.
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_my_love_guard, LAYOUT_USERACTMYLOVEGUARD);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_personality_tags_lay, LAYOUT_USERACTPERSONALITYTAGSLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_rates_explain_lay, LAYOUT_USERACTRATESEXPLAINLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_rates_setting_lay, LAYOUT_USERACTRATESSETTINGLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_real_auth_main_lay, LAYOUT_USERACTREALAUTHMAINLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_real_auth_result_lay, LAYOUT_USERACTREALAUTHRESULTLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_real_name_chuanglan_living_lay, LAYOUT_USERACTREALNAMECHUANGLANLIVINGLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_real_name_chuanglan_tip_lay, LAYOUT_USERACTREALNAMECHUANGLANTIPLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_real_name_tencent_lay, LAYOUT_USERACTREALNAMETENCENTLAY);
    // The v2 layout has its own resource id and number 50, separate from number 49, so the two
    // never share a binding class.
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_real_name_tencent_v2_lay, LAYOUT_USERACTREALNAMETENCENTV2LAY);
    // Number 51 starts the entries that getDataBinder routes to internalGetViewDataBinding1.
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_real_person_faceid_web_lay, LAYOUT_USERACTREALPERSONFACEIDWEBLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_rean_name_confirm_lay, LAYOUT_USERACTREANNAMECONFIRMLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_rean_name_lay, LAYOUT_USERACTREANNAMELAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_safe_agree_lay, LAYOUT_USERACTSAFEAGREELAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_search_gm_lay, LAYOUT_USERACTSEARCHGMLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_seen_lay, LAYOUT_USERACTSEENLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_svip_center_lay, LAYOUT_USERACTSVIPCENTERLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_system_permission_lay, LAYOUT_USERACTSYSTEMPERMISSIONLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_upload_album_photo_lay, LAYOUT_USERACTUPLOADALBUMPHOTOLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_upload_photo_lay, LAYOUT_USERACTUPLOADPHOTOLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_upload_record_lay, LAYOUT_USERACTUPLOADRECORDLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_video_cover_preview_lay, LAYOUT_USERACTVIDEOCOVERPREVIEWLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_vip_center_lay, LAYOUT_USERACTVIPCENTERLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_vip_center_mianmian_lay, LAYOUT_USERACTVIPCENTERMIANMIANLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_wallet_lay, LAYOUT_USERACTWALLETLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_wealth_lay, LAYOUT_USERACTWEALTHLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_wechat_auth_guide_lay, LAYOUT_USERACTWECHATAUTHGUIDELAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_wechat_auth_lay, LAYOUT_USERACTWECHATAUTHLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_week_card_lay, LAYOUT_USERACTWEEKCARDLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_withdraw_freeze_record_lay, LAYOUT_USERACTWITHDRAWFREEZERECORDLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_withdraw_record_lay, LAYOUT_USERACTWITHDRAWRECORDLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_yidles_lay, LAYOUT_USERACTYIDLESLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_control_face_beauty_lay, LAYOUT_USERCONTROLFACEBEAUTYLAY);
    // Dialog layouts 74 to 81 follow the activity and control layouts, in the same order as their
    // constants.
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_dialog_vip_coupon_center_lay, LAYOUT_USERDIALOGVIPCOUPONCENTERLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_dialog_vip_coupon_popup_lay, LAYOUT_USERDIALOGVIPCOUPONPOPUPLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_dialog_vip_coupon_retain_lay, LAYOUT_USERDIALOGVIPCOUPONRETAINLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_dialog_vip_mianmian_pay_lay, LAYOUT_USERDIALOGVIPMIANMIANPAYLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_dialog_vip_mianmian_retain_lay, LAYOUT_USERDIALOGVIPMIANMIANRETAINLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_dialog_vip_pay_way_lay, LAYOUT_USERDIALOGVIPPAYWAYLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_dialog_vip_retain_lay, LAYOUT_USERDIALOGVIPRETAINLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_dialog_week_card_pay_lay, LAYOUT_USERDIALOGWEEKCARDPAYLAY);
    // Fragment layouts take numbers 82 to 87.
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_frag_bill_lay, LAYOUT_USERFRAGBILLLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_frag_level_lay, LAYOUT_USERFRAGLEVELLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_frag_real_auth_manual_lay, LAYOUT_USERFRAGREALAUTHMANUALLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_frag_real_auth_quick_lay, LAYOUT_USERFRAGREALAUTHQUICKLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_frag_user_data_lay, LAYOUT_USERFRAGUSERDATALAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_frag_wealth_lay, LAYOUT_USERFRAGWEALTHLAY);
    // Item layouts take numbers 88 to 108, crossing from the second block into the third at 101.
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_item_accost_audio_lay, LAYOUT_USERITEMACCOSTAUDIOLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_item_accost_greet_lay, LAYOUT_USERITEMACCOSTGREETLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_item_accost_photo_lay, LAYOUT_USERITEMACCOSTPHOTOLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_item_announced_lay, LAYOUT_USERITEMANNOUNCEDLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_item_black_lay, LAYOUT_USERITEMBLACKLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_item_center_img_lay, LAYOUT_USERITEMCENTERIMGLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_item_center_user_info, LAYOUT_USERITEMCENTERUSERINFO);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_item_center_user_tag, LAYOUT_USERITEMCENTERUSERTAG);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_item_compile_album_grid, LAYOUT_USERITEMCOMPILEALBUMGRID);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_item_deposit_lay, LAYOUT_USERITEMDEPOSITLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_item_diamond_detail_lay, LAYOUT_USERITEMDIAMONDDETAILLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_item_exchange_lay, LAYOUT_USERITEMEXCHANGELAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_item_my_love_guard, LAYOUT_USERITEMMYLOVEGUARD);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_item_photo_up_lay, LAYOUT_USERITEMPHOTOUPLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_item_profile_like_lay, LAYOUT_USERITEMPROFILELIKELAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_item_seen_lay, LAYOUT_USERITEMSEENLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_item_seen_locked_lay, LAYOUT_USERITEMSEENLOCKEDLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_item_vip_middle_age_pay_lay, LAYOUT_USERITEMVIPMIDDLEAGEPAYLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_item_vip_pay_lay, LAYOUT_USERITEMVIPPAYLAY);
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_item_walletbill_lay, LAYOUT_USERITEMWALLETBILLLAY);
    // Final entry, number 108, filling the 108 slots the array was sized for.
    RESOURCE_TO_LAYOUT_IDS.put(com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_item_yield_lay, LAYOUT_USERITEMYIELDLAY);
  }

  /**
   * Builds the binding for local numbers 1 to 50. Each case compares the root view's tag with the
   * one tag string that layout produces, and constructs the binding with the caller's component
   * and view only on an exact match. On a mismatch the tag is reported and the case returns null,
   * so this method never returns a binding of another layout's type for a view.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // internalId is the local number from RESOURCE_TO_LAYOUT_IDS, not a resource id, so the case
    // labels are the constants 1 to 50. A raw resource id passed here would match no case and fall
    // through to the final null.
    switch(internalId) {
      // Local number 1 is routed here because (1 - 1) / 50 = 0 in getDataBinder.
      case  LAYOUT_ACTSETTINGLAY: {
        // Calling equals on the literal means a tag that is not a String, or a tag from another
        // layout, compares false instead of throwing. For example, a view tagged
        // layout/item_setting_lay_0 that is looked up as act_setting_lay ends in the report below.
        if ("layout/act_setting_lay_0".equals(tag)) {
          // The binding receives the same component and view that getDataBinder was given, after
          // the view's tag has been confirmed to belong to this layout.
          return new ActSettingLayBindingImpl(component, view);
        }
        // This is reached only after the tag check fails. The received tag is passed along with
        // the message, so the report names what actually arrived.
        InvalidTagReporter.report("The tag for act_setting_lay is invalid. Received: ", tag);
        // If the report call returns, the caller gets null for this layout, the same result an
        // unknown layout id would give.
        return null;
      }
      case  LAYOUT_ITEMSETTINGLAY: {
        if ("layout/item_setting_lay_0".equals(tag)) {
          return new ItemSettingLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for item_setting_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MIDDLEACTVIDEOSETTINGLAY: {
        if ("layout/middle_act_video_setting_lay_0".equals(tag)) {
          return new MiddleActVideoSettingLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for middle_act_video_setting_lay is invalid. Received: ", tag);
        return null;
      }
      // Local number 4. The name has no _lay suffix and the tag literal follows the name exactly,
      // so renaming this layout means changing this literal, the LayoutIds key and the resource
      // field together.
      case  LAYOUT_MINECENTERACTIVITY: {
        if ("layout/mine_center_activity_0".equals(tag)) {
          return new MineCenterActivityBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for mine_center_activity is invalid. Received: ", tag);
        return null;
      }
      // Number 5 is routed here because (5 - 1) / 50 = 0. An exact tag match builds
      // UserActAboutUsLayBindingImpl; any other tag is reported and yields null.
      case  LAYOUT_USERACTABOUTUSLAY: {
        if ("layout/user_act_about_us_lay_0".equals(tag)) {
          return new UserActAboutUsLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_about_us_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERACTACCCANCELLAY: {
        if ("layout/user_act_acc_cancel_lay_0".equals(tag)) {
          return new UserActAccCancelLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_acc_cancel_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERACTACCCANCELVERIFYLAY: {
        if ("layout/user_act_acc_cancel_verify_lay_0".equals(tag)) {
          return new UserActAccCancelVerifyLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_acc_cancel_verify_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERACTACCINFOLAY: {
        if ("layout/user_act_acc_info_lay_0".equals(tag)) {
          return new UserActAccInfoLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_acc_info_lay is invalid. Received: ", tag);
        return null;
      }
      // Number 9, routed here because (9 - 1) / 50 = 0. A separate item layout of the same stem is
      // number 89 with its own tag, so the two bindings cannot be confused even though the names
      // are close.
      case  LAYOUT_USERACTACCOSTGREETLAY: {
        if ("layout/user_act_accost_greet_lay_0".equals(tag)) {
          return new UserActAccostGreetLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_accost_greet_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERACTACCOSTPHOTOLAY: {
        if ("layout/user_act_accost_photo_lay_0".equals(tag)) {
          return new UserActAccostPhotoLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_accost_photo_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERACTACCOSTRECORDLAY: {
        if ("layout/user_act_accost_record_lay_0".equals(tag)) {
          return new UserActAccostRecordLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_accost_record_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERACTACCOSTSETTINGLAY: {
        if ("layout/user_act_accost_setting_lay_0".equals(tag)) {
          return new UserActAccostSettingLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_accost_setting_lay is invalid. Received: ", tag);
        return null;
      }
      // Number 13. The tag literal must match character for character, including the trailing _0,
      // or this case reports the tag instead of building the binding.
      case  LAYOUT_USERACTACCOUNTBINDINGLAY: {
        if ("layout/user_act_account_binding_lay_0".equals(tag)) {
          return new UserActAccountBindingLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_account_binding_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERACTACCOUNTSECURITYLAY: {
        if ("layout/user_act_account_security_lay_0".equals(tag)) {
          return new UserActAccountSecurityLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_account_security_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERACTALBUMPREVIEWLAY: {
        if ("layout/user_act_album_preview_lay_0".equals(tag)) {
          return new UserActAlbumPreviewLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_album_preview_lay is invalid. Received: ", tag);
        return null;
      }
      // Numbers 16 and 17 are sibling layouts, brand guide and plain guide, with distinct tags. A
      // view tagged for one and looked up as the other fails the equals check here.
      case  LAYOUT_USERACTANDROIDMSGBRANDGUIDELAY: {
        if ("layout/user_act_android_msg_brand_guide_lay_0".equals(tag)) {
          return new UserActAndroidMsgBrandGuideLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_android_msg_brand_guide_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERACTANDROIDMSGGUIDELAY: {
        if ("layout/user_act_android_msg_guide_lay_0".equals(tag)) {
          return new UserActAndroidMsgGuideLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_android_msg_guide_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERACTANNOUNCEDLAY: {
        if ("layout/user_act_announced_lay_0".equals(tag)) {
          return new UserActAnnouncedLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_announced_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERACTAUDIOLISTLAY: {
        if ("layout/user_act_audio_list_lay_0".equals(tag)) {
          return new UserActAudioListLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_audio_list_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERACTAUTHCENTERLAY: {
        if ("layout/user_act_auth_center_lay_0".equals(tag)) {
          return new UserActAuthCenterLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_auth_center_lay is invalid. Received: ", tag);
        return null;
      }
      // Number 21 stays in the first block because (21 - 1) / 50 = 0.
      case  LAYOUT_USERACTAUTHSMLAY: {
        if ("layout/user_act_auth_sm_lay_0".equals(tag)) {
          return new UserActAuthSmLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_auth_sm_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERACTBILLLAY: {
        if ("layout/user_act_bill_lay_0".equals(tag)) {
          return new UserActBillLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_bill_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERACTBLACKLISTLAY: {
        if ("layout/user_act_black_list_lay_0".equals(tag)) {
          return new UserActBlackListLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_black_list_lay is invalid. Received: ", tag);
        return null;
      }
      // Number 24 builds UserActCenterCompileLayBindingImpl. The related grid item layout,
      // user_item_compile_album_grid, is number 96 and internalGetViewDataBinding1 handles it.
      case  LAYOUT_USERACTCENTERCOMPILELAY: {
        if ("layout/user_act_center_compile_lay_0".equals(tag)) {
          return new UserActCenterCompileLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_center_compile_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERACTCENTERIMAGELAY: {
        if ("layout/user_act_center_image_lay_0".equals(tag)) {
          return new UserActCenterImageLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_center_image_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERACTCENTERVIDEOCOVERLAY: {
        if ("layout/user_act_center_video_cover_lay_0".equals(tag)) {
          return new UserActCenterVideoCoverLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_center_video_cover_lay is invalid. Received: ", tag);
        return null;
      }
      // Number 27 comes right after number 26, the video cover layout. The two share a prefix, so
      // the full tag string, not a prefix, tells them apart.
      case  LAYOUT_USERACTCENTERVIDEOLAY: {
        if ("layout/user_act_center_video_lay_0".equals(tag)) {
          return new UserActCenterVideoLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_center_video_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERACTCONTACTUSERLAY: {
        if ("layout/user_act_contact_user_lay_0".equals(tag)) {
          return new UserActContactUserLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_contact_user_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERACTDECORATIONMALLLAY: {
        if ("layout/user_act_decoration_mall_lay_0".equals(tag)) {
          return new UserActDecorationMallLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_decoration_mall_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERACTDEPOSITLAY: {
        if ("layout/user_act_deposit_lay_0".equals(tag)) {
          return new UserActDepositLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_deposit_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERACTDIAMONDDETAILLAY: {
        if ("layout/user_act_diamond_detail_lay_0".equals(tag)) {
          return new UserActDiamondDetailLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_diamond_detail_lay is invalid. Received: ", tag);
        return null;
      }
      // Number 32. Every case in this method returns from inside its block, so none falls through
      // into the next even though no case uses break.
      case  LAYOUT_USERACTFRIENDVOICELAY: {
        if ("layout/user_act_friend_voice_lay_0".equals(tag)) {
          return new UserActFriendVoiceLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_friend_voice_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERACTGENERALSETTINGLAY: {
        if ("layout/user_act_general_setting_lay_0".equals(tag)) {
          return new UserActGeneralSettingLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_general_setting_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERACTGROUPBUYLAY: {
        if ("layout/user_act_group_buy_lay_0".equals(tag)) {
          return new UserActGroupBuyLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_group_buy_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERACTHEARTVALUERULELAY: {
        if ("layout/user_act_heart_value_rule_lay_0".equals(tag)) {
          return new UserActHeartValueRuleLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_heart_value_rule_lay is invalid. Received: ", tag);
        return null;
      }
      // Number 36, placed in this method because (36 - 1) / 50 = 0 in integer division.
      case  LAYOUT_USERACTINCOMEDASHBOARDLAY: {
        if ("layout/user_act_income_dashboard_lay_0".equals(tag)) {
          return new UserActIncomeDashboardLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_income_dashboard_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERACTINTERESTSLAY: {
        if ("layout/user_act_interests_lay_0".equals(tag)) {
          return new UserActInterestsLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_interests_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERACTLEVELDESCRIPTIONLAY: {
        if ("layout/user_act_level_description_lay_0".equals(tag)) {
          return new UserActLevelDescriptionLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_level_description_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERACTLEVELLAY: {
        if ("layout/user_act_level_lay_0".equals(tag)) {
          return new UserActLevelLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_level_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERACTMSGNOTIFYSETLAY: {
        if ("layout/user_act_msg_notify_set_lay_0".equals(tag)) {
          return new UserActMsgNotifySetLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_msg_notify_set_lay is invalid. Received: ", tag);
        return null;
      }
      // Number 41. The name ends in my_love_guard with no _lay, and the item layout of the same
      // stem is number 100 in the second block.
      case  LAYOUT_USERACTMYLOVEGUARD: {
        if ("layout/user_act_my_love_guard_0".equals(tag)) {
          return new UserActMyLoveGuardBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_my_love_guard is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERACTPERSONALITYTAGSLAY: {
        if ("layout/user_act_personality_tags_lay_0".equals(tag)) {
          return new UserActPersonalityTagsLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_personality_tags_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERACTRATESEXPLAINLAY: {
        if ("layout/user_act_rates_explain_lay_0".equals(tag)) {
          return new UserActRatesExplainLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_rates_explain_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERACTRATESSETTINGLAY: {
        if ("layout/user_act_rates_setting_lay_0".equals(tag)) {
          return new UserActRatesSettingLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_rates_setting_lay is invalid. Received: ", tag);
        return null;
      }
      // Number 45 is the first of the real_auth layouts: 45 and 46 here, and the fragments 84 and
      // 85 later. Each has its own tag and binding class.
      case  LAYOUT_USERACTREALAUTHMAINLAY: {
        if ("layout/user_act_real_auth_main_lay_0".equals(tag)) {
          return new UserActRealAuthMainLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_real_auth_main_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERACTREALAUTHRESULTLAY: {
        if ("layout/user_act_real_auth_result_lay_0".equals(tag)) {
          return new UserActRealAuthResultLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_real_auth_result_lay is invalid. Received: ", tag);
        return null;
      }
      // Numbers 47 to 50 are the real_name layouts in this block. Numbers 49 and 50 differ only by
      // the v2 part of their names and tags.
      case  LAYOUT_USERACTREALNAMECHUANGLANLIVINGLAY: {
        if ("layout/user_act_real_name_chuanglan_living_lay_0".equals(tag)) {
          return new UserActRealNameChuanglanLivingLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_real_name_chuanglan_living_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERACTREALNAMECHUANGLANTIPLAY: {
        if ("layout/user_act_real_name_chuanglan_tip_lay_0".equals(tag)) {
          return new UserActRealNameChuanglanTipLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_real_name_chuanglan_tip_lay is invalid. Received: ", tag);
        return null;
      }
      // Number 49. Its tag lacks the _v2 part, so a view from the v2 layout sent here would be
      // reported rather than built.
      case  LAYOUT_USERACTREALNAMETENCENTLAY: {
        if ("layout/user_act_real_name_tencent_lay_0".equals(tag)) {
          return new UserActRealNameTencentLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_real_name_tencent_lay is invalid. Received: ", tag);
        return null;
      }
      // Number 50 is the last case of this method, because (50 - 1) / 50 = 0 while (51 - 1) / 50 =
      // 1. Inserting a new layout before this point would shift this one into
      // internalGetViewDataBinding1, and its case would have to move with it.
      case  LAYOUT_USERACTREALNAMETENCENTV2LAY: {
        if ("layout/user_act_real_name_tencent_v2_lay_0".equals(tag)) {
          return new UserActRealNameTencentV2LayBindingImpl(component, view);
        }
        // A wrong tag here gets the same report-then-null outcome as the other cases; after this
        // block no case remains in the method.
        InvalidTagReporter.report("The tag for user_act_real_name_tencent_v2_lay is invalid. Received: ", tag);
        return null;
      }
    }
    // Reached only when internalId is outside 1 to 50. The method is private and getDataBinder
    // sends it only numbers whose block index is 0, so the shown callers never take this path.
    return null;
  }

  /**
   * Builds bindings for local numbers 51 to 100, the second block of fifty. It uses the same exact
   * tag check and report-then-null handling as internalGetViewDataBinding0.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The case labels start at 51, so a number from another block matches none of them and reaches
    // the final null.
    switch(internalId) {
      // Number 51: (51 - 1) / 50 = 1, which makes this the first layout routed to this method.
      case  LAYOUT_USERACTREALPERSONFACEIDWEBLAY: {
        if ("layout/user_act_real_person_faceid_web_lay_0".equals(tag)) {
          return new UserActRealPersonFaceidWebLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_real_person_faceid_web_lay is invalid. Received: ", tag);
        return null;
      }
      // Numbers 52 and 53 are spelled rean_name in the constant, the tag literal and the binding
      // class. The spelling must stay identical in all three and in both static tables for the
      // lookup to succeed.
      case  LAYOUT_USERACTREANNAMECONFIRMLAY: {
        if ("layout/user_act_rean_name_confirm_lay_0".equals(tag)) {
          return new UserActReanNameConfirmLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_rean_name_confirm_lay is invalid. Received: ", tag);
        return null;
      }
      // Number 53 is handled here because (53 - 1) / 50 = 1.
      case  LAYOUT_USERACTREANNAMELAY: {
        if ("layout/user_act_rean_name_lay_0".equals(tag)) {
          return new UserActReanNameLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_rean_name_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERACTSAFEAGREELAY: {
        if ("layout/user_act_safe_agree_lay_0".equals(tag)) {
          return new UserActSafeAgreeLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_safe_agree_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERACTSEARCHGMLAY: {
        if ("layout/user_act_search_gm_lay_0".equals(tag)) {
          return new UserActSearchGmLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_search_gm_lay is invalid. Received: ", tag);
        return null;
      }
      // Number 56 builds the activity binding for user_act_seen_lay. The item layouts
      // user_item_seen_lay and user_item_seen_locked_lay are numbers 103 and 104 in the third
      // block.
      case  LAYOUT_USERACTSEENLAY: {
        if ("layout/user_act_seen_lay_0".equals(tag)) {
          return new UserActSeenLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_seen_lay is invalid. Received: ", tag);
        return null;
      }
      // Number 57 and number 63 are separate center layouts, svip and vip, each with its own tag.
      // A view is built only by the case whose tag it carries.
      case  LAYOUT_USERACTSVIPCENTERLAY: {
        if ("layout/user_act_svip_center_lay_0".equals(tag)) {
          return new UserActSvipCenterLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_svip_center_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERACTSYSTEMPERMISSIONLAY: {
        if ("layout/user_act_system_permission_lay_0".equals(tag)) {
          return new UserActSystemPermissionLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_system_permission_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERACTUPLOADALBUMPHOTOLAY: {
        if ("layout/user_act_upload_album_photo_lay_0".equals(tag)) {
          return new UserActUploadAlbumPhotoLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_upload_album_photo_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERACTUPLOADPHOTOLAY: {
        if ("layout/user_act_upload_photo_lay_0".equals(tag)) {
          return new UserActUploadPhotoLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_upload_photo_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERACTUPLOADRECORDLAY: {
        if ("layout/user_act_upload_record_lay_0".equals(tag)) {
          return new UserActUploadRecordLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_upload_record_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERACTVIDEOCOVERPREVIEWLAY: {
        if ("layout/user_act_video_cover_preview_lay_0".equals(tag)) {
          return new UserActVideoCoverPreviewLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_video_cover_preview_lay is invalid. Received: ", tag);
        return null;
      }
      // Number 63 is handled here because (63 - 1) / 50 = 1.
      case  LAYOUT_USERACTVIPCENTERLAY: {
        if ("layout/user_act_vip_center_lay_0".equals(tag)) {
          return new UserActVipCenterLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_vip_center_lay is invalid. Received: ", tag);
        return null;
      }
      // Number 64 shares the user_act_vip_center prefix with 63 but has a longer tag. equals
      // compares the whole string, so neither tag matches the other case.
      case  LAYOUT_USERACTVIPCENTERMIANMIANLAY: {
        if ("layout/user_act_vip_center_mianmian_lay_0".equals(tag)) {
          return new UserActVipCenterMianmianLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_vip_center_mianmian_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERACTWALLETLAY: {
        if ("layout/user_act_wallet_lay_0".equals(tag)) {
          return new UserActWalletLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_wallet_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERACTWEALTHLAY: {
        if ("layout/user_act_wealth_lay_0".equals(tag)) {
          return new UserActWealthLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_wealth_lay is invalid. Received: ", tag);
        return null;
      }
      // Numbers 67 and 68 are the wechat_auth guide and wechat_auth layouts. Case order in a
      // switch does not matter, so only the constant values decide which method and which case
      // handle them.
      case  LAYOUT_USERACTWECHATAUTHGUIDELAY: {
        if ("layout/user_act_wechat_auth_guide_lay_0".equals(tag)) {
          return new UserActWechatAuthGuideLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_wechat_auth_guide_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERACTWECHATAUTHLAY: {
        if ("layout/user_act_wechat_auth_lay_0".equals(tag)) {
          return new UserActWechatAuthLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_wechat_auth_lay is invalid. Received: ", tag);
        return null;
      }
      // Number 69. A related dialog layout, user_dialog_week_card_pay_lay, is number 81 in this
      // same method.
      case  LAYOUT_USERACTWEEKCARDLAY: {
        if ("layout/user_act_week_card_lay_0".equals(tag)) {
          return new UserActWeekCardLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_week_card_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERACTWITHDRAWFREEZERECORDLAY: {
        if ("layout/user_act_withdraw_freeze_record_lay_0".equals(tag)) {
          return new UserActWithdrawFreezeRecordLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_withdraw_freeze_record_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERACTWITHDRAWRECORDLAY: {
        if ("layout/user_act_withdraw_record_lay_0".equals(tag)) {
          return new UserActWithdrawRecordLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_withdraw_record_lay is invalid. Received: ", tag);
        return null;
      }
      // Number 72. The name is used as it stands in the constant, the tag and the class.
      case  LAYOUT_USERACTYIDLESLAY: {
        if ("layout/user_act_yidles_lay_0".equals(tag)) {
          return new UserActYidlesLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_act_yidles_lay is invalid. Received: ", tag);
        return null;
      }
      // Number 73 is the only user_control_ layout, and its tag follows the same layout/<name>_0
      // form as the rest.
      case  LAYOUT_USERCONTROLFACEBEAUTYLAY: {
        if ("layout/user_control_face_beauty_lay_0".equals(tag)) {
          return new UserControlFaceBeautyLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_control_face_beauty_lay is invalid. Received: ", tag);
        return null;
      }
      // Numbers 74 to 81 are the dialog layouts. Both (74 - 1) / 50 and (81 - 1) / 50 give 1, so
      // all eight are handled in this method.
      case  LAYOUT_USERDIALOGVIPCOUPONCENTERLAY: {
        if ("layout/user_dialog_vip_coupon_center_lay_0".equals(tag)) {
          return new UserDialogVipCouponCenterLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_dialog_vip_coupon_center_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERDIALOGVIPCOUPONPOPUPLAY: {
        if ("layout/user_dialog_vip_coupon_popup_lay_0".equals(tag)) {
          return new UserDialogVipCouponPopupLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_dialog_vip_coupon_popup_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERDIALOGVIPCOUPONRETAINLAY: {
        if ("layout/user_dialog_vip_coupon_retain_lay_0".equals(tag)) {
          return new UserDialogVipCouponRetainLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_dialog_vip_coupon_retain_lay is invalid. Received: ", tag);
        return null;
      }
      // Number 77. The mianmian pay and retain dialogs, 77 and 78, are separate from the plain vip
      // pay-way and retain dialogs, 79 and 80.
      case  LAYOUT_USERDIALOGVIPMIANMIANPAYLAY: {
        if ("layout/user_dialog_vip_mianmian_pay_lay_0".equals(tag)) {
          return new UserDialogVipMianmianPayLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_dialog_vip_mianmian_pay_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERDIALOGVIPMIANMIANRETAINLAY: {
        if ("layout/user_dialog_vip_mianmian_retain_lay_0".equals(tag)) {
          return new UserDialogVipMianmianRetainLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_dialog_vip_mianmian_retain_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERDIALOGVIPPAYWAYLAY: {
        if ("layout/user_dialog_vip_pay_way_lay_0".equals(tag)) {
          return new UserDialogVipPayWayLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_dialog_vip_pay_way_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERDIALOGVIPRETAINLAY: {
        if ("layout/user_dialog_vip_retain_lay_0".equals(tag)) {
          return new UserDialogVipRetainLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_dialog_vip_retain_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERDIALOGWEEKCARDPAYLAY: {
        if ("layout/user_dialog_week_card_pay_lay_0".equals(tag)) {
          return new UserDialogWeekCardPayLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_dialog_week_card_pay_lay is invalid. Received: ", tag);
        return null;
      }
      // Numbers 82 to 87 are the fragment layouts. Number 82 is user_frag_bill_lay, distinct from
      // the activity layout user_act_bill_lay at number 22.
      case  LAYOUT_USERFRAGBILLLAY: {
        if ("layout/user_frag_bill_lay_0".equals(tag)) {
          return new UserFragBillLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_frag_bill_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERFRAGLEVELLAY: {
        if ("layout/user_frag_level_lay_0".equals(tag)) {
          return new UserFragLevelLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_frag_level_lay is invalid. Received: ", tag);
        return null;
      }
      // Number 84. The manual and quick real-auth fragments, 84 and 85, have their own tags and
      // bindings.
      case  LAYOUT_USERFRAGREALAUTHMANUALLAY: {
        if ("layout/user_frag_real_auth_manual_lay_0".equals(tag)) {
          return new UserFragRealAuthManualLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_frag_real_auth_manual_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERFRAGREALAUTHQUICKLAY: {
        if ("layout/user_frag_real_auth_quick_lay_0".equals(tag)) {
          return new UserFragRealAuthQuickLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_frag_real_auth_quick_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERFRAGUSERDATALAY: {
        if ("layout/user_frag_user_data_lay_0".equals(tag)) {
          return new UserFragUserDataLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_frag_user_data_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERFRAGWEALTHLAY: {
        if ("layout/user_frag_wealth_lay_0".equals(tag)) {
          return new UserFragWealthLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_frag_wealth_lay is invalid. Received: ", tag);
        return null;
      }
      // Numbers 88 onward are the item layouts. (88 - 1) / 50 = 1, so items up to number 100 are
      // built here and the rest in internalGetViewDataBinding2.
      case  LAYOUT_USERITEMACCOSTAUDIOLAY: {
        if ("layout/user_item_accost_audio_lay_0".equals(tag)) {
          return new UserItemAccostAudioLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_item_accost_audio_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERITEMACCOSTGREETLAY: {
        if ("layout/user_item_accost_greet_lay_0".equals(tag)) {
          return new UserItemAccostGreetLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_item_accost_greet_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERITEMACCOSTPHOTOLAY: {
        if ("layout/user_item_accost_photo_lay_0".equals(tag)) {
          return new UserItemAccostPhotoLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_item_accost_photo_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERITEMANNOUNCEDLAY: {
        if ("layout/user_item_announced_lay_0".equals(tag)) {
          return new UserItemAnnouncedLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_item_announced_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERITEMBLACKLAY: {
        if ("layout/user_item_black_lay_0".equals(tag)) {
          return new UserItemBlackLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_item_black_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERITEMCENTERIMGLAY: {
        if ("layout/user_item_center_img_lay_0".equals(tag)) {
          return new UserItemCenterImgLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_item_center_img_lay is invalid. Received: ", tag);
        return null;
      }
      // Number 94. This name and the next two end without _lay, and their tag literals follow the
      // names exactly.
      case  LAYOUT_USERITEMCENTERUSERINFO: {
        if ("layout/user_item_center_user_info_0".equals(tag)) {
          return new UserItemCenterUserInfoBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_item_center_user_info is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERITEMCENTERUSERTAG: {
        if ("layout/user_item_center_user_tag_0".equals(tag)) {
          return new UserItemCenterUserTagBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_item_center_user_tag is invalid. Received: ", tag);
        return null;
      }
      // Number 96 builds the album grid item binding. Its tag has no _lay before the _0.
      case  LAYOUT_USERITEMCOMPILEALBUMGRID: {
        if ("layout/user_item_compile_album_grid_0".equals(tag)) {
          return new UserItemCompileAlbumGridBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_item_compile_album_grid is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERITEMDEPOSITLAY: {
        if ("layout/user_item_deposit_lay_0".equals(tag)) {
          return new UserItemDepositLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_item_deposit_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERITEMDIAMONDDETAILLAY: {
        if ("layout/user_item_diamond_detail_lay_0".equals(tag)) {
          return new UserItemDiamondDetailLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_item_diamond_detail_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERITEMEXCHANGELAY: {
        if ("layout/user_item_exchange_lay_0".equals(tag)) {
          return new UserItemExchangeLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_item_exchange_lay is invalid. Received: ", tag);
        return null;
      }
      // Number 100 is the last of this block: (100 - 1) / 50 = 1, while 101 gives 2.
      case  LAYOUT_USERITEMMYLOVEGUARD: {
        if ("layout/user_item_my_love_guard_0".equals(tag)) {
          return new UserItemMyLoveGuardBindingImpl(component, view);
        }
        // This is the final report in the method; past it only the null at the end of the switch
        // remains.
        InvalidTagReporter.report("The tag for user_item_my_love_guard is invalid. Received: ", tag);
        return null;
      }
    }
    // Reached only for numbers outside 51 to 100. getDataBinder does not send those here, because
    // block index 1 covers exactly that range.
    return null;
  }

  /**
   * Builds bindings for local numbers 101 to 108, the partial third block. Unlike the first two
   * methods it is declared public, but it applies the same exact tag check and report-then-null
   * handling.
   */
  public final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Only eight cases exist, so a call with any other number reaches the null at the end.
    switch(internalId) {
      // Number 101: (101 - 1) / 50 = 2, which makes this the first layout routed to this method.
      case  LAYOUT_USERITEMPHOTOUPLAY: {
        if ("layout/user_item_photo_up_lay_0".equals(tag)) {
          return new UserItemPhotoUpLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_item_photo_up_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERITEMPROFILELIKELAY: {
        if ("layout/user_item_profile_like_lay_0".equals(tag)) {
          return new UserItemProfileLikeLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_item_profile_like_lay is invalid. Received: ", tag);
        return null;
      }
      // Number 103. The locked variant at 104 has a longer tag, so each view is built only by its
      // own case.
      case  LAYOUT_USERITEMSEENLAY: {
        if ("layout/user_item_seen_lay_0".equals(tag)) {
          return new UserItemSeenLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_item_seen_lay is invalid. Received: ", tag);
        return null;
      }
      // Number 104 is handled here because (104 - 1) / 50 = 2.
      case  LAYOUT_USERITEMSEENLOCKEDLAY: {
        if ("layout/user_item_seen_locked_lay_0".equals(tag)) {
          return new UserItemSeenLockedLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_item_seen_locked_lay is invalid. Received: ", tag);
        return null;
      }
      // Numbers 105 and 106 are the two vip pay item layouts, and the middle_age part of the tag
      // is what separates them.
      case  LAYOUT_USERITEMVIPMIDDLEAGEPAYLAY: {
        if ("layout/user_item_vip_middle_age_pay_lay_0".equals(tag)) {
          return new UserItemVipMiddleAgePayLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_item_vip_middle_age_pay_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERITEMVIPPAYLAY: {
        if ("layout/user_item_vip_pay_lay_0".equals(tag)) {
          return new UserItemVipPayLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_item_vip_pay_lay is invalid. Received: ", tag);
        return null;
      }
      // Number 107. The name is walletbill as one word, and the tag literal uses that exact
      // spelling.
      case  LAYOUT_USERITEMWALLETBILLLAY: {
        if ("layout/user_item_walletbill_lay_0".equals(tag)) {
          return new UserItemWalletbillLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_item_walletbill_lay is invalid. Received: ", tag);
        return null;
      }
      // Number 108 is the highest local number: (108 - 1) / 50 = 2, so the three-way switch in
      // getDataBinder covers every layout. A layout numbered 151 or more would give 150 / 50 = 3
      // and need a fourth method plus a case 3 there.
      case  LAYOUT_USERITEMYIELDLAY: {
        if ("layout/user_item_yield_lay_0".equals(tag)) {
          return new UserItemYieldLayBindingImpl(component, view);
        }
        // As in the other cases, a wrong tag is reported and null is returned instead of building
        // UserItemYieldLayBindingImpl.
        InvalidTagReporter.report("The tag for user_item_yield_lay is invalid. Received: ", tag);
        return null;
      }
    }
    // Reached for any number other than 101 to 108.
    return null;
  }

  /**
   * Entry point for a single inflated root view. It converts the resource id to a local number,
   * requires a tag on the view, and hands off to the dispatcher for the number's block of fifty.
   * It returns null for a layout this module does not own, for a missing tag once the failure call
   * returns, and for a tag that does not match the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 when the key is absent, so a resource id from another module
    // gives 0 here. The id of user_item_yield_lay, for example, gives 108.
    int localizedLayoutId = RESOURCE_TO_LAYOUT_IDS.get(layoutId);
    // The > 0 test relies on every constant being between 1 and 108. Any other value means the
    // layout is not one of this module's, and the method returns null.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so each dispatcher compares it with the tag string
      // of the requested layout.
      final Object tag = view.getTag();
      // A view without a tag cannot be matched to any layout, so it is handled as an error before
      // any dispatch.
      if(tag == null) {
        // If ErrorUtil.fail returns, control skips the dispatch and reaches the final null.
        ErrorUtil.fail("view must have a tag");
      } else {
        // Layouts are split into groups of 50 per lookup method.
        switch((localizedLayoutId-1)/50) {
          // Case 0 covers local numbers 1 to 50; for instance 50 gives (50 - 1) / 50 = 0.
          case 0: {
            return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
          }
          // Case 1 covers 51 to 100: 51 gives 50 / 50 = 1 and 100 gives 99 / 50 = 1.
          case 1: {
            return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
          }
          // Case 2 covers 101 to 108, the last partial block. No case 3 exists, because the
          // largest number, 108, gives 107 / 50 = 2.
          case 2: {
            return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
          }
        }
      }
    }
    // Shared fallback for an unknown layout, a missing tag, or a block index with no case.
    return null;
  }

  /**
   * Variant for a binding made of several root views. It checks that the array is non-empty and
   * that the first view carries a tag for a layout of this module, then returns null on every
   * path, so no binding is built through it for these layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array gives null at once, before any lookup, so views[0] below is read only
    // when at least one element exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload, giving 0 for ids outside this module.
    int localizedLayoutId = RESOURCE_TO_LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Triggered only for a layout of this module whose first view has no tag. A tagged view
        // passes without any further check.
        ErrorUtil.fail("view must have a tag");
      }
    }
    // Every path ends here, whether or not the layout was recognised.
    return null;
  }

  /**
   * Reverse lookup from a layout tag string, such as layout/user_act_wallet_lay_0, to the resource
   * id stored in LayoutIds. It returns 0 when the tag is null or unknown.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched.
    if (tag == null) {
      return 0;
    }
    // The map is keyed by the full tag string, including the layout/ prefix and the _0 suffix, so
    // a bare name like user_act_wallet_lay finds nothing.
    Integer tmpVal = LayoutIds.LAYOUT_IDS_BY_NAME.get(tag);
    // The Integer from the map is unboxed to int. A missing key yields 0, the same value the
    // caller gets for a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name from BrIdNames; for example 12 gives viewModel and 5
   * gives item.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id it does not hold, so any id outside 0 to 12 gives
    // null, and that null is returned unchanged.
    String tmpVal = BrIdNames.BR_NAMES.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list of mappers for the other packages this module's bindings rely on. Each call
   * builds new instances instead of reusing earlier ones.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 20 equals the number of mappers added below, so the list does not
    // grow while it is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(20);
    // The base adapters mapper from the androidx data binding library comes first, and the list
    // keeps the order of these add calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.contrarywind.view.DataBinderMapperImpl());
    // The torletor library mappers begin here, five in all. Each is a separate class with the same
    // simple name in its own package, which is why every one is written fully qualified.
    result.add(new com.torletor.lib_base.DataBinderMapperImpl());
    result.add(new com.torletor.lib_common.DataBinderMapperImpl());
    result.add(new com.torletor.lib_http.DataBinderMapperImpl());
    result.add(new com.torletor.lib_logger.DataBinderMapperImpl());
    result.add(new com.torletor.lib_resources.DataBinderMapperImpl());
    // The next five entries come from the tuicore and tuikit packages, and their place in the list
    // is fixed by the order of these calls.
    result.add(new com.tencent.qcloud.tuicore.DataBinderMapperImpl());
    result.add(new com.tencent.qcloud.tuikit.tuicallkit.DataBinderMapperImpl());
    result.add(new com.tencent.qcloud.tuikit.tuichat.DataBinderMapperImpl());
    result.add(new com.tencent.qcloud.tuikit.tuicontact.DataBinderMapperImpl());
    result.add(new com.tencent.qcloud.tuikit.tuiconversation.DataBinderMapperImpl());
    // Three more app-side packages follow, then four mappers from the bindingcollectionadapter2
    // packages complete the twenty entries.
    result.add(new com.torvavio.faceunity.DataBinderMapperImpl());
    result.add(new com.torvavio.lib_center.DataBinderMapperImpl());
    result.add(new com.torvavio.lib_middle.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.paging.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    // The caller receives a new ArrayList, so changing it does not affect what later calls return.
    return result;
  }

  /**
   * Holds the names of the binding variables by numeric id; in this file only convertBrIdToString
   * reads it.
   */
  public static class BrIdNames {
    /**
     * The capacity of 13 matches the ids 0 to 12 put below.
     */
    public static final SparseArray<String> BR_NAMES = new SparseArray<String>(13);

    static {
      // Id 0 names _all and is stored next to the variable names, so every id from 0 to 12
      // resolves to a string.
      BR_NAMES.put(0, "_all");
      BR_NAMES.put(1, "binding");
      BR_NAMES.put(2, "chooseLike");
      BR_NAMES.put(3, "comments");
      BR_NAMES.put(4, "isfood");
      BR_NAMES.put(5, "item");
      BR_NAMES.put(6, "likes");
      BR_NAMES.put(7, "mContext");
      BR_NAMES.put(8, "oldItem");
      BR_NAMES.put(9, "open");
      BR_NAMES.put(10, "position");
      BR_NAMES.put(11, "select");
      // Id 12 is the highest, so convertBrIdToString returns null for 13 and above.
      BR_NAMES.put(12, "viewModel");
    }
  }

  /**
   * Maps each layout's tag string to its resource id, the reverse of the tag check in the
   * dispatcher methods; getLayoutId reads it.
   */
  public static class LayoutIds {
    /**
     * Holds 108 entries, one per layout. The constructor argument is only a sizing hint: it rounds
     * up to a 128-slot table, and with the default load factor of 0.75 the map resizes once it
     * passes 96 entries.
     */
    public static final HashMap<String, Integer> LAYOUT_IDS_BY_NAME = new HashMap<String, Integer>(108);

    static {
      // Each key is exactly the string the matching dispatcher case compares against. For any
      // layout, getLayoutId(tag) therefore returns the resource id whose RESOURCE_TO_LAYOUT_IDS
      // entry leads back to that case.
      LAYOUT_IDS_BY_NAME.put("layout/act_setting_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.act_setting_lay);
      LAYOUT_IDS_BY_NAME.put("layout/item_setting_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.item_setting_lay);
      LAYOUT_IDS_BY_NAME.put("layout/middle_act_video_setting_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.middle_act_video_setting_lay);
      // mine_center_activity has no _lay suffix, and this key, the tag literal in case 4 and the
      // resource field all use the name unchanged.
      LAYOUT_IDS_BY_NAME.put("layout/mine_center_activity_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.mine_center_activity);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_about_us_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_about_us_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_acc_cancel_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_acc_cancel_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_acc_cancel_verify_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_acc_cancel_verify_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_acc_info_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_acc_info_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_accost_greet_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_accost_greet_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_accost_photo_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_accost_photo_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_accost_record_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_accost_record_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_accost_setting_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_accost_setting_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_account_binding_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_account_binding_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_account_security_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_account_security_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_album_preview_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_album_preview_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_android_msg_brand_guide_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_android_msg_brand_guide_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_android_msg_guide_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_android_msg_guide_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_announced_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_announced_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_audio_list_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_audio_list_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_auth_center_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_auth_center_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_auth_sm_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_auth_sm_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_bill_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_bill_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_black_list_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_black_list_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_center_compile_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_center_compile_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_center_image_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_center_image_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_center_video_cover_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_center_video_cover_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_center_video_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_center_video_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_contact_user_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_contact_user_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_decoration_mall_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_decoration_mall_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_deposit_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_deposit_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_diamond_detail_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_diamond_detail_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_friend_voice_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_friend_voice_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_general_setting_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_general_setting_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_group_buy_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_group_buy_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_heart_value_rule_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_heart_value_rule_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_income_dashboard_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_income_dashboard_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_interests_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_interests_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_level_description_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_level_description_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_level_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_level_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_msg_notify_set_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_msg_notify_set_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_my_love_guard_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_my_love_guard);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_personality_tags_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_personality_tags_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_rates_explain_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_rates_explain_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_rates_setting_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_rates_setting_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_real_auth_main_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_real_auth_main_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_real_auth_result_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_real_auth_result_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_real_name_chuanglan_living_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_real_name_chuanglan_living_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_real_name_chuanglan_tip_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_real_name_chuanglan_tip_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_real_name_tencent_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_real_name_tencent_lay);
      // The v2 key and the plain real_name_tencent key differ only by _v2. A tag string must be
      // copied whole, because a near match returns 0.
      LAYOUT_IDS_BY_NAME.put("layout/user_act_real_name_tencent_v2_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_real_name_tencent_v2_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_real_person_faceid_web_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_real_person_faceid_web_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_rean_name_confirm_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_rean_name_confirm_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_rean_name_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_rean_name_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_safe_agree_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_safe_agree_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_search_gm_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_search_gm_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_seen_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_seen_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_svip_center_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_svip_center_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_system_permission_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_system_permission_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_upload_album_photo_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_upload_album_photo_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_upload_photo_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_upload_photo_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_upload_record_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_upload_record_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_video_cover_preview_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_video_cover_preview_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_vip_center_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_vip_center_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_vip_center_mianmian_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_vip_center_mianmian_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_wallet_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_wallet_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_wealth_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_wealth_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_wechat_auth_guide_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_wechat_auth_guide_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_wechat_auth_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_wechat_auth_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_week_card_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_week_card_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_withdraw_freeze_record_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_withdraw_freeze_record_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_withdraw_record_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_withdraw_record_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_act_yidles_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_act_yidles_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_control_face_beauty_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_control_face_beauty_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_dialog_vip_coupon_center_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_dialog_vip_coupon_center_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_dialog_vip_coupon_popup_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_dialog_vip_coupon_popup_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_dialog_vip_coupon_retain_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_dialog_vip_coupon_retain_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_dialog_vip_mianmian_pay_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_dialog_vip_mianmian_pay_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_dialog_vip_mianmian_retain_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_dialog_vip_mianmian_retain_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_dialog_vip_pay_way_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_dialog_vip_pay_way_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_dialog_vip_retain_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_dialog_vip_retain_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_dialog_week_card_pay_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_dialog_week_card_pay_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_frag_bill_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_frag_bill_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_frag_level_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_frag_level_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_frag_real_auth_manual_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_frag_real_auth_manual_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_frag_real_auth_quick_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_frag_real_auth_quick_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_frag_user_data_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_frag_user_data_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_frag_wealth_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_frag_wealth_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_item_accost_audio_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_item_accost_audio_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_item_accost_greet_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_item_accost_greet_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_item_accost_photo_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_item_accost_photo_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_item_announced_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_item_announced_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_item_black_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_item_black_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_item_center_img_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_item_center_img_lay);
      // The keys for numbers 94 to 96 drop the _lay suffix, matching their tag literals in
      // internalGetViewDataBinding1.
      LAYOUT_IDS_BY_NAME.put("layout/user_item_center_user_info_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_item_center_user_info);
      LAYOUT_IDS_BY_NAME.put("layout/user_item_center_user_tag_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_item_center_user_tag);
      LAYOUT_IDS_BY_NAME.put("layout/user_item_compile_album_grid_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_item_compile_album_grid);
      LAYOUT_IDS_BY_NAME.put("layout/user_item_deposit_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_item_deposit_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_item_diamond_detail_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_item_diamond_detail_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_item_exchange_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_item_exchange_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_item_my_love_guard_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_item_my_love_guard);
      LAYOUT_IDS_BY_NAME.put("layout/user_item_photo_up_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_item_photo_up_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_item_profile_like_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_item_profile_like_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_item_seen_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_item_seen_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_item_seen_locked_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_item_seen_locked_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_item_vip_middle_age_pay_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_item_vip_middle_age_pay_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_item_vip_pay_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_item_vip_pay_lay);
      LAYOUT_IDS_BY_NAME.put("layout/user_item_walletbill_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_item_walletbill_lay);
      // Last of the 108 keys. The count here, in RESOURCE_TO_LAYOUT_IDS and in the constants must
      // agree for every layout to map correctly between tag, resource id and local number.
      LAYOUT_IDS_BY_NAME.put("layout/user_item_yield_lay_0", com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain.user_item_yield_lay);
    }
  }
}
