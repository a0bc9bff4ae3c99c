/*
 * Links this module's 74 layouts to their data-binding classes, so that a root View built from one
 * of them can be wrapped in its ViewDataBinding. A layout resource id goes through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to 74. getDataBinder uses that number to pick
 * one of two group methods, and the group method checks the view's tag string before it constructs
 * the binding. getLayoutId goes the other way, from a tag string to a resource id, through
 * InnerLayoutIdLookup, and convertBrIdToString turns a BR variable id into its name through
 * InnerBrLookup. The tables are static and are filled once in static initializers, and the methods
 * here only read them.
 */
package com.torletor.lib_common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.databinding.ActItemLoginBgLayBindingImpl;
import com.torletor.lib_common.databinding.CommonActChatLetterLayBindingImpl;
import com.torletor.lib_common.databinding.CommonBlankBindingImpl;
import com.torletor.lib_common.databinding.CommonContentPopBindingImpl;
import com.torletor.lib_common.databinding.CommonDialogAccostPopBindingImpl;
import com.torletor.lib_common.databinding.CommonDialogAvCallLayBindingImpl;
import com.torletor.lib_common.databinding.CommonDialogCommPickLayBindingImpl;
import com.torletor.lib_common.databinding.CommonDialogDynamicDelLayBindingImpl;
import com.torletor.lib_common.databinding.CommonDialogDynamicDelSheetBindingImpl;
import com.torletor.lib_common.databinding.CommonDialogFpLayBindingImpl;
import com.torletor.lib_common.databinding.CommonDialogFpLayLegacyBindingImpl;
import com.torletor.lib_common.databinding.CommonDialogGiftSendWarmTipBindingImpl;
import com.torletor.lib_common.databinding.CommonDialogInvComLayBindingImpl;
import com.torletor.lib_common.databinding.CommonDialogInvFloatLayBindingImpl;
import com.torletor.lib_common.databinding.CommonDialogInviteRedpackBindingImpl;
import com.torletor.lib_common.databinding.CommonDialogInviteRulesLayBindingImpl;
import com.torletor.lib_common.databinding.CommonDialogInviteSpecificationsLayBindingImpl;
import com.torletor.lib_common.databinding.CommonDialogLay1BindingImpl;
import com.torletor.lib_common.databinding.CommonDialogLay4BindingImpl;
import com.torletor.lib_common.databinding.CommonDialogLayBindingImpl;
import com.torletor.lib_common.databinding.CommonDialogMoreLayBindingImpl;
import com.torletor.lib_common.databinding.CommonDialogMoreMenuLayBindingImpl;
import com.torletor.lib_common.databinding.CommonDialogPhotoDeleteConfirmBindingImpl;
import com.torletor.lib_common.databinding.CommonDialogRatesSetLayBindingImpl;
import com.torletor.lib_common.databinding.CommonDialogRealNamePopBindingImpl;
import com.torletor.lib_common.databinding.CommonDialogRealnameReverifyBindingImpl;
import com.torletor.lib_common.databinding.CommonDialogRtcNotfaceLayBindingImpl;
import com.torletor.lib_common.databinding.CommonDialogRtcWarningLay2BindingImpl;
import com.torletor.lib_common.databinding.CommonDialogRtcWarningLayBindingImpl;
import com.torletor.lib_common.databinding.CommonDialogRzLayBindingImpl;
import com.torletor.lib_common.databinding.CommonDialogSendGiftLayBindingImpl;
import com.torletor.lib_common.databinding.CommonDialogShareLayBindingImpl;
import com.torletor.lib_common.databinding.CommonDialogSignPopBindingImpl;
import com.torletor.lib_common.databinding.CommonDialogSignPopV2BindingImpl;
import com.torletor.lib_common.databinding.CommonDialogSignSuccessBindingImpl;
import com.torletor.lib_common.databinding.CommonDialogSysWarningLayBindingImpl;
import com.torletor.lib_common.databinding.CommonDialogTaskSuccessBindingImpl;
import com.torletor.lib_common.databinding.CommonDialogTongchengWeekRuleBindingImpl;
import com.torletor.lib_common.databinding.CommonDialogUnlockMemberLayBindingImpl;
import com.torletor.lib_common.databinding.CommonDialogUserStatLayBindingImpl;
import com.torletor.lib_common.databinding.CommonDialogVideoWarningLayBindingImpl;
import com.torletor.lib_common.databinding.CommonDialogWxBindBindingImpl;
import com.torletor.lib_common.databinding.CommonEmptyViewLayBindingImpl;
import com.torletor.lib_common.databinding.CommonFragLetterRecordLayBindingImpl;
import com.torletor.lib_common.databinding.CommonFragLetterSendLayBindingImpl;
import com.torletor.lib_common.databinding.CommonItemDialogAccostLayBindingImpl;
import com.torletor.lib_common.databinding.CommonItemDialogCommPickLayBindingImpl;
import com.torletor.lib_common.databinding.CommonItemDialogMenuLayBindingImpl;
import com.torletor.lib_common.databinding.CommonItemDialogRatesSetLayBindingImpl;
import com.torletor.lib_common.databinding.CommonItemDialogReasonLayBindingImpl;
import com.torletor.lib_common.databinding.CommonItemRechargeAmountOptionBindingImpl;
import com.torletor.lib_common.databinding.CommonItemReportImageLayBindingImpl;
import com.torletor.lib_common.databinding.CommonItemSignIn2BindingImpl;
import com.torletor.lib_common.databinding.CommonItemSignInBindingImpl;
import com.torletor.lib_common.databinding.CommonItemUpdateAppTextBindingImpl;
import com.torletor.lib_common.databinding.CommonMvvmBindingImpl;
import com.torletor.lib_common.databinding.CommoneHeadItemBindingImpl;
import com.torletor.lib_common.databinding.DialogDailyRechargeLayBindingImpl;
import com.torletor.lib_common.databinding.DialogDepositCommitPhoneLayBindingImpl;
import com.torletor.lib_common.databinding.DialogDepositCpmmitCheckLayBindingImpl;
import com.torletor.lib_common.databinding.DialogFirstRechargeLayBindingImpl;
import com.torletor.lib_common.databinding.DialogFirstRechargeSuccessLayBindingImpl;
import com.torletor.lib_common.databinding.DialogReportLayBindingImpl;
import com.torletor.lib_common.databinding.DialogWalletDepositCheckLayBindingImpl;
import com.torletor.lib_common.databinding.DialogWalletDepositLayBindingImpl;
import com.torletor.lib_common.databinding.DialogWalletRechargeLayBindingImpl;
import com.torletor.lib_common.databinding.DialogWalletVipLayBindingImpl;
import com.torletor.lib_common.databinding.FragmentGiftPageLayBindingImpl;
import com.torletor.lib_common.databinding.FragmentGiftTabBindingImpl;
import com.torletor.lib_common.databinding.MainDialogGiftPanelLayBindingImpl;
import com.torletor.lib_common.databinding.UserItemWalletGridLayBindingImpl;
import com.torletor.lib_common.databinding.UserItemWalletLayBindingImpl;
import com.torletor.lib_common.databinding.UserItemWalletMiddleAgeLayBindingImpl;
import com.torletor.lib_common.databinding.UserItemWalletTongchengLayBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ErrorUtil;
import unnamed.InvalidTagReporter;

/**
 * Each method answers only for this module's own layouts and variables. An id or tag missing from
 * its tables gives null or 0, not an exception, and collectDependencies hands back the mappers of
 * the libraries and modules this one depends on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1 and run without gaps to 74, in alphabetical order of the layout file
   * names. That leaves 0 free to mean "not one of ours": SparseIntArray.get returns 0 for a
   * missing key, and getDataBinder only goes on when the value is above 0.
   */
  public static final int LAYOUT_ACTITEMLOGINBGLAY = 1;

  public static final int LAYOUT_COMMONACTCHATLETTERLAY = 2;

  public static final int LAYOUT_COMMONBLANK = 3;

  public static final int LAYOUT_COMMONCONTENTPOP = 4;

  public static final int LAYOUT_COMMONDIALOGACCOSTPOP = 5;

  public static final int LAYOUT_COMMONDIALOGAVCALLLAY = 6;

  public static final int LAYOUT_COMMONDIALOGCOMMPICKLAY = 7;

  public static final int LAYOUT_COMMONDIALOGDYNAMICDELLAY = 8;

  public static final int LAYOUT_COMMONDIALOGDYNAMICDELSHEET = 9;

  public static final int LAYOUT_COMMONDIALOGFPLAY = 10;

  public static final int LAYOUT_COMMONDIALOGFPLAYLEGACY = 11;

  public static final int LAYOUT_COMMONDIALOGGIFTSENDWARMTIP = 12;

  public static final int LAYOUT_COMMONDIALOGINVCOMLAY = 13;

  public static final int LAYOUT_COMMONDIALOGINVFLOATLAY = 14;

  public static final int LAYOUT_COMMONDIALOGINVITEREDPACK = 15;

  public static final int LAYOUT_COMMONDIALOGINVITERULESLAY = 16;

  public static final int LAYOUT_COMMONDIALOGINVITESPECIFICATIONSLAY = 17;

  /**
   * 18, 19 and 20 go to common_dialog_lay, common_dialog_lay1 and common_dialog_lay4. The name
   * without a suffix sorts first because it is a prefix of the other two.
   */
  public static final int LAYOUT_COMMONDIALOGLAY = 18;

  public static final int LAYOUT_COMMONDIALOGLAY1 = 19;

  public static final int LAYOUT_COMMONDIALOGLAY4 = 20;

  public static final int LAYOUT_COMMONDIALOGMORELAY = 21;

  public static final int LAYOUT_COMMONDIALOGMOREMENULAY = 22;

  public static final int LAYOUT_COMMONDIALOGPHOTODELETECONFIRM = 23;

  public static final int LAYOUT_COMMONDIALOGRATESSETLAY = 24;

  public static final int LAYOUT_COMMONDIALOGREALNAMEPOP = 25;

  public static final int LAYOUT_COMMONDIALOGREALNAMEREVERIFY = 26;

  public static final int LAYOUT_COMMONDIALOGRTCNOTFACELAY = 27;

  public static final int LAYOUT_COMMONDIALOGRTCWARNINGLAY = 28;

  public static final int LAYOUT_COMMONDIALOGRTCWARNINGLAY2 = 29;

  public static final int LAYOUT_COMMONDIALOGRZLAY = 30;

  public static final int LAYOUT_COMMONDIALOGSENDGIFTLAY = 31;

  public static final int LAYOUT_COMMONDIALOGSHARELAY = 32;

  public static final int LAYOUT_COMMONDIALOGSIGNPOP = 33;

  public static final int LAYOUT_COMMONDIALOGSIGNPOPV2 = 34;

  public static final int LAYOUT_COMMONDIALOGSIGNSUCCESS = 35;

  public static final int LAYOUT_COMMONDIALOGSYSWARNINGLAY = 36;

  public static final int LAYOUT_COMMONDIALOGTASKSUCCESS = 37;

  public static final int LAYOUT_COMMONDIALOGTONGCHENGWEEKRULE = 38;

  public static final int LAYOUT_COMMONDIALOGUNLOCKMEMBERLAY = 39;

  public static final int LAYOUT_COMMONDIALOGUSERSTATLAY = 40;

  public static final int LAYOUT_COMMONDIALOGVIDEOWARNINGLAY = 41;

  public static final int LAYOUT_COMMONDIALOGWXBIND = 42;

  public static final int LAYOUT_COMMONEMPTYVIEWLAY = 43;

  public static final int LAYOUT_COMMONFRAGLETTERRECORDLAY = 44;

  public static final int LAYOUT_COMMONFRAGLETTERSENDLAY = 45;

  public static final int LAYOUT_COMMONITEMDIALOGACCOSTLAY = 46;

  public static final int LAYOUT_COMMONITEMDIALOGCOMMPICKLAY = 47;

  public static final int LAYOUT_COMMONITEMDIALOGMENULAY = 48;

  public static final int LAYOUT_COMMONITEMDIALOGRATESSETLAY = 49;

  /**
   * 50 is the last number of the first group: (50 - 1) / 50 is 0, so createFirstGroupBinding still
   * builds this layout.
   */
  public static final int LAYOUT_COMMONITEMDIALOGREASONLAY = 50;

  /**
   * 51 is the first number of the second group: (51 - 1) / 50 is 1, so createSecondGroupBinding
   * builds this layout and every one after it.
   */
  public static final int LAYOUT_COMMONITEMRECHARGEAMOUNTOPTION = 51;

  public static final int LAYOUT_COMMONITEMREPORTIMAGELAY = 52;

  public static final int LAYOUT_COMMONITEMSIGNIN = 53;

  public static final int LAYOUT_COMMONITEMSIGNIN2 = 54;

  public static final int LAYOUT_COMMONITEMUPDATEAPPTEXT = 55;

  public static final int LAYOUT_COMMONMVVM = 56;

  /**
   * The name keeps the spelling commone_head_item, and that spelling sorts right after common_mvvm
   * because the character 'e' comes after '_'.
   */
  public static final int LAYOUT_COMMONEHEADITEM = 57;

  public static final int LAYOUT_DIALOGDAILYRECHARGELAY = 58;

  public static final int LAYOUT_DIALOGDEPOSITCOMMITPHONELAY = 59;

  public static final int LAYOUT_DIALOGDEPOSITCPMMITCHECKLAY = 60;

  public static final int LAYOUT_DIALOGFIRSTRECHARGELAY = 61;

  public static final int LAYOUT_DIALOGFIRSTRECHARGESUCCESSLAY = 62;

  public static final int LAYOUT_DIALOGREPORTLAY = 63;

  public static final int LAYOUT_DIALOGWALLETDEPOSITCHECKLAY = 64;

  public static final int LAYOUT_DIALOGWALLETDEPOSITLAY = 65;

  public static final int LAYOUT_DIALOGWALLETRECHARGELAY = 66;

  public static final int LAYOUT_DIALOGWALLETVIPLAY = 67;

  public static final int LAYOUT_FRAGMENTGIFTPAGELAY = 68;

  public static final int LAYOUT_FRAGMENTGIFTTAB = 69;

  public static final int LAYOUT_MAINDIALOGGIFTPANELLAY = 70;

  public static final int LAYOUT_USERITEMWALLETGRIDLAY = 71;

  public static final int LAYOUT_USERITEMWALLETLAY = 72;

  public static final int LAYOUT_USERITEMWALLETMIDDLEAGELAY = 73;

  /**
   * 74 is the highest number, and (74 - 1) / 50 is 1. A new layout would need five matching
   * changes: a constant 75, a put in the static block, a case in createSecondGroupBinding, a tag
   * entry in InnerLayoutIdLookup, and larger capacities. A number of 101 or more would give
   * methodIndex 2, which getDataBinder has no case for, so it would return null.
   */
  public static final int LAYOUT_USERITEMWALLETTONGCHENGLAY = 74;

  /**
   * The table is keyed by R.layout resource id, and each value is the local number above.
   * SparseIntArray keeps its keys sorted and finds them by binary search, so a lookup among 74
   * keys takes at most about 7 comparisons and boxes nothing. A capacity of 74 holds every put in
   * the static block below without growing.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(74);

  static {
    // Each put pairs a layout's resource id with its constant. A layout left out here is never
    // bound by getDataBinder, even when its case exists, because its lookup returns 0. If two puts
    // used the same resource id, only the later value would be kept.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_item_login_bg_lay, LAYOUT_ACTITEMLOGINBGLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_act_chat_letter_lay, LAYOUT_COMMONACTCHATLETTERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_blank, LAYOUT_COMMONBLANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_content_pop, LAYOUT_COMMONCONTENTPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_accost_pop, LAYOUT_COMMONDIALOGACCOSTPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_av_call_lay, LAYOUT_COMMONDIALOGAVCALLLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_comm_pick_lay, LAYOUT_COMMONDIALOGCOMMPICKLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_dynamic_del_lay, LAYOUT_COMMONDIALOGDYNAMICDELLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_dynamic_del_sheet, LAYOUT_COMMONDIALOGDYNAMICDELSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_fp_lay, LAYOUT_COMMONDIALOGFPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_fp_lay_legacy, LAYOUT_COMMONDIALOGFPLAYLEGACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_gift_send_warm_tip, LAYOUT_COMMONDIALOGGIFTSENDWARMTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_inv_com_lay, LAYOUT_COMMONDIALOGINVCOMLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_inv_float_lay, LAYOUT_COMMONDIALOGINVFLOATLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_invite_redpack, LAYOUT_COMMONDIALOGINVITEREDPACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_invite_rules_lay, LAYOUT_COMMONDIALOGINVITERULESLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_invite_specifications_lay, LAYOUT_COMMONDIALOGINVITESPECIFICATIONSLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_lay, LAYOUT_COMMONDIALOGLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_lay1, LAYOUT_COMMONDIALOGLAY1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_lay4, LAYOUT_COMMONDIALOGLAY4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_more_lay, LAYOUT_COMMONDIALOGMORELAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_more_menu_lay, LAYOUT_COMMONDIALOGMOREMENULAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_photo_delete_confirm, LAYOUT_COMMONDIALOGPHOTODELETECONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_rates_set_lay, LAYOUT_COMMONDIALOGRATESSETLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_real_name_pop, LAYOUT_COMMONDIALOGREALNAMEPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_realname_reverify, LAYOUT_COMMONDIALOGREALNAMEREVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_rtc_notface_lay, LAYOUT_COMMONDIALOGRTCNOTFACELAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_rtc_warning_lay, LAYOUT_COMMONDIALOGRTCWARNINGLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_rtc_warning_lay2, LAYOUT_COMMONDIALOGRTCWARNINGLAY2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_rz_lay, LAYOUT_COMMONDIALOGRZLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_send_gift_lay, LAYOUT_COMMONDIALOGSENDGIFTLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_share_lay, LAYOUT_COMMONDIALOGSHARELAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_sign_pop, LAYOUT_COMMONDIALOGSIGNPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_sign_pop_v2, LAYOUT_COMMONDIALOGSIGNPOPV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_sign_success, LAYOUT_COMMONDIALOGSIGNSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_sys_warning_lay, LAYOUT_COMMONDIALOGSYSWARNINGLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_task_success, LAYOUT_COMMONDIALOGTASKSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_tongcheng_week_rule, LAYOUT_COMMONDIALOGTONGCHENGWEEKRULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_unlock_member_lay, LAYOUT_COMMONDIALOGUNLOCKMEMBERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_user_stat_lay, LAYOUT_COMMONDIALOGUSERSTATLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_video_warning_lay, LAYOUT_COMMONDIALOGVIDEOWARNINGLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_wx_bind, LAYOUT_COMMONDIALOGWXBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_empty_view_lay, LAYOUT_COMMONEMPTYVIEWLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_frag_letter_record_lay, LAYOUT_COMMONFRAGLETTERRECORDLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_frag_letter_send_lay, LAYOUT_COMMONFRAGLETTERSENDLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_item_dialog_accost_lay, LAYOUT_COMMONITEMDIALOGACCOSTLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_item_dialog_comm_pick_lay, LAYOUT_COMMONITEMDIALOGCOMMPICKLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_item_dialog_menu_lay, LAYOUT_COMMONITEMDIALOGMENULAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_item_dialog_rates_set_lay, LAYOUT_COMMONITEMDIALOGRATESSETLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_item_dialog_reason_lay, LAYOUT_COMMONITEMDIALOGREASONLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_item_recharge_amount_option, LAYOUT_COMMONITEMRECHARGEAMOUNTOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_item_report_image_lay, LAYOUT_COMMONITEMREPORTIMAGELAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_item_sign_in, LAYOUT_COMMONITEMSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_item_sign_in2, LAYOUT_COMMONITEMSIGNIN2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_item_update_app_text, LAYOUT_COMMONITEMUPDATEAPPTEXT);
    // This put starts the worked trace shown at InnerLayoutIdLookup: R.layout.common_mvvm maps to
    // 56 here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_mvvm, LAYOUT_COMMONMVVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.commone_head_item, LAYOUT_COMMONEHEADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_daily_recharge_lay, LAYOUT_DIALOGDAILYRECHARGELAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_deposit_commit_phone_lay, LAYOUT_DIALOGDEPOSITCOMMITPHONELAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_deposit_cpmmit_check_lay, LAYOUT_DIALOGDEPOSITCPMMITCHECKLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_first_recharge_lay, LAYOUT_DIALOGFIRSTRECHARGELAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_first_recharge_success_lay, LAYOUT_DIALOGFIRSTRECHARGESUCCESSLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_report_lay, LAYOUT_DIALOGREPORTLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wallet_deposit_check_lay, LAYOUT_DIALOGWALLETDEPOSITCHECKLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wallet_deposit_lay, LAYOUT_DIALOGWALLETDEPOSITLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wallet_recharge_lay, LAYOUT_DIALOGWALLETRECHARGELAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wallet_vip_lay, LAYOUT_DIALOGWALLETVIPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gift_page_lay, LAYOUT_FRAGMENTGIFTPAGELAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gift_tab, LAYOUT_FRAGMENTGIFTTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_dialog_gift_panel_lay, LAYOUT_MAINDIALOGGIFTPANELLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_item_wallet_grid_lay, LAYOUT_USERITEMWALLETGRIDLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_item_wallet_lay, LAYOUT_USERITEMWALLETLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_item_wallet_middle_age_lay, LAYOUT_USERITEMWALLETMIDDLEAGELAY);
    // The static block runs once when the class is initialised, so every method that reads the
    // table sees all 74 entries.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_item_wallet_tongcheng_lay, LAYOUT_USERITEMWALLETTONGCHENGLAY);
  }

  /**
   * getDataBinder turns a root view and its layout resource id into a binding. It maps the id to a
   * local number, requires a non-null view tag, picks a group method by number, and lets that
   * method compare the tag and construct the class. For example, R.layout.common_blank gives 3,
   * and (3 - 1) / 50 is 0, so createFirstGroupBinding returns a new CommonBlankBindingImpl when
   * the tag equals "layout/common_blank_0".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id from another module, or any id that was never put in the table, reads as 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only numbers from 1 to 74 pass this test. A 0 goes straight to the final return null, so
    // view.getTag is never called for ids this module does not know.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so the group method compares the same object that
      // was checked for null here.
      final Object tag = view.getTag();
      // A null tag ends the call here: ErrorUtil.fail is called with the message and then null is
      // returned. Without this check, the group method's equals test would fail and the tag would
      // be reported as invalid instead.
      if(tag == null) {
        ErrorUtil.fail("view must have a tag");
        return null;
      }
      // Layouts are dispatched in groups of 50
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked numbers: 1 gives 0, 50 gives 49 / 50 = 0, 51 gives 1, and 74 gives 73 / 50 = 1.
      // Integer division truncates, and localizedLayoutId is at least 1 at this point, so
      // methodIndex is never negative. There is no case for 2 or more.
      switch(methodIndex) {
        case 0: {
          // The component, view and tag pass through unchanged. Only the group method decides
          // which binding class, if any, is built.
          return createFirstGroupBinding(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return createSecondGroupBinding(component, view, localizedLayoutId, tag);
        }
      }
    }
    // This return is reached when the id is not in the table or when methodIndex has no case.
    // Neither path calls ErrorUtil.fail or InvalidTagReporter.
    return null;
  }

  // Layouts 1 to 50
  public final ViewDataBinding createFirstGroupBinding(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // Every case follows one pattern. It compares the tag with the literal "layout/<layout
    // name>_0", builds that layout's binding class from the given component and view if they
    // match, and otherwise reports the tag and returns null. Each literal must equal the key put
    // for the same layout in InnerLayoutIdLookup, so that getLayoutId and this check agree.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTITEMLOGINBGLAY: {
        // Calling equals on the literal, not on tag, gives false for a tag that is not a String,
        // such as an Integer, so that tag is reported below instead of throwing.
        if ("layout/act_item_login_bg_lay_0".equals(tag)) {
          // A new binding object is created on every matching call. Nothing in this class keeps or
          // reuses it.
          return new ActItemLoginBgLayBindingImpl(component, view);
        }
        // A tag that does not match, for example one written for another layout, is passed to
        // InvalidTagReporter.report with a message naming the expected layout. The method then
        // returns null, never a binding of some other layout's class.
        InvalidTagReporter.report("The tag for act_item_login_bg_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONACTCHATLETTERLAY: {
        if ("layout/common_act_chat_letter_lay_0".equals(tag)) {
          return new CommonActChatLetterLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_act_chat_letter_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONBLANK: {
        if ("layout/common_blank_0".equals(tag)) {
          return new CommonBlankBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_blank is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONCONTENTPOP: {
        if ("layout/common_content_pop_0".equals(tag)) {
          return new CommonContentPopBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_content_pop is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONDIALOGACCOSTPOP: {
        if ("layout/common_dialog_accost_pop_0".equals(tag)) {
          return new CommonDialogAccostPopBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_dialog_accost_pop is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONDIALOGAVCALLLAY: {
        if ("layout/common_dialog_av_call_lay_0".equals(tag)) {
          return new CommonDialogAvCallLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_dialog_av_call_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONDIALOGCOMMPICKLAY: {
        if ("layout/common_dialog_comm_pick_lay_0".equals(tag)) {
          return new CommonDialogCommPickLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_dialog_comm_pick_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONDIALOGDYNAMICDELLAY: {
        if ("layout/common_dialog_dynamic_del_lay_0".equals(tag)) {
          return new CommonDialogDynamicDelLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_dialog_dynamic_del_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONDIALOGDYNAMICDELSHEET: {
        if ("layout/common_dialog_dynamic_del_sheet_0".equals(tag)) {
          return new CommonDialogDynamicDelSheetBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_dialog_dynamic_del_sheet is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONDIALOGFPLAY: {
        if ("layout/common_dialog_fp_lay_0".equals(tag)) {
          return new CommonDialogFpLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_dialog_fp_lay is invalid. Received: ", tag);
        return null;
      }
      // The tag "layout/common_dialog_fp_lay_legacy_0" is a different string from the one for
      // common_dialog_fp_lay, so each of the two cases accepts only its own tag.
      case  LAYOUT_COMMONDIALOGFPLAYLEGACY: {
        if ("layout/common_dialog_fp_lay_legacy_0".equals(tag)) {
          return new CommonDialogFpLayLegacyBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_dialog_fp_lay_legacy is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONDIALOGGIFTSENDWARMTIP: {
        if ("layout/common_dialog_gift_send_warm_tip_0".equals(tag)) {
          return new CommonDialogGiftSendWarmTipBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_dialog_gift_send_warm_tip is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONDIALOGINVCOMLAY: {
        if ("layout/common_dialog_inv_com_lay_0".equals(tag)) {
          return new CommonDialogInvComLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_dialog_inv_com_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONDIALOGINVFLOATLAY: {
        if ("layout/common_dialog_inv_float_lay_0".equals(tag)) {
          return new CommonDialogInvFloatLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_dialog_inv_float_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONDIALOGINVITEREDPACK: {
        if ("layout/common_dialog_invite_redpack_0".equals(tag)) {
          return new CommonDialogInviteRedpackBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_dialog_invite_redpack is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONDIALOGINVITERULESLAY: {
        if ("layout/common_dialog_invite_rules_lay_0".equals(tag)) {
          return new CommonDialogInviteRulesLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_dialog_invite_rules_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONDIALOGINVITESPECIFICATIONSLAY: {
        if ("layout/common_dialog_invite_specifications_lay_0".equals(tag)) {
          return new CommonDialogInviteSpecificationsLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_dialog_invite_specifications_lay is invalid. Received: ", tag);
        return null;
      }
      // The literals for common_dialog_lay, lay1 and lay4 differ only in the characters before
      // "_0". Exact equality, not a prefix test, keeps a lay1 tag from matching this case.
      case  LAYOUT_COMMONDIALOGLAY: {
        if ("layout/common_dialog_lay_0".equals(tag)) {
          return new CommonDialogLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_dialog_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONDIALOGLAY1: {
        if ("layout/common_dialog_lay1_0".equals(tag)) {
          return new CommonDialogLay1BindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_dialog_lay1 is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONDIALOGLAY4: {
        if ("layout/common_dialog_lay4_0".equals(tag)) {
          return new CommonDialogLay4BindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_dialog_lay4 is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONDIALOGMORELAY: {
        if ("layout/common_dialog_more_lay_0".equals(tag)) {
          return new CommonDialogMoreLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_dialog_more_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONDIALOGMOREMENULAY: {
        if ("layout/common_dialog_more_menu_lay_0".equals(tag)) {
          return new CommonDialogMoreMenuLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_dialog_more_menu_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONDIALOGPHOTODELETECONFIRM: {
        if ("layout/common_dialog_photo_delete_confirm_0".equals(tag)) {
          return new CommonDialogPhotoDeleteConfirmBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_dialog_photo_delete_confirm is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONDIALOGRATESSETLAY: {
        if ("layout/common_dialog_rates_set_lay_0".equals(tag)) {
          return new CommonDialogRatesSetLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_dialog_rates_set_lay is invalid. Received: ", tag);
        return null;
      }
      // The names real_name_pop and realname_reverify differ by an underscore, and each tag
      // literal copies its own layout's spelling exactly. If a literal used the other spelling,
      // every view of that layout would be reported as invalid.
      case  LAYOUT_COMMONDIALOGREALNAMEPOP: {
        if ("layout/common_dialog_real_name_pop_0".equals(tag)) {
          return new CommonDialogRealNamePopBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_dialog_real_name_pop is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONDIALOGREALNAMEREVERIFY: {
        if ("layout/common_dialog_realname_reverify_0".equals(tag)) {
          return new CommonDialogRealnameReverifyBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_dialog_realname_reverify is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONDIALOGRTCNOTFACELAY: {
        if ("layout/common_dialog_rtc_notface_lay_0".equals(tag)) {
          return new CommonDialogRtcNotfaceLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_dialog_rtc_notface_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONDIALOGRTCWARNINGLAY: {
        if ("layout/common_dialog_rtc_warning_lay_0".equals(tag)) {
          return new CommonDialogRtcWarningLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_dialog_rtc_warning_lay is invalid. Received: ", tag);
        return null;
      }
      // The tag with the suffix lay2 belongs only to number 29. A lay2 tag that arrives under
      // number 28 fails the check in the case above and is reported there.
      case  LAYOUT_COMMONDIALOGRTCWARNINGLAY2: {
        if ("layout/common_dialog_rtc_warning_lay2_0".equals(tag)) {
          return new CommonDialogRtcWarningLay2BindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_dialog_rtc_warning_lay2 is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONDIALOGRZLAY: {
        if ("layout/common_dialog_rz_lay_0".equals(tag)) {
          return new CommonDialogRzLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_dialog_rz_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONDIALOGSENDGIFTLAY: {
        if ("layout/common_dialog_send_gift_lay_0".equals(tag)) {
          return new CommonDialogSendGiftLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_dialog_send_gift_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONDIALOGSHARELAY: {
        if ("layout/common_dialog_share_lay_0".equals(tag)) {
          return new CommonDialogShareLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_dialog_share_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONDIALOGSIGNPOP: {
        if ("layout/common_dialog_sign_pop_0".equals(tag)) {
          return new CommonDialogSignPopBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_dialog_sign_pop is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONDIALOGSIGNPOPV2: {
        if ("layout/common_dialog_sign_pop_v2_0".equals(tag)) {
          return new CommonDialogSignPopV2BindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_dialog_sign_pop_v2 is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONDIALOGSIGNSUCCESS: {
        if ("layout/common_dialog_sign_success_0".equals(tag)) {
          return new CommonDialogSignSuccessBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_dialog_sign_success is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONDIALOGSYSWARNINGLAY: {
        if ("layout/common_dialog_sys_warning_lay_0".equals(tag)) {
          return new CommonDialogSysWarningLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_dialog_sys_warning_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONDIALOGTASKSUCCESS: {
        if ("layout/common_dialog_task_success_0".equals(tag)) {
          return new CommonDialogTaskSuccessBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_dialog_task_success is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONDIALOGTONGCHENGWEEKRULE: {
        if ("layout/common_dialog_tongcheng_week_rule_0".equals(tag)) {
          return new CommonDialogTongchengWeekRuleBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_dialog_tongcheng_week_rule is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONDIALOGUNLOCKMEMBERLAY: {
        if ("layout/common_dialog_unlock_member_lay_0".equals(tag)) {
          return new CommonDialogUnlockMemberLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_dialog_unlock_member_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONDIALOGUSERSTATLAY: {
        if ("layout/common_dialog_user_stat_lay_0".equals(tag)) {
          return new CommonDialogUserStatLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_dialog_user_stat_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONDIALOGVIDEOWARNINGLAY: {
        if ("layout/common_dialog_video_warning_lay_0".equals(tag)) {
          return new CommonDialogVideoWarningLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_dialog_video_warning_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONDIALOGWXBIND: {
        if ("layout/common_dialog_wx_bind_0".equals(tag)) {
          return new CommonDialogWxBindBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_dialog_wx_bind is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONEMPTYVIEWLAY: {
        if ("layout/common_empty_view_lay_0".equals(tag)) {
          return new CommonEmptyViewLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_empty_view_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONFRAGLETTERRECORDLAY: {
        if ("layout/common_frag_letter_record_lay_0".equals(tag)) {
          return new CommonFragLetterRecordLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_frag_letter_record_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONFRAGLETTERSENDLAY: {
        if ("layout/common_frag_letter_send_lay_0".equals(tag)) {
          return new CommonFragLetterSendLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_frag_letter_send_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONITEMDIALOGACCOSTLAY: {
        if ("layout/common_item_dialog_accost_lay_0".equals(tag)) {
          return new CommonItemDialogAccostLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_item_dialog_accost_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONITEMDIALOGCOMMPICKLAY: {
        if ("layout/common_item_dialog_comm_pick_lay_0".equals(tag)) {
          return new CommonItemDialogCommPickLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_item_dialog_comm_pick_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONITEMDIALOGMENULAY: {
        if ("layout/common_item_dialog_menu_lay_0".equals(tag)) {
          return new CommonItemDialogMenuLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_item_dialog_menu_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONITEMDIALOGRATESSETLAY: {
        if ("layout/common_item_dialog_rates_set_lay_0".equals(tag)) {
          return new CommonItemDialogRatesSetLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_item_dialog_rates_set_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONITEMDIALOGREASONLAY: {
        if ("layout/common_item_dialog_reason_lay_0".equals(tag)) {
          return new CommonItemDialogReasonLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_item_dialog_reason_lay is invalid. Received: ", tag);
        return null;
      }
    }
    // This return is reached only for numbers that have no case in this switch. getDataBinder
    // sends only 1 to 50 here, but a direct caller passing 51 would get null with no report.
    return null;
  }

  // Layouts 51 to 74
  public final ViewDataBinding createSecondGroupBinding(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // This switch has 24 cases, one for each number from 51 to 74. Each one builds its own class
    // after an exact tag match, in the same way as createFirstGroupBinding.
    switch(localizedLayoutId) {
      // Number 51 is the first case here. Its tag must equal
      // "layout/common_item_recharge_amount_option_0", the same key used in InnerLayoutIdLookup.
      case  LAYOUT_COMMONITEMRECHARGEAMOUNTOPTION: {
        if ("layout/common_item_recharge_amount_option_0".equals(tag)) {
          return new CommonItemRechargeAmountOptionBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_item_recharge_amount_option is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONITEMREPORTIMAGELAY: {
        if ("layout/common_item_report_image_lay_0".equals(tag)) {
          return new CommonItemReportImageLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_item_report_image_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONITEMSIGNIN: {
        if ("layout/common_item_sign_in_0".equals(tag)) {
          return new CommonItemSignInBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_item_sign_in is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONITEMSIGNIN2: {
        if ("layout/common_item_sign_in2_0".equals(tag)) {
          return new CommonItemSignIn2BindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_item_sign_in2 is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_COMMONITEMUPDATEAPPTEXT: {
        if ("layout/common_item_update_app_text_0".equals(tag)) {
          return new CommonItemUpdateAppTextBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_item_update_app_text is invalid. Received: ", tag);
        return null;
      }
      // For number 56, a tag equal to "layout/common_mvvm_0" produces a CommonMvvmBindingImpl.
      // This is the end of the trace shown at InnerLayoutIdLookup.
      case  LAYOUT_COMMONMVVM: {
        if ("layout/common_mvvm_0".equals(tag)) {
          return new CommonMvvmBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for common_mvvm is invalid. Received: ", tag);
        return null;
      }
      // The constant, class and tag all keep the spelling commone_head_item. Because the
      // comparison is exact, a tag spelled "layout/common_head_item_0" would be reported as
      // invalid.
      case  LAYOUT_COMMONEHEADITEM: {
        if ("layout/commone_head_item_0".equals(tag)) {
          return new CommoneHeadItemBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for commone_head_item is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_DIALOGDAILYRECHARGELAY: {
        if ("layout/dialog_daily_recharge_lay_0".equals(tag)) {
          return new DialogDailyRechargeLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for dialog_daily_recharge_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_DIALOGDEPOSITCOMMITPHONELAY: {
        if ("layout/dialog_deposit_commit_phone_lay_0".equals(tag)) {
          return new DialogDepositCommitPhoneLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for dialog_deposit_commit_phone_lay is invalid. Received: ", tag);
        return null;
      }
      // The tag literal keeps the spelling cpmmit from the layout name, and it matches the key for
      // this layout in InnerLayoutIdLookup character for character.
      case  LAYOUT_DIALOGDEPOSITCPMMITCHECKLAY: {
        if ("layout/dialog_deposit_cpmmit_check_lay_0".equals(tag)) {
          return new DialogDepositCpmmitCheckLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for dialog_deposit_cpmmit_check_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_DIALOGFIRSTRECHARGELAY: {
        if ("layout/dialog_first_recharge_lay_0".equals(tag)) {
          return new DialogFirstRechargeLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for dialog_first_recharge_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_DIALOGFIRSTRECHARGESUCCESSLAY: {
        if ("layout/dialog_first_recharge_success_lay_0".equals(tag)) {
          return new DialogFirstRechargeSuccessLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for dialog_first_recharge_success_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_DIALOGREPORTLAY: {
        if ("layout/dialog_report_lay_0".equals(tag)) {
          return new DialogReportLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for dialog_report_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_DIALOGWALLETDEPOSITCHECKLAY: {
        if ("layout/dialog_wallet_deposit_check_lay_0".equals(tag)) {
          return new DialogWalletDepositCheckLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for dialog_wallet_deposit_check_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_DIALOGWALLETDEPOSITLAY: {
        if ("layout/dialog_wallet_deposit_lay_0".equals(tag)) {
          return new DialogWalletDepositLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for dialog_wallet_deposit_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_DIALOGWALLETRECHARGELAY: {
        if ("layout/dialog_wallet_recharge_lay_0".equals(tag)) {
          return new DialogWalletRechargeLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for dialog_wallet_recharge_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_DIALOGWALLETVIPLAY: {
        if ("layout/dialog_wallet_vip_lay_0".equals(tag)) {
          return new DialogWalletVipLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for dialog_wallet_vip_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_FRAGMENTGIFTPAGELAY: {
        if ("layout/fragment_gift_page_lay_0".equals(tag)) {
          return new FragmentGiftPageLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for fragment_gift_page_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_FRAGMENTGIFTTAB: {
        if ("layout/fragment_gift_tab_0".equals(tag)) {
          return new FragmentGiftTabBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for fragment_gift_tab is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINDIALOGGIFTPANELLAY: {
        if ("layout/main_dialog_gift_panel_lay_0".equals(tag)) {
          return new MainDialogGiftPanelLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_dialog_gift_panel_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERITEMWALLETGRIDLAY: {
        if ("layout/user_item_wallet_grid_lay_0".equals(tag)) {
          return new UserItemWalletGridLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_item_wallet_grid_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERITEMWALLETLAY: {
        if ("layout/user_item_wallet_lay_0".equals(tag)) {
          return new UserItemWalletLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_item_wallet_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_USERITEMWALLETMIDDLEAGELAY: {
        if ("layout/user_item_wallet_middle_age_lay_0".equals(tag)) {
          return new UserItemWalletMiddleAgeLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_item_wallet_middle_age_lay is invalid. Received: ", tag);
        return null;
      }
      // Number 74 is the last case. A new layout numbered 75 to 100 would also be routed here by
      // getDataBinder, so its case would go in this switch.
      case  LAYOUT_USERITEMWALLETTONGCHENGLAY: {
        if ("layout/user_item_wallet_tongcheng_lay_0".equals(tag)) {
          return new UserItemWalletTongchengLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for user_item_wallet_tongcheng_lay is invalid. Received: ", tag);
        return null;
      }
    }
    // Numbers outside 51 to 74 end here with null. getDataBinder only sends 51 to 74, because the
    // lookup table holds no larger values.
    return null;
  }

  /**
   * This overload handles a binding over several root views. It looks up the local number and
   * checks the tag of the first view only. No group method is called from it, so it returns null
   * on every path, whatever the views and id are.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array skips all the checks, so views[0] is read only when at least one view
    // exists.
    if (views != null && views.length != 0) {
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      if (localizedLayoutId > 0) {
        // Only the first view's tag is read; the other views in the array are not examined.
        final Object tag = views[0].getTag();
        // A null tag calls ErrorUtil.fail. Unlike the single-view method, no return follows that
        // call, so control reaches the final return null either way.
        if (tag == null) {
          ErrorUtil.fail("view must have a tag");
        }
      }
    }
    return null;
  }

  /**
   * getLayoutId looks up a layout resource id from a tag string and gives 0 for a null or unknown
   * tag. For example, "layout/common_blank_0" gives R.layout.common_blank, which
   * INTERNAL_LAYOUT_ID_LOOKUP then maps to 3.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns early here. No null key is ever put in the map, so a lookup with null
    // would also have given 0 through the null check below.
    if (tag == null) {
      return 0;
    }
    // The map holds Integer values, so a key that is missing comes back as null, not as 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Null is turned into 0 before unboxing, because unboxing a null Integer would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the BR variable name for an id, or null when localId is outside 0 to 13, because
   * SparseArray.get returns null for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // For example, 13 gives "viewModel" and 0 gives "_all". The string is returned straight from
    // the table, with no further check.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * collectDependencies builds a new list on every call, in a fixed order: the base adapters
   * mapper first, then the mappers of the other libraries and modules. A caller can change the
   * returned list without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 13 equals the number of add calls below, so the list never has to grow. A new
    // dependency needs one more add, and past 13 the capacity is only a hint.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
    // Each add constructs a new mapper instance, and this class keeps none of them.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.contrarywind.view.DataBinderMapperImpl());
    result.add(new com.torletor.lib_base.DataBinderMapperImpl());
    result.add(new com.torletor.lib_http.DataBinderMapperImpl());
    result.add(new com.torletor.lib_logger.DataBinderMapperImpl());
    result.add(new com.torletor.lib_resources.DataBinderMapperImpl());
    result.add(new com.tencent.qcloud.tuicore.DataBinderMapperImpl());
    result.add(new com.torvavio.faceunity.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.paging.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from BR variable id to name. Id 0 is "_all", and ids 1 to 13 follow the sorted order of
   * the variable names.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 14 matches ids 0 to 13.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(14);

    static {
      // The ids are put in ascending order, so each SparseArray.put finds its place at the end of
      // the sorted keys and shifts nothing. If the same id were put twice, only the later name
      // would be kept.
      sKeys.put(0, "_all");
      sKeys.put(1, "binding");
      sKeys.put(2, "chooseLike");
      sKeys.put(3, "comments");
      sKeys.put(4, "isfood");
      sKeys.put(5, "item");
      sKeys.put(6, "likes");
      sKeys.put(7, "list");
      sKeys.put(8, "mContext");
      sKeys.put(9, "oldItem");
      sKeys.put(10, "open");
      sKeys.put(11, "position");
      sKeys.put(12, "select");
      sKeys.put(13, "viewModel");
    }
  }

  /**
   * InnerLayoutIdLookup maps each tag string to its layout resource id, the reverse of the tag
   * checks in the two group methods. getLayoutId is the only method in this class that reads it.
   */
  public static class InnerLayoutIdLookup {
    /**
     * HashMap(74) rounds its table up to 128 buckets, and with the default load factor of 0.75 it
     * resizes only past 96 entries. The 74 puts below therefore never cause a resize.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(74);

    static {
      // Each key must match a tag literal in the group methods, and each value must match a put in
      // INTERNAL_LAYOUT_ID_LOOKUP. For example, "layout/common_mvvm_0" gives R.layout.common_mvvm,
      // the outer table turns that into 56, (56 - 1) / 50 is 1, and createSecondGroupBinding
      // builds a CommonMvvmBindingImpl.
      sKeys.put("layout/act_item_login_bg_lay_0", com.torletor.lib_common.R.layout.act_item_login_bg_lay);
      sKeys.put("layout/common_act_chat_letter_lay_0", com.torletor.lib_common.R.layout.common_act_chat_letter_lay);
      sKeys.put("layout/common_blank_0", com.torletor.lib_common.R.layout.common_blank);
      sKeys.put("layout/common_content_pop_0", com.torletor.lib_common.R.layout.common_content_pop);
      sKeys.put("layout/common_dialog_accost_pop_0", com.torletor.lib_common.R.layout.common_dialog_accost_pop);
      sKeys.put("layout/common_dialog_av_call_lay_0", com.torletor.lib_common.R.layout.common_dialog_av_call_lay);
      sKeys.put("layout/common_dialog_comm_pick_lay_0", com.torletor.lib_common.R.layout.common_dialog_comm_pick_lay);
      sKeys.put("layout/common_dialog_dynamic_del_lay_0", com.torletor.lib_common.R.layout.common_dialog_dynamic_del_lay);
      sKeys.put("layout/common_dialog_dynamic_del_sheet_0", com.torletor.lib_common.R.layout.common_dialog_dynamic_del_sheet);
      sKeys.put("layout/common_dialog_fp_lay_0", com.torletor.lib_common.R.layout.common_dialog_fp_lay);
      sKeys.put("layout/common_dialog_fp_lay_legacy_0", com.torletor.lib_common.R.layout.common_dialog_fp_lay_legacy);
      sKeys.put("layout/common_dialog_gift_send_warm_tip_0", com.torletor.lib_common.R.layout.common_dialog_gift_send_warm_tip);
      sKeys.put("layout/common_dialog_inv_com_lay_0", com.torletor.lib_common.R.layout.common_dialog_inv_com_lay);
      sKeys.put("layout/common_dialog_inv_float_lay_0", com.torletor.lib_common.R.layout.common_dialog_inv_float_lay);
      sKeys.put("layout/common_dialog_invite_redpack_0", com.torletor.lib_common.R.layout.common_dialog_invite_redpack);
      sKeys.put("layout/common_dialog_invite_rules_lay_0", com.torletor.lib_common.R.layout.common_dialog_invite_rules_lay);
      sKeys.put("layout/common_dialog_invite_specifications_lay_0", com.torletor.lib_common.R.layout.common_dialog_invite_specifications_lay);
      sKeys.put("layout/common_dialog_lay_0", com.torletor.lib_common.R.layout.common_dialog_lay);
      sKeys.put("layout/common_dialog_lay1_0", com.torletor.lib_common.R.layout.common_dialog_lay1);
      sKeys.put("layout/common_dialog_lay4_0", com.torletor.lib_common.R.layout.common_dialog_lay4);
      sKeys.put("layout/common_dialog_more_lay_0", com.torletor.lib_common.R.layout.common_dialog_more_lay);
      sKeys.put("layout/common_dialog_more_menu_lay_0", com.torletor.lib_common.R.layout.common_dialog_more_menu_lay);
      sKeys.put("layout/common_dialog_photo_delete_confirm_0", com.torletor.lib_common.R.layout.common_dialog_photo_delete_confirm);
      sKeys.put("layout/common_dialog_rates_set_lay_0", com.torletor.lib_common.R.layout.common_dialog_rates_set_lay);
      sKeys.put("layout/common_dialog_real_name_pop_0", com.torletor.lib_common.R.layout.common_dialog_real_name_pop);
      sKeys.put("layout/common_dialog_realname_reverify_0", com.torletor.lib_common.R.layout.common_dialog_realname_reverify);
      sKeys.put("layout/common_dialog_rtc_notface_lay_0", com.torletor.lib_common.R.layout.common_dialog_rtc_notface_lay);
      sKeys.put("layout/common_dialog_rtc_warning_lay_0", com.torletor.lib_common.R.layout.common_dialog_rtc_warning_lay);
      sKeys.put("layout/common_dialog_rtc_warning_lay2_0", com.torletor.lib_common.R.layout.common_dialog_rtc_warning_lay2);
      sKeys.put("layout/common_dialog_rz_lay_0", com.torletor.lib_common.R.layout.common_dialog_rz_lay);
      sKeys.put("layout/common_dialog_send_gift_lay_0", com.torletor.lib_common.R.layout.common_dialog_send_gift_lay);
      sKeys.put("layout/common_dialog_share_lay_0", com.torletor.lib_common.R.layout.common_dialog_share_lay);
      sKeys.put("layout/common_dialog_sign_pop_0", com.torletor.lib_common.R.layout.common_dialog_sign_pop);
      sKeys.put("layout/common_dialog_sign_pop_v2_0", com.torletor.lib_common.R.layout.common_dialog_sign_pop_v2);
      sKeys.put("layout/common_dialog_sign_success_0", com.torletor.lib_common.R.layout.common_dialog_sign_success);
      sKeys.put("layout/common_dialog_sys_warning_lay_0", com.torletor.lib_common.R.layout.common_dialog_sys_warning_lay);
      sKeys.put("layout/common_dialog_task_success_0", com.torletor.lib_common.R.layout.common_dialog_task_success);
      sKeys.put("layout/common_dialog_tongcheng_week_rule_0", com.torletor.lib_common.R.layout.common_dialog_tongcheng_week_rule);
      sKeys.put("layout/common_dialog_unlock_member_lay_0", com.torletor.lib_common.R.layout.common_dialog_unlock_member_lay);
      sKeys.put("layout/common_dialog_user_stat_lay_0", com.torletor.lib_common.R.layout.common_dialog_user_stat_lay);
      sKeys.put("layout/common_dialog_video_warning_lay_0", com.torletor.lib_common.R.layout.common_dialog_video_warning_lay);
      sKeys.put("layout/common_dialog_wx_bind_0", com.torletor.lib_common.R.layout.common_dialog_wx_bind);
      sKeys.put("layout/common_empty_view_lay_0", com.torletor.lib_common.R.layout.common_empty_view_lay);
      sKeys.put("layout/common_frag_letter_record_lay_0", com.torletor.lib_common.R.layout.common_frag_letter_record_lay);
      sKeys.put("layout/common_frag_letter_send_lay_0", com.torletor.lib_common.R.layout.common_frag_letter_send_lay);
      sKeys.put("layout/common_item_dialog_accost_lay_0", com.torletor.lib_common.R.layout.common_item_dialog_accost_lay);
      sKeys.put("layout/common_item_dialog_comm_pick_lay_0", com.torletor.lib_common.R.layout.common_item_dialog_comm_pick_lay);
      sKeys.put("layout/common_item_dialog_menu_lay_0", com.torletor.lib_common.R.layout.common_item_dialog_menu_lay);
      sKeys.put("layout/common_item_dialog_rates_set_lay_0", com.torletor.lib_common.R.layout.common_item_dialog_rates_set_lay);
      sKeys.put("layout/common_item_dialog_reason_lay_0", com.torletor.lib_common.R.layout.common_item_dialog_reason_lay);
      sKeys.put("layout/common_item_recharge_amount_option_0", com.torletor.lib_common.R.layout.common_item_recharge_amount_option);
      sKeys.put("layout/common_item_report_image_lay_0", com.torletor.lib_common.R.layout.common_item_report_image_lay);
      sKeys.put("layout/common_item_sign_in_0", com.torletor.lib_common.R.layout.common_item_sign_in);
      sKeys.put("layout/common_item_sign_in2_0", com.torletor.lib_common.R.layout.common_item_sign_in2);
      sKeys.put("layout/common_item_update_app_text_0", com.torletor.lib_common.R.layout.common_item_update_app_text);
      sKeys.put("layout/common_mvvm_0", com.torletor.lib_common.R.layout.common_mvvm);
      sKeys.put("layout/commone_head_item_0", com.torletor.lib_common.R.layout.commone_head_item);
      sKeys.put("layout/dialog_daily_recharge_lay_0", com.torletor.lib_common.R.layout.dialog_daily_recharge_lay);
      sKeys.put("layout/dialog_deposit_commit_phone_lay_0", com.torletor.lib_common.R.layout.dialog_deposit_commit_phone_lay);
      sKeys.put("layout/dialog_deposit_cpmmit_check_lay_0", com.torletor.lib_common.R.layout.dialog_deposit_cpmmit_check_lay);
      sKeys.put("layout/dialog_first_recharge_lay_0", com.torletor.lib_common.R.layout.dialog_first_recharge_lay);
      sKeys.put("layout/dialog_first_recharge_success_lay_0", com.torletor.lib_common.R.layout.dialog_first_recharge_success_lay);
      sKeys.put("layout/dialog_report_lay_0", com.torletor.lib_common.R.layout.dialog_report_lay);
      sKeys.put("layout/dialog_wallet_deposit_check_lay_0", com.torletor.lib_common.R.layout.dialog_wallet_deposit_check_lay);
      sKeys.put("layout/dialog_wallet_deposit_lay_0", com.torletor.lib_common.R.layout.dialog_wallet_deposit_lay);
      sKeys.put("layout/dialog_wallet_recharge_lay_0", com.torletor.lib_common.R.layout.dialog_wallet_recharge_lay);
      sKeys.put("layout/dialog_wallet_vip_lay_0", com.torletor.lib_common.R.layout.dialog_wallet_vip_lay);
      sKeys.put("layout/fragment_gift_page_lay_0", com.torletor.lib_common.R.layout.fragment_gift_page_lay);
      sKeys.put("layout/fragment_gift_tab_0", com.torletor.lib_common.R.layout.fragment_gift_tab);
      sKeys.put("layout/main_dialog_gift_panel_lay_0", com.torletor.lib_common.R.layout.main_dialog_gift_panel_lay);
      sKeys.put("layout/user_item_wallet_grid_lay_0", com.torletor.lib_common.R.layout.user_item_wallet_grid_lay);
      sKeys.put("layout/user_item_wallet_lay_0", com.torletor.lib_common.R.layout.user_item_wallet_lay);
      sKeys.put("layout/user_item_wallet_middle_age_lay_0", com.torletor.lib_common.R.layout.user_item_wallet_middle_age_lay);
      // HashMap.put replaces the value for an existing key without any signal, so a repeated tag
      // string would keep only the last resource id put for it.
      sKeys.put("layout/user_item_wallet_tongcheng_lay_0", com.torletor.lib_common.R.layout.user_item_wallet_tongcheng_lay);
    }
  }
}
