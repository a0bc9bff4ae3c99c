/*
 * Resolves Android layout resource ids and view tags to the binding classes of this module's 93
 * bound layouts, and maps binding-variable ids to their names. A layout id passes through
 * INTERNAL_LAYOUT_ID_LOOKUP to a dense internal id from 1 to 93. getDataBinder then picks one of
 * two switch helpers from that id, and the chosen helper checks the root view's tag string before
 * it constructs the matching binding. InnerLayoutIdLookup holds the reverse path from tag string
 * to layout id, and InnerBrLookup holds names for variable ids 0 to 13. All tables are static and
 * filled in static initializers, and nothing in this class writes to them afterwards;
 * collectDependencies returns the mappers of other modules and libraries.
 */
package com.torletor.module_main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.databinding.ActHomeActivityBindingImpl;
import com.torletor.module_main.databinding.DialogChatCalloffLayBindingImpl;
import com.torletor.module_main.databinding.DialogStatusSelectionBindingImpl;
import com.torletor.module_main.databinding.DynaFragDynamicLayBindingImpl;
import com.torletor.module_main.databinding.DynaItemDynamicImageItemLayBindingImpl;
import com.torletor.module_main.databinding.DynaItemDynamicItem1BindingImpl;
import com.torletor.module_main.databinding.DynaItemDynamicItemLayBindingImpl;
import com.torletor.module_main.databinding.DynaItemDynamicMoreImgLayBindingImpl;
import com.torletor.module_main.databinding.DynaItemDynamicPersonalItemLayBindingImpl;
import com.torletor.module_main.databinding.DynaItemDynamicSingleImgLayBindingImpl;
import com.torletor.module_main.databinding.FragHomeVideoTabLayBindingImpl;
import com.torletor.module_main.databinding.FragLayHomeBindingImpl;
import com.torletor.module_main.databinding.FragLayHomeChildBindingImpl;
import com.torletor.module_main.databinding.FragLayHomeFirstBindingImpl;
import com.torletor.module_main.databinding.FragLayHomeItem2BindingImpl;
import com.torletor.module_main.databinding.FragLayHomeItemBindingImpl;
import com.torletor.module_main.databinding.FragLayHomeNewItemBindingImpl;
import com.torletor.module_main.databinding.FragLayHomeVideoDatingItemBindingImpl;
import com.torletor.module_main.databinding.FragLayMessageBindingImpl;
import com.torletor.module_main.databinding.FragLayMineBindingImpl;
import com.torletor.module_main.databinding.FragLaySpeedGrabListBindingImpl;
import com.torletor.module_main.databinding.FragLaySquareBindingImpl;
import com.torletor.module_main.databinding.FragLaySquareItemBindingImpl;
import com.torletor.module_main.databinding.FragLayStubCallBindingImpl;
import com.torletor.module_main.databinding.FragLayStubMessageBindingImpl;
import com.torletor.module_main.databinding.FragLayStubQmdBindingImpl;
import com.torletor.module_main.databinding.FragLayStubSquareBindingImpl;
import com.torletor.module_main.databinding.FragRecommendLayBindingImpl;
import com.torletor.module_main.databinding.FragStoryMeetingHomeBindingImpl;
import com.torletor.module_main.databinding.FragmentSwapCenterBindingImpl;
import com.torletor.module_main.databinding.HomeActSearchLayBindingImpl;
import com.torletor.module_main.databinding.ItemChildHomeHeadLayBindingImpl;
import com.torletor.module_main.databinding.ItemLayHomeChildHeadBindingImpl;
import com.torletor.module_main.databinding.ItemLayHomeToutiaoBindingImpl;
import com.torletor.module_main.databinding.ItemLayRecommendUserBindingImpl;
import com.torletor.module_main.databinding.ItemMianmianHomeRecommendBindingImpl;
import com.torletor.module_main.databinding.ItemSquareDynaBlankBindingImpl;
import com.torletor.module_main.databinding.MainActCenterTaskLayBindingImpl;
import com.torletor.module_main.databinding.MainActCreditRulesLayBindingImpl;
import com.torletor.module_main.databinding.MainActCreditScoreLayBindingImpl;
import com.torletor.module_main.databinding.MainActDynaDetailsLayBindingImpl;
import com.torletor.module_main.databinding.MainActDynaInteractLayBindingImpl;
import com.torletor.module_main.databinding.MainActDynaSubLayBindingImpl;
import com.torletor.module_main.databinding.MainActDynamicIssuedLayBindingImpl;
import com.torletor.module_main.databinding.MainActDynamicMoreRemarkLayBindingImpl;
import com.torletor.module_main.databinding.MainActHelpDetailsLayBindingImpl;
import com.torletor.module_main.databinding.MainActHelpLayBindingImpl;
import com.torletor.module_main.databinding.MainActInviteLayBindingImpl;
import com.torletor.module_main.databinding.MainActMyDataLayBindingImpl;
import com.torletor.module_main.databinding.MainActMyDynamicLayBindingImpl;
import com.torletor.module_main.databinding.MainActRecentChatLayBindingImpl;
import com.torletor.module_main.databinding.MainActReportRecordLayBindingImpl;
import com.torletor.module_main.databinding.MainActRtcEvaluateLayBindingImpl;
import com.torletor.module_main.databinding.MainActSecurityCenterLayBindingImpl;
import com.torletor.module_main.databinding.MainActSpeedDatLayBindingImpl;
import com.torletor.module_main.databinding.MainActSpeedGrabListLayBindingImpl;
import com.torletor.module_main.databinding.MainActStoryMeetingPlayerLayBindingImpl;
import com.torletor.module_main.databinding.MainActStoryMeetingRecentLayBindingImpl;
import com.torletor.module_main.databinding.MainActSwapLayBindingImpl;
import com.torletor.module_main.databinding.MainActSystemMsgLayBindingImpl;
import com.torletor.module_main.databinding.MainActTeenagersLayoutBindingImpl;
import com.torletor.module_main.databinding.MainActTeenagersPwdBindingImpl;
import com.torletor.module_main.databinding.MainActTvSetLayBindingImpl;
import com.torletor.module_main.databinding.MainActVideoShowLayBindingImpl;
import com.torletor.module_main.databinding.MainDialogUserDetainerLayBindingImpl;
import com.torletor.module_main.databinding.MainDialogUserRecommendLayBindingImpl;
import com.torletor.module_main.databinding.MainFragInviteListLayBindingImpl;
import com.torletor.module_main.databinding.MainFragInviteRuleLayBindingImpl;
import com.torletor.module_main.databinding.MainFragInviteYieldLayBindingImpl;
import com.torletor.module_main.databinding.MainItemCenterTaskBoxLayBindingImpl;
import com.torletor.module_main.databinding.MainItemDynamicHtLay2BindingImpl;
import com.torletor.module_main.databinding.MainItemDynamicHtLayBindingImpl;
import com.torletor.module_main.databinding.MainItemDynamicImageLayBindingImpl;
import com.torletor.module_main.databinding.MainItemDynamicInteractMsgLayBindingImpl;
import com.torletor.module_main.databinding.MainItemHomeMatingBannerLayBindingImpl;
import com.torletor.module_main.databinding.MainItemHomeTvLayBindingImpl;
import com.torletor.module_main.databinding.MainItemInviteUserLayBindingImpl;
import com.torletor.module_main.databinding.MainItemRecentChatUserBindingImpl;
import com.torletor.module_main.databinding.MainItemReconnendUserLayBindingImpl;
import com.torletor.module_main.databinding.MainItemReconnendUserTopLayBindingImpl;
import com.torletor.module_main.databinding.MainItemRemarkLay1BindingImpl;
import com.torletor.module_main.databinding.MainItemRemarkLay2BindingImpl;
import com.torletor.module_main.databinding.MainItemRemarkLay3BindingImpl;
import com.torletor.module_main.databinding.MainItemRtcEvaluateLayBindingImpl;
import com.torletor.module_main.databinding.MainItemSwapLay2BindingImpl;
import com.torletor.module_main.databinding.MainItemSwapLayBindingImpl;
import com.torletor.module_main.databinding.MainItemSystemMsgLayBindingImpl;
import com.torletor.module_main.databinding.MainItemTaskCenterLayBindingImpl;
import com.torletor.module_main.databinding.MainItemTaskCenterLayFemaleBindingImpl;
import com.torletor.module_main.databinding.MainItemTopHeadLayBindingImpl;
import com.torletor.module_main.databinding.MainItemVideoShowPageBindingImpl;
import com.torletor.module_main.databinding.SearchRecommendItemBindingImpl;
import com.torletor.module_main.databinding.SearchResultItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ErrorUtil;
import unnamed.InvalidTagReporter;

/**
 * Serves the framework's mapper lookups for this module's own layouts and variables by overriding
 * the DataBinderMapper methods getDataBinder (twice), getLayoutId, convertBrIdToString and
 * collectDependencies. A layout id, tag or variable id that is absent from its tables yields null
 * or 0 here. The class holds no instance state: every method reads only the static tables, so
 * every instance behaves the same.
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  
  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold, and getDataBinder treats 0 as meaning the layout is not part of this module. No real
   * layout may therefore map to 0. Each constant is used in three places that must agree: the
   * static lookup block, one case of a switch helper, and the 50-wide split in getDataBinder. The
   * ids run without gaps from 1 to 93.
   */
  public static final int LAYOUT_ACTHOMEACTIVITY = 1;
  
  public static final int LAYOUT_DIALOGCHATCALLOFFLAY = 2;
  
  public static final int LAYOUT_DIALOGSTATUSSELECTION = 3;
  
  public static final int LAYOUT_DYNAFRAGDYNAMICLAY = 4;
  
  public static final int LAYOUT_DYNAITEMDYNAMICIMAGEITEMLAY = 5;
  
  /**
   * The layout name itself ends in _1, as in dyna_item_dynamic_item_1. Its expected tag is
   * therefore layout/dyna_item_dynamic_item_1_0, and only the final _0 is the suffix that every
   * tag in this class carries.
   */
  public static final int LAYOUT_DYNAITEMDYNAMICITEM1 = 6;
  
  public static final int LAYOUT_DYNAITEMDYNAMICITEMLAY = 7;
  
  public static final int LAYOUT_DYNAITEMDYNAMICMOREIMGLAY = 8;
  
  public static final int LAYOUT_DYNAITEMDYNAMICPERSONALITEMLAY = 9;
  
  public static final int LAYOUT_DYNAITEMDYNAMICSINGLEIMGLAY = 10;
  
  public static final int LAYOUT_FRAGHOMEVIDEOTABLAY = 11;
  
  public static final int LAYOUT_FRAGLAYHOME = 12;
  
  public static final int LAYOUT_FRAGLAYHOMECHILD = 13;
  
  public static final int LAYOUT_FRAGLAYHOMEFIRST = 14;
  
  /**
   * Sorts just before frag_lay_home_item2 (16) because its name is a prefix of that one. The two
   * are separate layouts with separate tags and binding classes, so their ids must not be swapped.
   */
  public static final int LAYOUT_FRAGLAYHOMEITEM = 15;
  
  public static final int LAYOUT_FRAGLAYHOMEITEM2 = 16;
  
  public static final int LAYOUT_FRAGLAYHOMENEWITEM = 17;
  
  public static final int LAYOUT_FRAGLAYHOMEVIDEODATINGITEM = 18;
  
  /**
   * Not the same layout as frag_lay_stub_message (25). Each has its own tag string and binding
   * class, and only the internal id ties a resource id to the right case.
   */
  public static final int LAYOUT_FRAGLAYMESSAGE = 19;
  
  public static final int LAYOUT_FRAGLAYMINE = 20;
  
  public static final int LAYOUT_FRAGLAYSPEEDGRABLIST = 21;
  
  public static final int LAYOUT_FRAGLAYSQUARE = 22;
  
  public static final int LAYOUT_FRAGLAYSQUAREITEM = 23;
  
  public static final int LAYOUT_FRAGLAYSTUBCALL = 24;
  
  public static final int LAYOUT_FRAGLAYSTUBMESSAGE = 25;
  
  public static final int LAYOUT_FRAGLAYSTUBQMD = 26;
  
  public static final int LAYOUT_FRAGLAYSTUBSQUARE = 27;
  
  public static final int LAYOUT_FRAGRECOMMENDLAY = 28;
  
  public static final int LAYOUT_FRAGSTORYMEETINGHOME = 29;
  
  /**
   * fragment_swap_center sorts after every frag_ name because '_' precedes 'm'. Its longer prefix
   * appears exactly this way in its R.layout name, its tag string and its binding class name, and
   * all three must match the layout file.
   */
  public static final int LAYOUT_FRAGMENTSWAPCENTER = 30;
  
  public static final int LAYOUT_HOMEACTSEARCHLAY = 31;
  
  /**
   * item_child_home_head_lay and item_lay_home_child_head (33) use similar words but are distinct
   * layouts. If their ids were exchanged in the lookup block, getDataBinder would try to build one
   * binding on the other's view, and the tag check would then reject it with null.
   */
  public static final int LAYOUT_ITEMCHILDHOMEHEADLAY = 32;
  
  public static final int LAYOUT_ITEMLAYHOMECHILDHEAD = 33;
  
  public static final int LAYOUT_ITEMLAYHOMETOUTIAO = 34;
  
  public static final int LAYOUT_ITEMLAYRECOMMENDUSER = 35;
  
  public static final int LAYOUT_ITEMMIANMIANHOMERECOMMEND = 36;
  
  public static final int LAYOUT_ITEMSQUAREDYNABLANK = 37;
  
  public static final int LAYOUT_MAINACTCENTERTASKLAY = 38;
  
  public static final int LAYOUT_MAINACTCREDITRULESLAY = 39;
  
  public static final int LAYOUT_MAINACTCREDITSCORELAY = 40;
  
  public static final int LAYOUT_MAINACTDYNADETAILSLAY = 41;
  
  public static final int LAYOUT_MAINACTDYNAINTERACTLAY = 42;
  
  public static final int LAYOUT_MAINACTDYNASUBLAY = 43;
  
  public static final int LAYOUT_MAINACTDYNAMICISSUEDLAY = 44;
  
  public static final int LAYOUT_MAINACTDYNAMICMOREREMARKLAY = 45;
  
  public static final int LAYOUT_MAINACTHELPDETAILSLAY = 46;
  
  public static final int LAYOUT_MAINACTHELPLAY = 47;
  
  public static final int LAYOUT_MAINACTINVITELAY = 48;
  
  public static final int LAYOUT_MAINACTMYDATALAY = 49;
  
  /**
   * Id 50 is the last one handled by internalGetViewDataBinding0, since (50 - 1) / 50 = 0. An id
   * that crosses this boundary after renumbering must also have its case moved to the other
   * helper, or that helper's switch finds no case and returns null.
   */
  public static final int LAYOUT_MAINACTMYDYNAMICLAY = 50;
  
  /**
   * The first id served by internalGetViewDataBinding1, since (51 - 1) / 50 = 1. Every id from
   * here to 93 must have its case in that second helper, not the first.
   */
  public static final int LAYOUT_MAINACTRECENTCHATLAY = 51;
  
  public static final int LAYOUT_MAINACTREPORTRECORDLAY = 52;
  
  public static final int LAYOUT_MAINACTRTCEVALUATELAY = 53;
  
  public static final int LAYOUT_MAINACTSECURITYCENTERLAY = 54;
  
  public static final int LAYOUT_MAINACTSPEEDDATLAY = 55;
  
  public static final int LAYOUT_MAINACTSPEEDGRABLISTLAY = 56;
  
  public static final int LAYOUT_MAINACTSTORYMEETINGPLAYERLAY = 57;
  
  public static final int LAYOUT_MAINACTSTORYMEETINGRECENTLAY = 58;
  
  public static final int LAYOUT_MAINACTSWAPLAY = 59;
  
  public static final int LAYOUT_MAINACTSYSTEMMSGLAY = 60;
  
  public static final int LAYOUT_MAINACTTEENAGERSLAYOUT = 61;
  
  public static final int LAYOUT_MAINACTTEENAGERSPWD = 62;
  
  public static final int LAYOUT_MAINACTTVSETLAY = 63;
  
  public static final int LAYOUT_MAINACTVIDEOSHOWLAY = 64;
  
  public static final int LAYOUT_MAINDIALOGUSERDETAINERLAY = 65;
  
  public static final int LAYOUT_MAINDIALOGUSERRECOMMENDLAY = 66;
  
  public static final int LAYOUT_MAINFRAGINVITELISTLAY = 67;
  
  public static final int LAYOUT_MAINFRAGINVITERULELAY = 68;
  
  public static final int LAYOUT_MAINFRAGINVITEYIELDLAY = 69;
  
  public static final int LAYOUT_MAINITEMCENTERTASKBOXLAY = 70;
  
  /**
   * main_item_dynamic_ht_lay (71) and main_item_dynamic_ht_lay2 (72) are consecutive but
   * independent entries. Each has its own put in both lookup tables and its own case in
   * internalGetViewDataBinding1.
   */
  public static final int LAYOUT_MAINITEMDYNAMICHTLAY = 71;
  
  public static final int LAYOUT_MAINITEMDYNAMICHTLAY2 = 72;
  
  public static final int LAYOUT_MAINITEMDYNAMICIMAGELAY = 73;
  
  public static final int LAYOUT_MAINITEMDYNAMICINTERACTMSGLAY = 74;
  
  public static final int LAYOUT_MAINITEMHOMEMATINGBANNERLAY = 75;
  
  public static final int LAYOUT_MAINITEMHOMETVLAY = 76;
  
  public static final int LAYOUT_MAINITEMINVITEUSERLAY = 77;
  
  public static final int LAYOUT_MAINITEMRECENTCHATUSER = 78;
  
  public static final int LAYOUT_MAINITEMRECONNENDUSERLAY = 79;
  
  public static final int LAYOUT_MAINITEMRECONNENDUSERTOPLAY = 80;
  
  public static final int LAYOUT_MAINITEMREMARKLAY1 = 81;
  
  public static final int LAYOUT_MAINITEMREMARKLAY2 = 82;
  
  public static final int LAYOUT_MAINITEMREMARKLAY3 = 83;
  
  public static final int LAYOUT_MAINITEMRTCEVALUATELAY = 84;
  
  public static final int LAYOUT_MAINITEMSWAPLAY = 85;
  
  public static final int LAYOUT_MAINITEMSWAPLAY2 = 86;
  
  public static final int LAYOUT_MAINITEMSYSTEMMSGLAY = 87;
  
  public static final int LAYOUT_MAINITEMTASKCENTERLAY = 88;
  
  /**
   * A separate layout from main_item_task_center_lay (88), with its own tag ending in
   * _lay_female_0. Nothing here chooses between the two. A caller asks for one layout id or the
   * other, and this mapper only resolves the id it receives.
   */
  public static final int LAYOUT_MAINITEMTASKCENTERLAYFEMALE = 89;
  
  public static final int LAYOUT_MAINITEMTOPHEADLAY = 90;
  
  public static final int LAYOUT_MAINITEMVIDEOSHOWPAGE = 91;
  
  public static final int LAYOUT_SEARCHRECOMMENDITEM = 92;
  
  /**
   * The highest internal id. It matches the initial capacity 93 of both INTERNAL_LAYOUT_ID_LOOKUP
   * and InnerLayoutIdLookup, and it keeps methodIndex at or below (93 - 1) / 50 = 1. An id of 101
   * or more would give index 2, which getDataBinder has no case for, so it would return null.
   */
  public static final int LAYOUT_SEARCHRESULTITEM = 93;
  
  /**
   * Maps a layout resource id (an R.layout value) to the dense internal id. SparseIntArray keeps
   * its keys sorted and finds them by binary search, so a lookup costs O(log n) over 93 entries.
   * The initial capacity equals the entry count, so the static block never has to grow the arrays.
   * A missing key returns 0. The field is public and mutable, but in this class only the static
   * block writes to it.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(93);
  
  static {
    // The static block runs once, when the class is initialized, so the table is full before any
    // method can read it. A key put twice would keep only the later value, so each R.layout id
    // must appear once. The left side is the resource id assigned by the Android build; the right
    // side is the 1..93 id that chooses a switch case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.act_home_activity, LAYOUT_ACTHOMEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.dialog_chat_calloff_lay, LAYOUT_DIALOGCHATCALLOFFLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.dialog_status_selection, LAYOUT_DIALOGSTATUSSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.dyna_frag_dynamic_lay, LAYOUT_DYNAFRAGDYNAMICLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.dyna_item_dynamic_image_item_lay, LAYOUT_DYNAITEMDYNAMICIMAGEITEMLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.dyna_item_dynamic_item_1, LAYOUT_DYNAITEMDYNAMICITEM1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.dyna_item_dynamic_item_lay, LAYOUT_DYNAITEMDYNAMICITEMLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.dyna_item_dynamic_more_img_lay, LAYOUT_DYNAITEMDYNAMICMOREIMGLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.dyna_item_dynamic_personal_item_lay, LAYOUT_DYNAITEMDYNAMICPERSONALITEMLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.dyna_item_dynamic_single_img_lay, LAYOUT_DYNAITEMDYNAMICSINGLEIMGLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.frag_home_video_tab_lay, LAYOUT_FRAGHOMEVIDEOTABLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.frag_lay_home, LAYOUT_FRAGLAYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.frag_lay_home_child, LAYOUT_FRAGLAYHOMECHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.frag_lay_home_first, LAYOUT_FRAGLAYHOMEFIRST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.frag_lay_home_item, LAYOUT_FRAGLAYHOMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.frag_lay_home_item2, LAYOUT_FRAGLAYHOMEITEM2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.frag_lay_home_new_item, LAYOUT_FRAGLAYHOMENEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.frag_lay_home_video_dating_item, LAYOUT_FRAGLAYHOMEVIDEODATINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.frag_lay_message, LAYOUT_FRAGLAYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.frag_lay_mine, LAYOUT_FRAGLAYMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.frag_lay_speed_grab_list, LAYOUT_FRAGLAYSPEEDGRABLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.frag_lay_square, LAYOUT_FRAGLAYSQUARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.frag_lay_square_item, LAYOUT_FRAGLAYSQUAREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.frag_lay_stub_call, LAYOUT_FRAGLAYSTUBCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.frag_lay_stub_message, LAYOUT_FRAGLAYSTUBMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.frag_lay_stub_qmd, LAYOUT_FRAGLAYSTUBQMD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.frag_lay_stub_square, LAYOUT_FRAGLAYSTUBSQUARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.frag_recommend_lay, LAYOUT_FRAGRECOMMENDLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.frag_story_meeting_home, LAYOUT_FRAGSTORYMEETINGHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.fragment_swap_center, LAYOUT_FRAGMENTSWAPCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.home_act_search_lay, LAYOUT_HOMEACTSEARCHLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.item_child_home_head_lay, LAYOUT_ITEMCHILDHOMEHEADLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.item_lay_home_child_head, LAYOUT_ITEMLAYHOMECHILDHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.item_lay_home_toutiao, LAYOUT_ITEMLAYHOMETOUTIAO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.item_lay_recommend_user, LAYOUT_ITEMLAYRECOMMENDUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.item_mianmian_home_recommend, LAYOUT_ITEMMIANMIANHOMERECOMMEND);
    // Each row pairs R.layout.<name> with the constant built from the same name without
    // underscores. This row, for example, links item_square_dyna_blank to 37, and 37 later selects
    // the matching case in internalGetViewDataBinding0 through (37 - 1) / 50 = 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.item_square_dyna_blank, LAYOUT_ITEMSQUAREDYNABLANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_act_center_task_lay, LAYOUT_MAINACTCENTERTASKLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_act_credit_rules_lay, LAYOUT_MAINACTCREDITRULESLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_act_credit_score_lay, LAYOUT_MAINACTCREDITSCORELAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_act_dyna_details_lay, LAYOUT_MAINACTDYNADETAILSLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_act_dyna_interact_lay, LAYOUT_MAINACTDYNAINTERACTLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_act_dyna_sub_lay, LAYOUT_MAINACTDYNASUBLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_act_dynamic_issued_lay, LAYOUT_MAINACTDYNAMICISSUEDLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_act_dynamic_more_remark_lay, LAYOUT_MAINACTDYNAMICMOREREMARKLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_act_help_details_lay, LAYOUT_MAINACTHELPDETAILSLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_act_help_lay, LAYOUT_MAINACTHELPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_act_invite_lay, LAYOUT_MAINACTINVITELAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_act_my_data_lay, LAYOUT_MAINACTMYDATALAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_act_my_dynamic_lay, LAYOUT_MAINACTMYDYNAMICLAY);
    // The first row whose internal id (51) is routed to internalGetViewDataBinding1.
    // SparseIntArray sorts keys itself, so put order does not affect lookups. Keeping the rows in
    // id order only makes the split at 50 easy to check by eye.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_act_recent_chat_lay, LAYOUT_MAINACTRECENTCHATLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_act_report_record_lay, LAYOUT_MAINACTREPORTRECORDLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_act_rtc_evaluate_lay, LAYOUT_MAINACTRTCEVALUATELAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_act_security_center_lay, LAYOUT_MAINACTSECURITYCENTERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_act_speed_dat_lay, LAYOUT_MAINACTSPEEDDATLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_act_speed_grab_list_lay, LAYOUT_MAINACTSPEEDGRABLISTLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_act_story_meeting_player_lay, LAYOUT_MAINACTSTORYMEETINGPLAYERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_act_story_meeting_recent_lay, LAYOUT_MAINACTSTORYMEETINGRECENTLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_act_swap_lay, LAYOUT_MAINACTSWAPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_act_system_msg_lay, LAYOUT_MAINACTSYSTEMMSGLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_act_teenagers_layout, LAYOUT_MAINACTTEENAGERSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_act_teenagers_pwd, LAYOUT_MAINACTTEENAGERSPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_act_tv_set_lay, LAYOUT_MAINACTTVSETLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_act_video_show_lay, LAYOUT_MAINACTVIDEOSHOWLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_dialog_user_detainer_lay, LAYOUT_MAINDIALOGUSERDETAINERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_dialog_user_recommend_lay, LAYOUT_MAINDIALOGUSERRECOMMENDLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_frag_invite_list_lay, LAYOUT_MAINFRAGINVITELISTLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_frag_invite_rule_lay, LAYOUT_MAINFRAGINVITERULELAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_frag_invite_yield_lay, LAYOUT_MAINFRAGINVITEYIELDLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_item_center_task_box_lay, LAYOUT_MAINITEMCENTERTASKBOXLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_item_dynamic_ht_lay, LAYOUT_MAINITEMDYNAMICHTLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_item_dynamic_ht_lay2, LAYOUT_MAINITEMDYNAMICHTLAY2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_item_dynamic_image_lay, LAYOUT_MAINITEMDYNAMICIMAGELAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_item_dynamic_interact_msg_lay, LAYOUT_MAINITEMDYNAMICINTERACTMSGLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_item_home_mating_banner_lay, LAYOUT_MAINITEMHOMEMATINGBANNERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_item_home_tv_lay, LAYOUT_MAINITEMHOMETVLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_item_invite_user_lay, LAYOUT_MAINITEMINVITEUSERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_item_recent_chat_user, LAYOUT_MAINITEMRECENTCHATUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_item_reconnend_user_lay, LAYOUT_MAINITEMRECONNENDUSERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_item_reconnend_user_top_lay, LAYOUT_MAINITEMRECONNENDUSERTOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_item_remark_lay1, LAYOUT_MAINITEMREMARKLAY1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_item_remark_lay2, LAYOUT_MAINITEMREMARKLAY2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_item_remark_lay3, LAYOUT_MAINITEMREMARKLAY3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_item_rtc_evaluate_lay, LAYOUT_MAINITEMRTCEVALUATELAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_item_swap_lay, LAYOUT_MAINITEMSWAPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_item_swap_lay2, LAYOUT_MAINITEMSWAPLAY2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_item_system_msg_lay, LAYOUT_MAINITEMSYSTEMMSGLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_item_task_center_lay, LAYOUT_MAINITEMTASKCENTERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_item_task_center_lay_female, LAYOUT_MAINITEMTASKCENTERLAYFEMALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_item_top_head_lay, LAYOUT_MAINITEMTOPHEADLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.main_item_video_show_page, LAYOUT_MAINITEMVIDEOSHOWPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.search_recommend_item, LAYOUT_SEARCHRECOMMENDITEM);
    // The last of 93 puts. After it, the number of keys equals the capacity the table was created
    // with, and every constant from 1 to 93 has exactly one resource id mapped to it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torletor.module_main.R.layout.search_result_item, LAYOUT_SEARCHRESULTITEM);
  }
  
  /**
   * Handles internal ids 1 through 50 and is reached only from getDataBinder, after the tag has
   * been checked for null. Each case calls equals on the expected string literal with the view's
   * tag as the argument, so a tag of another type never matches. On a match the case builds the
   * binding from the component and root view; otherwise it reports the mismatch and returns null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The switch is on the internal id, not on the R.layout id. Passing a raw resource id here
    // would not select the intended case, because the cases are the constants 1..50 and not
    // resource values.
    switch(internalId) {
      case  LAYOUT_ACTHOMEACTIVITY: {
        // Tags have the form layout/<layout name>_0. A view inflated from a different layout fails
        // this test even though its layout id was found, and so does a view whose tag was replaced
        // after inflation. Calling equals on the literal also keeps this line from throwing on a
        // null tag.
        if ("layout/act_home_activity_0".equals(tag)) {
          // A new binding object is built on every matching call, and this method caches nothing.
          // Two calls for the same view and layout therefore return two distinct instances.
          return new ActHomeActivityBindingImpl(component, view);
        }
        // The layout name and the received tag are passed to InvalidTagReporter.report, and this
        // case then returns null. getDataBinder hands that null straight back to its caller, so a
        // rejected tag shows up upstream as a null binding.
        InvalidTagReporter.report("The tag for act_home_activity is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_DIALOGCHATCALLOFFLAY: {
        if ("layout/dialog_chat_calloff_lay_0".equals(tag)) {
          return new DialogChatCalloffLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for dialog_chat_calloff_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_DIALOGSTATUSSELECTION: {
        if ("layout/dialog_status_selection_0".equals(tag)) {
          return new DialogStatusSelectionBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for dialog_status_selection is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_DYNAFRAGDYNAMICLAY: {
        if ("layout/dyna_frag_dynamic_lay_0".equals(tag)) {
          return new DynaFragDynamicLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for dyna_frag_dynamic_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_DYNAITEMDYNAMICIMAGEITEMLAY: {
        if ("layout/dyna_item_dynamic_image_item_lay_0".equals(tag)) {
          return new DynaItemDynamicImageItemLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for dyna_item_dynamic_image_item_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_DYNAITEMDYNAMICITEM1: {
        // The expected string keeps the layout's own trailing _1 before the common _0 suffix.
        // Dropping either part would make every view of this layout fail the check.
        if ("layout/dyna_item_dynamic_item_1_0".equals(tag)) {
          return new DynaItemDynamicItem1BindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for dyna_item_dynamic_item_1 is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_DYNAITEMDYNAMICITEMLAY: {
        if ("layout/dyna_item_dynamic_item_lay_0".equals(tag)) {
          return new DynaItemDynamicItemLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for dyna_item_dynamic_item_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_DYNAITEMDYNAMICMOREIMGLAY: {
        if ("layout/dyna_item_dynamic_more_img_lay_0".equals(tag)) {
          return new DynaItemDynamicMoreImgLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for dyna_item_dynamic_more_img_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_DYNAITEMDYNAMICPERSONALITEMLAY: {
        if ("layout/dyna_item_dynamic_personal_item_lay_0".equals(tag)) {
          return new DynaItemDynamicPersonalItemLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for dyna_item_dynamic_personal_item_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_DYNAITEMDYNAMICSINGLEIMGLAY: {
        if ("layout/dyna_item_dynamic_single_img_lay_0".equals(tag)) {
          return new DynaItemDynamicSingleImgLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for dyna_item_dynamic_single_img_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_FRAGHOMEVIDEOTABLAY: {
        if ("layout/frag_home_video_tab_lay_0".equals(tag)) {
          return new FragHomeVideoTabLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for frag_home_video_tab_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_FRAGLAYHOME: {
        if ("layout/frag_lay_home_0".equals(tag)) {
          return new FragLayHomeBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for frag_lay_home is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_FRAGLAYHOMECHILD: {
        if ("layout/frag_lay_home_child_0".equals(tag)) {
          return new FragLayHomeChildBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for frag_lay_home_child is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_FRAGLAYHOMEFIRST: {
        if ("layout/frag_lay_home_first_0".equals(tag)) {
          return new FragLayHomeFirstBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for frag_lay_home_first is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_FRAGLAYHOMEITEM: {
        if ("layout/frag_lay_home_item_0".equals(tag)) {
          return new FragLayHomeItemBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for frag_lay_home_item is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_FRAGLAYHOMEITEM2: {
        // Expects frag_lay_home_item2_0 and not frag_lay_home_item_0. The two neighbouring cases
        // differ only by the 2, so a copy-and-edit change here must update the literal, the report
        // text and the binding class together.
        if ("layout/frag_lay_home_item2_0".equals(tag)) {
          return new FragLayHomeItem2BindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for frag_lay_home_item2 is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_FRAGLAYHOMENEWITEM: {
        if ("layout/frag_lay_home_new_item_0".equals(tag)) {
          return new FragLayHomeNewItemBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for frag_lay_home_new_item is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_FRAGLAYHOMEVIDEODATINGITEM: {
        if ("layout/frag_lay_home_video_dating_item_0".equals(tag)) {
          return new FragLayHomeVideoDatingItemBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for frag_lay_home_video_dating_item is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_FRAGLAYMESSAGE: {
        if ("layout/frag_lay_message_0".equals(tag)) {
          return new FragLayMessageBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for frag_lay_message is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_FRAGLAYMINE: {
        if ("layout/frag_lay_mine_0".equals(tag)) {
          return new FragLayMineBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for frag_lay_mine is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_FRAGLAYSPEEDGRABLIST: {
        if ("layout/frag_lay_speed_grab_list_0".equals(tag)) {
          return new FragLaySpeedGrabListBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for frag_lay_speed_grab_list is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_FRAGLAYSQUARE: {
        if ("layout/frag_lay_square_0".equals(tag)) {
          return new FragLaySquareBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for frag_lay_square is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_FRAGLAYSQUAREITEM: {
        if ("layout/frag_lay_square_item_0".equals(tag)) {
          return new FragLaySquareItemBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for frag_lay_square_item is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_FRAGLAYSTUBCALL: {
        if ("layout/frag_lay_stub_call_0".equals(tag)) {
          return new FragLayStubCallBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for frag_lay_stub_call is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_FRAGLAYSTUBMESSAGE: {
        if ("layout/frag_lay_stub_message_0".equals(tag)) {
          return new FragLayStubMessageBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for frag_lay_stub_message is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_FRAGLAYSTUBQMD: {
        if ("layout/frag_lay_stub_qmd_0".equals(tag)) {
          return new FragLayStubQmdBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for frag_lay_stub_qmd is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_FRAGLAYSTUBSQUARE: {
        if ("layout/frag_lay_stub_square_0".equals(tag)) {
          return new FragLayStubSquareBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for frag_lay_stub_square is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_FRAGRECOMMENDLAY: {
        if ("layout/frag_recommend_lay_0".equals(tag)) {
          return new FragRecommendLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for frag_recommend_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_FRAGSTORYMEETINGHOME: {
        if ("layout/frag_story_meeting_home_0".equals(tag)) {
          return new FragStoryMeetingHomeBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for frag_story_meeting_home is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_FRAGMENTSWAPCENTER: {
        // Compares against fragment_swap_center_0 with the full fragment_ prefix. A tag spelled
        // with the frag_ prefix would not match and would be reported.
        if ("layout/fragment_swap_center_0".equals(tag)) {
          return new FragmentSwapCenterBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for fragment_swap_center is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_HOMEACTSEARCHLAY: {
        if ("layout/home_act_search_lay_0".equals(tag)) {
          return new HomeActSearchLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for home_act_search_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_ITEMCHILDHOMEHEADLAY: {
        if ("layout/item_child_home_head_lay_0".equals(tag)) {
          return new ItemChildHomeHeadLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for item_child_home_head_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_ITEMLAYHOMECHILDHEAD: {
        if ("layout/item_lay_home_child_head_0".equals(tag)) {
          return new ItemLayHomeChildHeadBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for item_lay_home_child_head is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_ITEMLAYHOMETOUTIAO: {
        if ("layout/item_lay_home_toutiao_0".equals(tag)) {
          return new ItemLayHomeToutiaoBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for item_lay_home_toutiao is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_ITEMLAYRECOMMENDUSER: {
        if ("layout/item_lay_recommend_user_0".equals(tag)) {
          return new ItemLayRecommendUserBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for item_lay_recommend_user is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_ITEMMIANMIANHOMERECOMMEND: {
        if ("layout/item_mianmian_home_recommend_0".equals(tag)) {
          return new ItemMianmianHomeRecommendBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for item_mianmian_home_recommend is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_ITEMSQUAREDYNABLANK: {
        if ("layout/item_square_dyna_blank_0".equals(tag)) {
          return new ItemSquareDynaBlankBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for item_square_dyna_blank is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINACTCENTERTASKLAY: {
        if ("layout/main_act_center_task_lay_0".equals(tag)) {
          return new MainActCenterTaskLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_act_center_task_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINACTCREDITRULESLAY: {
        if ("layout/main_act_credit_rules_lay_0".equals(tag)) {
          return new MainActCreditRulesLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_act_credit_rules_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINACTCREDITSCORELAY: {
        if ("layout/main_act_credit_score_lay_0".equals(tag)) {
          return new MainActCreditScoreLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_act_credit_score_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINACTDYNADETAILSLAY: {
        if ("layout/main_act_dyna_details_lay_0".equals(tag)) {
          return new MainActDynaDetailsLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_act_dyna_details_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINACTDYNAINTERACTLAY: {
        if ("layout/main_act_dyna_interact_lay_0".equals(tag)) {
          return new MainActDynaInteractLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_act_dyna_interact_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINACTDYNASUBLAY: {
        if ("layout/main_act_dyna_sub_lay_0".equals(tag)) {
          return new MainActDynaSubLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_act_dyna_sub_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINACTDYNAMICISSUEDLAY: {
        if ("layout/main_act_dynamic_issued_lay_0".equals(tag)) {
          return new MainActDynamicIssuedLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_act_dynamic_issued_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINACTDYNAMICMOREREMARKLAY: {
        if ("layout/main_act_dynamic_more_remark_lay_0".equals(tag)) {
          return new MainActDynamicMoreRemarkLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_act_dynamic_more_remark_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINACTHELPDETAILSLAY: {
        if ("layout/main_act_help_details_lay_0".equals(tag)) {
          return new MainActHelpDetailsLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_act_help_details_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINACTHELPLAY: {
        if ("layout/main_act_help_lay_0".equals(tag)) {
          return new MainActHelpLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_act_help_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINACTINVITELAY: {
        if ("layout/main_act_invite_lay_0".equals(tag)) {
          return new MainActInviteLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_act_invite_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINACTMYDATALAY: {
        if ("layout/main_act_my_data_lay_0".equals(tag)) {
          return new MainActMyDataLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_act_my_data_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINACTMYDYNAMICLAY: {
        // Case 50, the last in this helper. A case added here for an id above 50 would never run,
        // because getDataBinder sends those ids to internalGetViewDataBinding1.
        if ("layout/main_act_my_dynamic_lay_0".equals(tag)) {
          return new MainActMyDynamicLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_act_my_dynamic_lay is invalid. Received: ", tag);
        return null;
      }
    }
    // Reached for any internalId with no case here: 0, negatives, and 51 and above. getDataBinder
    // only passes ids 1..50 to this helper, so from that path this line runs only if a constant in
    // 1..50 has lost its case.
    return null;
  }

  /**
   * Follows the same check, construct or report pattern for internal ids 51 through 93. The
   * divisor 50 in getDataBinder decides which ids reach this method rather than
   * internalGetViewDataBinding0. Because of that split, neither switch holds all 93 cases.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Case 51, the first in this helper. Its id is the smallest value for which (id - 1) / 50
      // equals 1.
      case  LAYOUT_MAINACTRECENTCHATLAY: {
        if ("layout/main_act_recent_chat_lay_0".equals(tag)) {
          return new MainActRecentChatLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_act_recent_chat_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINACTREPORTRECORDLAY: {
        if ("layout/main_act_report_record_lay_0".equals(tag)) {
          return new MainActReportRecordLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_act_report_record_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINACTRTCEVALUATELAY: {
        if ("layout/main_act_rtc_evaluate_lay_0".equals(tag)) {
          return new MainActRtcEvaluateLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_act_rtc_evaluate_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINACTSECURITYCENTERLAY: {
        if ("layout/main_act_security_center_lay_0".equals(tag)) {
          return new MainActSecurityCenterLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_act_security_center_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINACTSPEEDDATLAY: {
        if ("layout/main_act_speed_dat_lay_0".equals(tag)) {
          return new MainActSpeedDatLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_act_speed_dat_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINACTSPEEDGRABLISTLAY: {
        if ("layout/main_act_speed_grab_list_lay_0".equals(tag)) {
          return new MainActSpeedGrabListLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_act_speed_grab_list_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINACTSTORYMEETINGPLAYERLAY: {
        if ("layout/main_act_story_meeting_player_lay_0".equals(tag)) {
          return new MainActStoryMeetingPlayerLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_act_story_meeting_player_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINACTSTORYMEETINGRECENTLAY: {
        if ("layout/main_act_story_meeting_recent_lay_0".equals(tag)) {
          return new MainActStoryMeetingRecentLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_act_story_meeting_recent_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINACTSWAPLAY: {
        if ("layout/main_act_swap_lay_0".equals(tag)) {
          return new MainActSwapLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_act_swap_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINACTSYSTEMMSGLAY: {
        if ("layout/main_act_system_msg_lay_0".equals(tag)) {
          return new MainActSystemMsgLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_act_system_msg_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINACTTEENAGERSLAYOUT: {
        // This layout's name ends in _layout rather than the usual _lay, and the expected tag
        // keeps that spelling exactly. Shortening it in the literal would reject every view of the
        // layout.
        if ("layout/main_act_teenagers_layout_0".equals(tag)) {
          return new MainActTeenagersLayoutBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_act_teenagers_layout is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINACTTEENAGERSPWD: {
        if ("layout/main_act_teenagers_pwd_0".equals(tag)) {
          return new MainActTeenagersPwdBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_act_teenagers_pwd is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINACTTVSETLAY: {
        if ("layout/main_act_tv_set_lay_0".equals(tag)) {
          return new MainActTvSetLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_act_tv_set_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINACTVIDEOSHOWLAY: {
        if ("layout/main_act_video_show_lay_0".equals(tag)) {
          return new MainActVideoShowLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_act_video_show_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINDIALOGUSERDETAINERLAY: {
        if ("layout/main_dialog_user_detainer_lay_0".equals(tag)) {
          return new MainDialogUserDetainerLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_dialog_user_detainer_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINDIALOGUSERRECOMMENDLAY: {
        if ("layout/main_dialog_user_recommend_lay_0".equals(tag)) {
          return new MainDialogUserRecommendLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_dialog_user_recommend_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINFRAGINVITELISTLAY: {
        if ("layout/main_frag_invite_list_lay_0".equals(tag)) {
          return new MainFragInviteListLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_frag_invite_list_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINFRAGINVITERULELAY: {
        if ("layout/main_frag_invite_rule_lay_0".equals(tag)) {
          return new MainFragInviteRuleLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_frag_invite_rule_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINFRAGINVITEYIELDLAY: {
        if ("layout/main_frag_invite_yield_lay_0".equals(tag)) {
          return new MainFragInviteYieldLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_frag_invite_yield_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINITEMCENTERTASKBOXLAY: {
        if ("layout/main_item_center_task_box_lay_0".equals(tag)) {
          return new MainItemCenterTaskBoxLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_item_center_task_box_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINITEMDYNAMICHTLAY: {
        if ("layout/main_item_dynamic_ht_lay_0".equals(tag)) {
          return new MainItemDynamicHtLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_item_dynamic_ht_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINITEMDYNAMICHTLAY2: {
        if ("layout/main_item_dynamic_ht_lay2_0".equals(tag)) {
          return new MainItemDynamicHtLay2BindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_item_dynamic_ht_lay2 is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINITEMDYNAMICIMAGELAY: {
        if ("layout/main_item_dynamic_image_lay_0".equals(tag)) {
          return new MainItemDynamicImageLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_item_dynamic_image_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINITEMDYNAMICINTERACTMSGLAY: {
        if ("layout/main_item_dynamic_interact_msg_lay_0".equals(tag)) {
          return new MainItemDynamicInteractMsgLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_item_dynamic_interact_msg_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINITEMHOMEMATINGBANNERLAY: {
        if ("layout/main_item_home_mating_banner_lay_0".equals(tag)) {
          return new MainItemHomeMatingBannerLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_item_home_mating_banner_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINITEMHOMETVLAY: {
        if ("layout/main_item_home_tv_lay_0".equals(tag)) {
          return new MainItemHomeTvLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_item_home_tv_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINITEMINVITEUSERLAY: {
        if ("layout/main_item_invite_user_lay_0".equals(tag)) {
          return new MainItemInviteUserLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_item_invite_user_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINITEMRECENTCHATUSER: {
        if ("layout/main_item_recent_chat_user_0".equals(tag)) {
          return new MainItemRecentChatUserBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_item_recent_chat_user is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINITEMRECONNENDUSERLAY: {
        if ("layout/main_item_reconnend_user_lay_0".equals(tag)) {
          return new MainItemReconnendUserLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_item_reconnend_user_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINITEMRECONNENDUSERTOPLAY: {
        if ("layout/main_item_reconnend_user_top_lay_0".equals(tag)) {
          return new MainItemReconnendUserTopLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_item_reconnend_user_top_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINITEMREMARKLAY1: {
        if ("layout/main_item_remark_lay1_0".equals(tag)) {
          return new MainItemRemarkLay1BindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_item_remark_lay1 is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINITEMREMARKLAY2: {
        if ("layout/main_item_remark_lay2_0".equals(tag)) {
          return new MainItemRemarkLay2BindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_item_remark_lay2 is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINITEMREMARKLAY3: {
        if ("layout/main_item_remark_lay3_0".equals(tag)) {
          return new MainItemRemarkLay3BindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_item_remark_lay3 is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINITEMRTCEVALUATELAY: {
        if ("layout/main_item_rtc_evaluate_lay_0".equals(tag)) {
          return new MainItemRtcEvaluateLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_item_rtc_evaluate_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINITEMSWAPLAY: {
        if ("layout/main_item_swap_lay_0".equals(tag)) {
          return new MainItemSwapLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_item_swap_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINITEMSWAPLAY2: {
        if ("layout/main_item_swap_lay2_0".equals(tag)) {
          return new MainItemSwapLay2BindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_item_swap_lay2 is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINITEMSYSTEMMSGLAY: {
        if ("layout/main_item_system_msg_lay_0".equals(tag)) {
          return new MainItemSystemMsgLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_item_system_msg_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINITEMTASKCENTERLAY: {
        if ("layout/main_item_task_center_lay_0".equals(tag)) {
          return new MainItemTaskCenterLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_item_task_center_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINITEMTASKCENTERLAYFEMALE: {
        // The tag literal carries the extra _female segment. A view of the plain task-center
        // layout sent here under this id would fail the check and produce a report and null, not a
        // binding of the other class.
        if ("layout/main_item_task_center_lay_female_0".equals(tag)) {
          return new MainItemTaskCenterLayFemaleBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_item_task_center_lay_female is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINITEMTOPHEADLAY: {
        if ("layout/main_item_top_head_lay_0".equals(tag)) {
          return new MainItemTopHeadLayBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_item_top_head_lay is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_MAINITEMVIDEOSHOWPAGE: {
        if ("layout/main_item_video_show_page_0".equals(tag)) {
          return new MainItemVideoShowPageBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for main_item_video_show_page is invalid. Received: ", tag);
        return null;
      }
      case  LAYOUT_SEARCHRECOMMENDITEM: {
        if ("layout/search_recommend_item_0".equals(tag)) {
          return new SearchRecommendItemBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for search_recommend_item is invalid. Received: ", tag);
        return null;
      }
      // Case 93, the highest internal id and the last case in either helper. Any layout added
      // after it needs its own case here, or in a new helper if its id passes 100.
      case  LAYOUT_SEARCHRESULTITEM: {
        if ("layout/search_result_item_0".equals(tag)) {
          return new SearchResultItemBindingImpl(component, view);
        }
        InvalidTagReporter.report("The tag for search_result_item is invalid. Received: ", tag);
        return null;
      }
    }
    // Reached for ids outside 51..93. getDataBinder routes only ids with (id - 1) / 50 == 1 to
    // this method, so among the defined constants that means 51..93.
    return null;
  }

  /**
   * Turns a resource id into an internal id, requires a tag on the root view, and hands off to the
   * helper that owns the id. It returns a binding when the id is known and the tag matches. It
   * returns null when the id is unknown, when a helper rejects the tag, or when ErrorUtil.fail
   * returns for an untagged view. view must be non-null whenever the layout id is known, because
   * getTag is called on it unchecked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // For example, R.layout.main_act_swap_lay gives 59, and any resource id not put in the static
    // block gives the default 0. That includes layouts that belong to other modules.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // This is the only test of whether the layout belongs to this module, and it works only
    // because internal ids start at 1. An unknown id skips both the tag check and the helpers.
    if (localizedLayoutId > 0) {
      // The tag is read once and passed down. The helpers therefore compare the same object that
      // was just checked for null, even if the view's tag is changed later.
      final Object tag = view.getTag();
      if (tag == null) {
        // A known layout whose root view carries no tag cannot be matched to a binding. When
        // ErrorUtil.fail returns, neither helper runs and the method ends at its final return
        // null.
        ErrorUtil.fail("view must have a tag");
      } else {
        // find which method will have it. -1 is necessary because first id starts with 1;
        int methodIndex = (localizedLayoutId - 1) / 50;
        // Worked values: id 1 gives (1 - 1) / 50 = 0, id 50 gives 49 / 50 = 0, id 51 gives 50 / 50
        // = 1, and id 93 gives 92 / 50 = 1. Integer division truncates, so each helper owns a
        // block of 50 ids. No id from 1 to 93 yields anything but 0 or 1, so the missing default
        // case is never needed for current ids.
        switch(methodIndex) {
          case 0: {
            // Indexes 0 and 1 go to the helpers whose switches list exactly those ranges. The
            // internal id, not the resource id, is passed on, because the helpers' cases are the
            // 1..93 constants.
            return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
          }
          case 1: {
            return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
          }
        }
      }
    }
    // Reached when the layout id is unknown or when fail returns for an untagged view. It would
    // also be reached if methodIndex fell outside 0..1, which no id from 1 to 93 produces.
    return null;
  }

  /**
   * The multi-root variant. It never constructs a binding and always returns null, so no layout of
   * this module gets a binding through it. Its only job is to call fail when a known layout id
   * comes with an untagged first view. A null or empty array, an unknown id, and views after
   * view[0] are all passed over.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
      int layoutId) {
    // The && chain stops at the first false test. view != null is checked before view.length, and
    // length before view[0], so a null or empty array is never indexed. view[0] itself must be
    // non-null whenever the earlier tests pass, since getTag is called on it.
    if (view != null && view.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0
        && view[0].getTag() == null) {
      // Failing here does not change the result. Whether fail returns or not, this method has no
      // path that yields a binding, so callers of this overload always get null.
      ErrorUtil.fail("view must have a tag");
    }
    return null;
  }

  /**
   * The reverse of the tag check: it turns a tag string such as layout/main_act_swap_lay_0 into
   * R.layout.main_act_swap_lay through InnerLayoutIdLookup. It returns 0 for null and for any
   * string not among the 93 keys, so 0 means "not found" here just as it does in
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would simply return null for this map, because no null key is ever put.
    // The early return skips the map and yields the same 0.
    if (tag == null) {
      return 0;
    }
    // The map stores Integer values, so a missing key shows up as null rather than as a default
    // number. The next line turns that null into 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only on the non-null branch of the conditional. Unboxing a null Integer
    // would throw NullPointerException, which is why the null test comes first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names binding-variable ids through InnerBrLookup. For example, 13 gives viewModel and 5 gives
   * item. Any id outside 0..13 makes SparseArray.get return null, which is passed back unchanged,
   * so callers must allow for a null name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list of twenty mapper instances on every call. The initial capacity of 20 equals
   * the number of add calls, so the list never resizes. The list order is fixed by the sequence of
   * add calls below, and nothing in this class reads the list after returning it.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(20);
    // The first entry is the mapper of the data binding library's own base adapters. The other
    // nineteen come from modules and libraries on the class path, and each is created with its
    // no-argument constructor, once per call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.contrarywind.view.DataBinderMapperImpl());
    result.add(new com.torletor.lib_base.DataBinderMapperImpl());
    result.add(new com.torletor.lib_common.DataBinderMapperImpl());
    result.add(new com.torletor.lib_http.DataBinderMapperImpl());
    result.add(new com.torletor.lib_logger.DataBinderMapperImpl());
    result.add(new com.torletor.lib_resources.DataBinderMapperImpl());
    result.add(new com.tencent.qcloud.tuicore.DataBinderMapperImpl());
    result.add(new com.tencent.qcloud.tuikit.tuicallkit.DataBinderMapperImpl());
    result.add(new com.tencent.qcloud.tuikit.tuichat.DataBinderMapperImpl());
    result.add(new com.tencent.qcloud.tuikit.tuicontact.DataBinderMapperImpl());
    result.add(new com.tencent.qcloud.tuikit.tuiconversation.DataBinderMapperImpl());
    result.add(new com.torvavio.faceunity.DataBinderMapperImpl());
    result.add(new com.torvavio.lib_center.DataBinderMapperImpl());
    result.add(new com.torvavio.lib_middle.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.paging.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    // The caller receives its own ArrayList. Changes the caller makes to it do not affect later
    // calls, because each call starts from a new list.
    return result;
  }

  /**
   * An id-to-name table for binding variables. Ids 0..13 run without gaps, and after _all at 0 the
   * names are in alphabetical order. convertBrIdToString is the only reader in this class.
   */
  public static class InnerBrLookup {
    /**
     * The initial capacity of 14 matches the number of puts, so filling the table needs no growth.
     * A lookup by integer key uses binary search over the sorted keys.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(14);

    static {
      // Id 0 is _all, which the data binding library uses to mean that every property has changed.
      // It is the only name here that is not an ordinary variable name.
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
      // Id 13 is the highest, so it is the largest id convertBrIdToString can name. Adding a
      // variable means putting it here with its id, or the method returns null for it.
      sKeys.put(13, "viewModel");
    }
  }

  /**
   * A tag-string-to-layout-id table, read only by getLayoutId. Its 93 keys must match exactly the
   * literals the switch helpers compare against. A key that differs by one character would let
   * getLayoutId reject a tag that getDataBinder accepts, or accept one that getDataBinder then
   * reports as invalid.
   */
  public static class InnerLayoutIdLookup {
    /**
     * With HashMap's default load factor of 0.75, the requested capacity 93 is rounded up to a
     * table of 128 buckets with a resize threshold of 96. All 93 puts therefore fit without
     * rehashing.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(93);

    static {
      // The values are R.layout ids, not internal ids. The id getLayoutId returns is the same kind
      // of value getDataBinder takes as layoutId, which it then translates through
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/act_home_activity_0", com.torletor.module_main.R.layout.act_home_activity);
      sKeys.put("layout/dialog_chat_calloff_lay_0", com.torletor.module_main.R.layout.dialog_chat_calloff_lay);
      sKeys.put("layout/dialog_status_selection_0", com.torletor.module_main.R.layout.dialog_status_selection);
      sKeys.put("layout/dyna_frag_dynamic_lay_0", com.torletor.module_main.R.layout.dyna_frag_dynamic_lay);
      sKeys.put("layout/dyna_item_dynamic_image_item_lay_0", com.torletor.module_main.R.layout.dyna_item_dynamic_image_item_lay);
      sKeys.put("layout/dyna_item_dynamic_item_1_0", com.torletor.module_main.R.layout.dyna_item_dynamic_item_1);
      sKeys.put("layout/dyna_item_dynamic_item_lay_0", com.torletor.module_main.R.layout.dyna_item_dynamic_item_lay);
      sKeys.put("layout/dyna_item_dynamic_more_img_lay_0", com.torletor.module_main.R.layout.dyna_item_dynamic_more_img_lay);
      sKeys.put("layout/dyna_item_dynamic_personal_item_lay_0", com.torletor.module_main.R.layout.dyna_item_dynamic_personal_item_lay);
      sKeys.put("layout/dyna_item_dynamic_single_img_lay_0", com.torletor.module_main.R.layout.dyna_item_dynamic_single_img_lay);
      sKeys.put("layout/frag_home_video_tab_lay_0", com.torletor.module_main.R.layout.frag_home_video_tab_lay);
      sKeys.put("layout/frag_lay_home_0", com.torletor.module_main.R.layout.frag_lay_home);
      sKeys.put("layout/frag_lay_home_child_0", com.torletor.module_main.R.layout.frag_lay_home_child);
      sKeys.put("layout/frag_lay_home_first_0", com.torletor.module_main.R.layout.frag_lay_home_first);
      sKeys.put("layout/frag_lay_home_item_0", com.torletor.module_main.R.layout.frag_lay_home_item);
      sKeys.put("layout/frag_lay_home_item2_0", com.torletor.module_main.R.layout.frag_lay_home_item2);
      sKeys.put("layout/frag_lay_home_new_item_0", com.torletor.module_main.R.layout.frag_lay_home_new_item);
      sKeys.put("layout/frag_lay_home_video_dating_item_0", com.torletor.module_main.R.layout.frag_lay_home_video_dating_item);
      sKeys.put("layout/frag_lay_message_0", com.torletor.module_main.R.layout.frag_lay_message);
      sKeys.put("layout/frag_lay_mine_0", com.torletor.module_main.R.layout.frag_lay_mine);
      sKeys.put("layout/frag_lay_speed_grab_list_0", com.torletor.module_main.R.layout.frag_lay_speed_grab_list);
      sKeys.put("layout/frag_lay_square_0", com.torletor.module_main.R.layout.frag_lay_square);
      sKeys.put("layout/frag_lay_square_item_0", com.torletor.module_main.R.layout.frag_lay_square_item);
      sKeys.put("layout/frag_lay_stub_call_0", com.torletor.module_main.R.layout.frag_lay_stub_call);
      sKeys.put("layout/frag_lay_stub_message_0", com.torletor.module_main.R.layout.frag_lay_stub_message);
      sKeys.put("layout/frag_lay_stub_qmd_0", com.torletor.module_main.R.layout.frag_lay_stub_qmd);
      sKeys.put("layout/frag_lay_stub_square_0", com.torletor.module_main.R.layout.frag_lay_stub_square);
      sKeys.put("layout/frag_recommend_lay_0", com.torletor.module_main.R.layout.frag_recommend_lay);
      sKeys.put("layout/frag_story_meeting_home_0", com.torletor.module_main.R.layout.frag_story_meeting_home);
      sKeys.put("layout/fragment_swap_center_0", com.torletor.module_main.R.layout.fragment_swap_center);
      sKeys.put("layout/home_act_search_lay_0", com.torletor.module_main.R.layout.home_act_search_lay);
      sKeys.put("layout/item_child_home_head_lay_0", com.torletor.module_main.R.layout.item_child_home_head_lay);
      sKeys.put("layout/item_lay_home_child_head_0", com.torletor.module_main.R.layout.item_lay_home_child_head);
      sKeys.put("layout/item_lay_home_toutiao_0", com.torletor.module_main.R.layout.item_lay_home_toutiao);
      sKeys.put("layout/item_lay_recommend_user_0", com.torletor.module_main.R.layout.item_lay_recommend_user);
      sKeys.put("layout/item_mianmian_home_recommend_0", com.torletor.module_main.R.layout.item_mianmian_home_recommend);
      sKeys.put("layout/item_square_dyna_blank_0", com.torletor.module_main.R.layout.item_square_dyna_blank);
      sKeys.put("layout/main_act_center_task_lay_0", com.torletor.module_main.R.layout.main_act_center_task_lay);
      sKeys.put("layout/main_act_credit_rules_lay_0", com.torletor.module_main.R.layout.main_act_credit_rules_lay);
      sKeys.put("layout/main_act_credit_score_lay_0", com.torletor.module_main.R.layout.main_act_credit_score_lay);
      sKeys.put("layout/main_act_dyna_details_lay_0", com.torletor.module_main.R.layout.main_act_dyna_details_lay);
      sKeys.put("layout/main_act_dyna_interact_lay_0", com.torletor.module_main.R.layout.main_act_dyna_interact_lay);
      sKeys.put("layout/main_act_dyna_sub_lay_0", com.torletor.module_main.R.layout.main_act_dyna_sub_lay);
      sKeys.put("layout/main_act_dynamic_issued_lay_0", com.torletor.module_main.R.layout.main_act_dynamic_issued_lay);
      sKeys.put("layout/main_act_dynamic_more_remark_lay_0", com.torletor.module_main.R.layout.main_act_dynamic_more_remark_lay);
      sKeys.put("layout/main_act_help_details_lay_0", com.torletor.module_main.R.layout.main_act_help_details_lay);
      sKeys.put("layout/main_act_help_lay_0", com.torletor.module_main.R.layout.main_act_help_lay);
      sKeys.put("layout/main_act_invite_lay_0", com.torletor.module_main.R.layout.main_act_invite_lay);
      sKeys.put("layout/main_act_my_data_lay_0", com.torletor.module_main.R.layout.main_act_my_data_lay);
      sKeys.put("layout/main_act_my_dynamic_lay_0", com.torletor.module_main.R.layout.main_act_my_dynamic_lay);
      // The key for internal id 51, where getDataBinder switches to the second helper. The split
      // has no effect on this map, which is a flat lookup by string.
      sKeys.put("layout/main_act_recent_chat_lay_0", com.torletor.module_main.R.layout.main_act_recent_chat_lay);
      sKeys.put("layout/main_act_report_record_lay_0", com.torletor.module_main.R.layout.main_act_report_record_lay);
      sKeys.put("layout/main_act_rtc_evaluate_lay_0", com.torletor.module_main.R.layout.main_act_rtc_evaluate_lay);
      sKeys.put("layout/main_act_security_center_lay_0", com.torletor.module_main.R.layout.main_act_security_center_lay);
      sKeys.put("layout/main_act_speed_dat_lay_0", com.torletor.module_main.R.layout.main_act_speed_dat_lay);
      sKeys.put("layout/main_act_speed_grab_list_lay_0", com.torletor.module_main.R.layout.main_act_speed_grab_list_lay);
      sKeys.put("layout/main_act_story_meeting_player_lay_0", com.torletor.module_main.R.layout.main_act_story_meeting_player_lay);
      sKeys.put("layout/main_act_story_meeting_recent_lay_0", com.torletor.module_main.R.layout.main_act_story_meeting_recent_lay);
      sKeys.put("layout/main_act_swap_lay_0", com.torletor.module_main.R.layout.main_act_swap_lay);
      sKeys.put("layout/main_act_system_msg_lay_0", com.torletor.module_main.R.layout.main_act_system_msg_lay);
      sKeys.put("layout/main_act_teenagers_layout_0", com.torletor.module_main.R.layout.main_act_teenagers_layout);
      sKeys.put("layout/main_act_teenagers_pwd_0", com.torletor.module_main.R.layout.main_act_teenagers_pwd);
      sKeys.put("layout/main_act_tv_set_lay_0", com.torletor.module_main.R.layout.main_act_tv_set_lay);
      sKeys.put("layout/main_act_video_show_lay_0", com.torletor.module_main.R.layout.main_act_video_show_lay);
      sKeys.put("layout/main_dialog_user_detainer_lay_0", com.torletor.module_main.R.layout.main_dialog_user_detainer_lay);
      sKeys.put("layout/main_dialog_user_recommend_lay_0", com.torletor.module_main.R.layout.main_dialog_user_recommend_lay);
      sKeys.put("layout/main_frag_invite_list_lay_0", com.torletor.module_main.R.layout.main_frag_invite_list_lay);
      sKeys.put("layout/main_frag_invite_rule_lay_0", com.torletor.module_main.R.layout.main_frag_invite_rule_lay);
      sKeys.put("layout/main_frag_invite_yield_lay_0", com.torletor.module_main.R.layout.main_frag_invite_yield_lay);
      sKeys.put("layout/main_item_center_task_box_lay_0", com.torletor.module_main.R.layout.main_item_center_task_box_lay);
      sKeys.put("layout/main_item_dynamic_ht_lay_0", com.torletor.module_main.R.layout.main_item_dynamic_ht_lay);
      sKeys.put("layout/main_item_dynamic_ht_lay2_0", com.torletor.module_main.R.layout.main_item_dynamic_ht_lay2);
      sKeys.put("layout/main_item_dynamic_image_lay_0", com.torletor.module_main.R.layout.main_item_dynamic_image_lay);
      sKeys.put("layout/main_item_dynamic_interact_msg_lay_0", com.torletor.module_main.R.layout.main_item_dynamic_interact_msg_lay);
      sKeys.put("layout/main_item_home_mating_banner_lay_0", com.torletor.module_main.R.layout.main_item_home_mating_banner_lay);
      sKeys.put("layout/main_item_home_tv_lay_0", com.torletor.module_main.R.layout.main_item_home_tv_lay);
      sKeys.put("layout/main_item_invite_user_lay_0", com.torletor.module_main.R.layout.main_item_invite_user_lay);
      sKeys.put("layout/main_item_recent_chat_user_0", com.torletor.module_main.R.layout.main_item_recent_chat_user);
      sKeys.put("layout/main_item_reconnend_user_lay_0", com.torletor.module_main.R.layout.main_item_reconnend_user_lay);
      sKeys.put("layout/main_item_reconnend_user_top_lay_0", com.torletor.module_main.R.layout.main_item_reconnend_user_top_lay);
      sKeys.put("layout/main_item_remark_lay1_0", com.torletor.module_main.R.layout.main_item_remark_lay1);
      sKeys.put("layout/main_item_remark_lay2_0", com.torletor.module_main.R.layout.main_item_remark_lay2);
      sKeys.put("layout/main_item_remark_lay3_0", com.torletor.module_main.R.layout.main_item_remark_lay3);
      sKeys.put("layout/main_item_rtc_evaluate_lay_0", com.torletor.module_main.R.layout.main_item_rtc_evaluate_lay);
      sKeys.put("layout/main_item_swap_lay_0", com.torletor.module_main.R.layout.main_item_swap_lay);
      sKeys.put("layout/main_item_swap_lay2_0", com.torletor.module_main.R.layout.main_item_swap_lay2);
      sKeys.put("layout/main_item_system_msg_lay_0", com.torletor.module_main.R.layout.main_item_system_msg_lay);
      sKeys.put("layout/main_item_task_center_lay_0", com.torletor.module_main.R.layout.main_item_task_center_lay);
      sKeys.put("layout/main_item_task_center_lay_female_0", com.torletor.module_main.R.layout.main_item_task_center_lay_female);
      sKeys.put("layout/main_item_top_head_lay_0", com.torletor.module_main.R.layout.main_item_top_head_lay);
      sKeys.put("layout/main_item_video_show_page_0", com.torletor.module_main.R.layout.main_item_video_show_page);
      sKeys.put("layout/search_recommend_item_0", com.torletor.module_main.R.layout.search_recommend_item);
      // The last key; its value is R.layout.search_result_item, whose internal id is 93. Each of
      // the 93 keys here has a matching row in the first static block and a matching case in one
      // of the helpers.
      sKeys.put("layout/search_result_item_0", com.torletor.module_main.R.layout.search_result_item);
    }
  }
}
