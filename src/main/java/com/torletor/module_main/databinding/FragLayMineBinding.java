/*
 * Exposes the views of the frag_lay_mine layout as typed fields so screen code can reach each one
 * without findViewById. Many views come in parallel sets: one unprefixed, one prefixed Male and
 * one prefixed MiddleAge, plus numbered runs of seven. All of them come from one inflation, so
 * every set exists at once whatever the screen shows. The final fields are filled by the
 * constructor from arguments a subclass passes in order, while a later block of mutable View
 * fields is not covered by the constructor. The static inflate and bind methods all end in library
 * calls that choose the subclass from the layout id.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import com.torletor.lib_common.commonui.widget.custom.CircleImageView;
import com.youth.banner.Banner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

public abstract class FragLayMineBinding extends ViewDataBinding {
  /**
   * Fields follow the alphabetical order of their ids, not the screen order, and the constructor
   * parameters keep that same order.
   */
  @NonNull
  public final ConstraintLayout clMaleProfileCard;

  @NonNull
  public final ConstraintLayout clMiddleAgeProfileCard;

  @NonNull
  public final ConstraintLayout clVipBanner;

  @NonNull
  public final ConstraintLayout clVipExpiredContent;

  @NonNull
  public final ConstraintLayout conMaleMineTopLay;

  @NonNull
  public final ConstraintLayout conMiddleAgeMineTopLay;

  @NonNull
  public final ConstraintLayout conMineTopLay;

  @NonNull
  public final ConstraintLayout conUserInfo;

  /**
   * Three numbered FrameLayouts that line up by number with ivMaleInterestAvatar1 to 3. A loop
   * over one set must use the same index for the other, because the class offers no array of
   * either.
   */
  @NonNull
  public final FrameLayout flMaleInterestAvatar1;

  @NonNull
  public final FrameLayout flMaleInterestAvatar2;

  @NonNull
  public final FrameLayout flMaleInterestAvatar3;

  /**
   * flMaleUserHead and flMiddleAgeUserHead are FrameLayouts, while ivMaleUserHead,
   * ivMiddleAgeUserHead and ivUserHead are the CircleImageViews, so image calls go to the iv
   * fields, not to these.
   */
  @NonNull
  public final FrameLayout flMaleUserHead;

  @NonNull
  public final FrameLayout flMiddleAgeUserHead;

  /**
   * Seven numbered FrameLayouts. Together with ivGift, llSigninDay, llTodayCanGet, tvDayLabel and
   * tvGiftCount they form six runs of seven fields. Code that fills a row by day number must use
   * one index across all six runs, and an eighth day would need a new field in every run.
   */
  @NonNull
  public final FrameLayout flSigninGiftCard1;

  @NonNull
  public final FrameLayout flSigninGiftCard2;

  @NonNull
  public final FrameLayout flSigninGiftCard3;

  @NonNull
  public final FrameLayout flSigninGiftCard4;

  @NonNull
  public final FrameLayout flSigninGiftCard5;

  @NonNull
  public final FrameLayout flSigninGiftCard6;

  @NonNull
  public final FrameLayout flSigninGiftCard7;

  /**
   * ivCopyId, ivMaleCopyId and ivMiddleAgeCopyId are three distinct views, so a listener set on
   * one is not set on the others.
   */
  @NonNull
  public final ImageView ivCopyId;

  /**
   * Only indexes 1 to 7 have a field. Code that maps a number to a field needs a range check or a
   * switch with a default, for example for 0 or 8.
   */
  @NonNull
  public final ImageView ivGift1;

  @NonNull
  public final ImageView ivGift2;

  @NonNull
  public final ImageView ivGift3;

  @NonNull
  public final ImageView ivGift4;

  @NonNull
  public final ImageView ivGift5;

  @NonNull
  public final ImageView ivGift6;

  @NonNull
  public final ImageView ivGift7;

  @NonNull
  public final ImageView ivMaleCopyId;

  @NonNull
  public final ImageView ivMaleCustomerService;

  /**
   * Typed as the project's CircleImageView rather than ImageView, so its own API is reachable
   * without a cast; the same holds for the other CircleImageView fields.
   */
  @NonNull
  public final CircleImageView ivMaleInterestAvatar1;

  @NonNull
  public final CircleImageView ivMaleInterestAvatar2;

  @NonNull
  public final CircleImageView ivMaleInterestAvatar3;

  /**
   * ivMaleProfileTip and ivMiddleAgeProfileTip are ImageViews. The mutable ivProfileTip,
   * profileTip and profileTipMal further down are separate fields typed only as View.
   */
  @NonNull
  public final ImageView ivMaleProfileTip;

  @NonNull
  public final ImageView ivMaleSetting;

  @NonNull
  public final ImageView ivMaleTopBackground;

  @NonNull
  public final CircleImageView ivMaleUserHead;

  @NonNull
  public final ImageView ivMiddleAgeCopyId;

  @NonNull
  public final ImageView ivMiddleAgeLoveTopBackground;

  @NonNull
  public final ImageView ivMiddleAgeProfileTip;

  @NonNull
  public final CircleImageView ivMiddleAgeUserHead;

  /**
   * ivSigninReminder is an ImageView, while signinReminderSwitch in the mutable group is a
   * different field typed only as View.
   */
  @NonNull
  public final ImageView ivSigninReminder;

  @NonNull
  public final CircleImageView ivUserHead;

  /**
   * ivVipBanner and clVipBanner are separate fields of different types; which contains which is
   * set by the layout, not by this class.
   */
  @NonNull
  public final ImageView ivVipBanner;

  @NonNull
  public final ImageView ivVipExpiredIcon;

  @NonNull
  public final LinearLayout llAccostGreeting;

  @NonNull
  public final LinearLayout llAuthCenter;

  @NonNull
  public final LinearLayout llBeautySetting;

  /**
   * llCoinRechargeTitle is a LinearLayout and tvCoinRechargeTitle a TextView, while the mutable
   * clCoinRecharge is a third field, typed as View.
   */
  @NonNull
  public final LinearLayout llCoinRechargeTitle;

  @NonNull
  public final LinearLayout llCustomerService;

  @NonNull
  public final LinearLayout llDailySignin;

  @NonNull
  public final LinearLayout llDecorationMall;

  @NonNull
  public final LinearLayout llDynamicLay;

  @NonNull
  public final LinearLayout llFourFunctions;

  @NonNull
  public final LinearLayout llFunctionMenu;

  @NonNull
  public final LinearLayout llInviteLay;

  @NonNull
  public final LinearLayout llLoveGuardLay;

  /**
   * The llMale and llMiddleAge fields repeat the same kinds of entries for two sets. Each instance
   * is separate, so a listener or visibility change must be applied to every set it should affect.
   */
  @NonNull
  public final LinearLayout llMaleFansItem;

  @NonNull
  public final LinearLayout llMaleFocusItem;

  @NonNull
  public final LinearLayout llMaleGuardItem;

  @NonNull
  public final LinearLayout llMaleStats;

  @NonNull
  public final LinearLayout llMaleUserId;

  @NonNull
  public final LinearLayout llMaleVisitorItem;

  @NonNull
  public final LinearLayout llMiddleAgeAuth;

  @NonNull
  public final LinearLayout llMiddleAgeCustomerService;

  @NonNull
  public final LinearLayout llMiddleAgeDecoration;

  @NonNull
  public final LinearLayout llMiddleAgeDynamic;

  @NonNull
  public final LinearLayout llMiddleAgeFansItem;

  @NonNull
  public final LinearLayout llMiddleAgeFocusItem;

  @NonNull
  public final LinearLayout llMiddleAgeFunctionMenu;

  @NonNull
  public final LinearLayout llMiddleAgeGuardItem;

  @NonNull
  public final LinearLayout llMiddleAgeInvite;

  @NonNull
  public final LinearLayout llMiddleAgeLevel;

  @NonNull
  public final LinearLayout llMiddleAgeSecurity;

  @NonNull
  public final LinearLayout llMiddleAgeSetting;

  @NonNull
  public final LinearLayout llMiddleAgeStats;

  @NonNull
  public final LinearLayout llMiddleAgeTask;

  @NonNull
  public final LinearLayout llMiddleAgeUserId;

  @NonNull
  public final LinearLayout llMiddleAgeVisitorItem;

  @NonNull
  public final LinearLayout llMiddleAgeWealth;

  @NonNull
  public final LinearLayout llMineMnu;

  @NonNull
  public final LinearLayout llMyLevel;

  /**
   * A FrameLayout, not a LinearLayout; its declared type, not its prefix, decides which casts and
   * calls are valid.
   */
  @NonNull
  public final FrameLayout llRechargeJdBanner;

  @NonNull
  public final LinearLayout llSecurityCenter;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llSigninDay1;

  @NonNull
  public final LinearLayout llSigninDay2;

  @NonNull
  public final LinearLayout llSigninDay3;

  @NonNull
  public final LinearLayout llSigninDay4;

  @NonNull
  public final LinearLayout llSigninDay5;

  @NonNull
  public final LinearLayout llSigninDay6;

  @NonNull
  public final LinearLayout llSigninDay7;

  /**
   * llTaskLay and llMiddleAgeTask are separate LinearLayouts, as are llInviteLay and
   * llMiddleAgeInvite, and viewTaskDailyRedDot and viewInviteDailyRedDot are further separate
   * fields.
   */
  @NonNull
  public final LinearLayout llTaskLay;

  /**
   * ImageViews despite the ll prefix, numbered 1 to 7 like the other runs of seven, so a cast to
   * LinearLayout throws.
   */
  @NonNull
  public final ImageView llTodayCanGet1;

  @NonNull
  public final ImageView llTodayCanGet2;

  @NonNull
  public final ImageView llTodayCanGet3;

  @NonNull
  public final ImageView llTodayCanGet4;

  @NonNull
  public final ImageView llTodayCanGet5;

  @NonNull
  public final ImageView llTodayCanGet6;

  @NonNull
  public final ImageView llTodayCanGet7;

  /**
   * Three user-id rows, llUserId, llMaleUserId and llMiddleAgeUserId, each matched by prefix with
   * one of the TextViews tvId, tvMaleId or tvMiddleAgeId and with a copy icon.
   */
  @NonNull
  public final LinearLayout llUserId;

  @NonNull
  public final LinearLayout llVideoQuick;

  @NonNull
  public final LinearLayout llWealthLay;

  /**
   * maleInterestAvatarStack and maleInterestPrompt are FrameLayouts and maleInterestContent is a
   * LinearLayout; only the declared type can be used without a cast.
   */
  @NonNull
  public final FrameLayout maleInterestAvatarStack;

  @NonNull
  public final LinearLayout maleInterestContent;

  @NonNull
  public final FrameLayout maleInterestPrompt;

  @NonNull
  public final ConstraintLayout middleAgeLoveContainer;

  /**
   * A plain View, as is middleAgeSimpleMineTemplate, so any subclass behaviour needs a cast that
   * fails if the layout element changes type.
   */
  @NonNull
  public final View middleAgeLoveMineTemplate;

  /**
   * Guidelines draw nothing and serve only as anchors for constraints, so changing one's position
   * moves every view constrained to it.
   */
  @NonNull
  public final Guideline middleAgeLoveTopGuideline;

  @NonNull
  public final ConstraintLayout middleAgeSimpleContainer;

  @NonNull
  public final View middleAgeSimpleMineTemplate;

  @NonNull
  public final Guideline middleAgeSimpleTopGuideline;

  /**
   * A Banner from the youth banner library, typed concretely so its API is reachable without a
   * cast.
   */
  @NonNull
  public final Banner mineActivityBanner;

  /**
   * Barriers also draw nothing. Their position comes from the edges of the views they reference
   * and is recomputed at each layout, so they are handles for reading or reconfiguring, not
   * content.
   */
  @NonNull
  public final Barrier mineContentBottomBarrier;

  @NonNull
  public final Barrier mineHeaderBottomBarrier;

  /**
   * A NestedScrollView holds exactly one direct child, so any new content has to go inside that
   * child.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Field for the view whose id is rootView; the base class getRoot() returns the tree's root
   * whatever this field's name suggests.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * topClickView is typed View and topGuideline is a Guideline, so neither offers text or image
   * API.
   */
  @NonNull
  public final View topClickView;

  @NonNull
  public final Guideline topGuideline;

  /**
   * Counts and badges come as pairs, such as tvAttention with tvAttentionBadge, in plain, Male and
   * MiddleAge forms. Updating a count in one form leaves the other two unchanged.
   */
  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvAttentionBadge;

  @NonNull
  public final TextView tvCoinRechargeTitle;

  @NonNull
  public final TextView tvDayLabel1;

  @NonNull
  public final TextView tvDayLabel2;

  @NonNull
  public final TextView tvDayLabel3;

  @NonNull
  public final TextView tvDayLabel4;

  @NonNull
  public final TextView tvDayLabel5;

  @NonNull
  public final TextView tvDayLabel6;

  @NonNull
  public final TextView tvDayLabel7;

  /**
   * A LinearLayout despite the tv prefix, as are tvFansItem, tvFocusItem, tvVisitorItem,
   * tvMaleEditProfile and tvMiddleAgeEditProfile, so a cast to TextView on any of them throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout tvEditProfile;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFansBadge;

  @NonNull
  public final LinearLayout tvFansItem;

  @NonNull
  public final LinearLayout tvFocusItem;

  @NonNull
  public final TextView tvGiftCount1;

  @NonNull
  public final TextView tvGiftCount2;

  @NonNull
  public final TextView tvGiftCount3;

  @NonNull
  public final TextView tvGiftCount4;

  @NonNull
  public final TextView tvGiftCount5;

  @NonNull
  public final TextView tvGiftCount6;

  @NonNull
  public final TextView tvGiftCount7;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvJdCount;

  @NonNull
  public final TextView tvMaleAttention;

  @NonNull
  public final TextView tvMaleAttentionBadge;

  @NonNull
  public final LinearLayout tvMaleEditProfile;

  @NonNull
  public final TextView tvMaleFans;

  @NonNull
  public final TextView tvMaleFansBadge;

  /**
   * The unprefixed set has no guard TextView pair; only the Male and MiddleAge forms have one, so
   * code shared across the forms must skip it for the plain one.
   */
  @NonNull
  public final TextView tvMaleGuard;

  @NonNull
  public final TextView tvMaleGuardBadge;

  @NonNull
  public final TextView tvMaleId;

  @NonNull
  public final TextView tvMaleUserName;

  @NonNull
  public final TextView tvMaleVisitor;

  /**
   * The red points are FrameLayouts, while the unread counts next to them in the list are
   * AppCompatTextViews. AppCompatTextView extends TextView, so TextView calls work on the counts
   * without a cast.
   */
  @NonNull
  public final FrameLayout tvMaleVisitorRedPoint;

  @NonNull
  public final AppCompatTextView tvMaleVisitorUnreadCount;

  @NonNull
  public final TextView tvMiddleAgeAttention;

  @NonNull
  public final TextView tvMiddleAgeAttentionBadge;

  @NonNull
  public final LinearLayout tvMiddleAgeEditProfile;

  @NonNull
  public final TextView tvMiddleAgeFans;

  @NonNull
  public final TextView tvMiddleAgeFansBadge;

  @NonNull
  public final TextView tvMiddleAgeGuard;

  @NonNull
  public final TextView tvMiddleAgeGuardBadge;

  @NonNull
  public final TextView tvMiddleAgeId;

  @NonNull
  public final TextView tvMiddleAgeUserName;

  @NonNull
  public final TextView tvMiddleAgeVisitor;

  @NonNull
  public final FrameLayout tvMiddleAgeVisitorRedPoint;

  @NonNull
  public final AppCompatTextView tvMiddleAgeVisitorUnreadCount;

  @NonNull
  public final TextView tvSigninBtn;

  @NonNull
  public final TextView tvSigninTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVideoQuickTitle;

  @NonNull
  public final TextView tvVipDueTime;

  @NonNull
  public final TextView tvVipExpiredAction;

  @NonNull
  public final TextView tvVipExpiredSubtitle;

  @NonNull
  public final TextView tvVipExpiredTitle;

  @NonNull
  public final TextView tvVisitor;

  @NonNull
  public final LinearLayout tvVisitorItem;

  @NonNull
  public final FrameLayout tvVisitorRedPoint;

  @NonNull
  public final AppCompatTextView tvVisitorUnreadCount;

  /**
   * viewInviteDailyRedDot and viewTaskDailyRedDot are plain Views, so only View methods such as
   * setVisibility are usable without a cast.
   */
  @NonNull
  public final View viewInviteDailyRedDot;

  /**
   * A plain View, unlike the two top background ImageViews, so only View calls such as
   * setBackground apply to it.
   */
  @NonNull
  public final View viewMiddleAgeSimpleTopBackground;

  @NonNull
  public final View viewTaskDailyRedDot;

  // Views looked up by id after the generated slots; FragLayMineBindingImpl sets them.
  @NonNull
  public View aboutView;

  /**
   * Unlike the fields above, the fields from here on are not final and no constructor parameter
   * covers them. A new binding therefore holds null in each until some code assigns it, and any
   * read before that returns null.
   */
  @NonNull
  public View avatarAltView;

  @NonNull
  public View avatarEditView;

  @NonNull
  public View avatarSecondaryView;

  @NonNull
  public View avatarView2;

  @NonNull
  public View badgeView;

  @NonNull
  public View bottomProxyView;

  /**
   * Declared as View even where a prefix such as cl, iv or layout hints at another type. Cast
   * before using subclass API, and expect ClassCastException if the assigned view is of a
   * different class.
   */
  @NonNull
  public View clCoinRecharge;

  @NonNull
  public View clGuard;

  @NonNull
  public View clMallPurchase;

  @NonNull
  public View clSexScenario;

  @NonNull
  public View coinCenterView;

  @NonNull
  public View coinView;

  @NonNull
  public View collapseView;

  @NonNull
  public View compactEntryLayout;

  @NonNull
  public View compactHeaderLayout;

  @NonNull
  public View decorationMallProxyView;

  /**
   * The default, compact, standard and legacy layout fields are all View-typed handles, and which
   * of them is used is left to the code that assigns and reads them.
   */
  @NonNull
  public View defaultBannerLayout;

  @NonNull
  public View defaultBottomLayout;

  @NonNull
  public View defaultFooterLayout;

  @NonNull
  public View defaultHeaderLayout;

  @NonNull
  public View defaultTopLayout;

  @NonNull
  public View detailEntryView;

  @NonNull
  public View detailView;

  @NonNull
  public View feedView;

  @NonNull
  public View functionListLayout;

  /**
   * Several fields come as a base name with Alt, Proxy or numbered variants, such as headerView
   * and headerProxyView. Each is an independent field, so assigning one leaves its siblings as
   * they were.
   */
  @NonNull
  public View headerProxyView;

  @NonNull
  public View headerView;

  @NonNull
  public View hiddenEntryView;

  @NonNull
  public View ivCenterAvatar;

  @NonNull
  public View ivNotification;

  @NonNull
  public View ivProfileTip;

  @NonNull
  public View ivSettings;

  @NonNull
  public View layoutAccount;

  @NonNull
  public View layoutCreditScore;

  @NonNull
  public View layoutHomeTab;

  @NonNull
  public View layoutInterest;

  @NonNull
  public View layoutLookMe;

  /**
   * layoutLottery, layoutPlaza and the recharge layouts are the same kind of mutable View field,
   * so a reader that can run before assignment needs a null check.
   */
  @NonNull
  public View layoutLottery;

  @NonNull
  public View layoutPlaza;

  @NonNull
  public View layoutRecharge;

  @NonNull
  public View layoutRechargeCard;

  @NonNull
  public View layoutRechargeCenter;

  @NonNull
  public View layoutSignBadge;

  @NonNull
  public View legacyEntryLayout;

  @NonNull
  public View legacyNoticeLayout;

  @NonNull
  public View legacyPromoLayout;

  @NonNull
  public View medalAltView;

  @NonNull
  public View medalView;

  @NonNull
  public View messageAltView;

  @NonNull
  public View messageEntryView;

  @NonNull
  public View messageView;

  @NonNull
  public View mineContentLayout;

  @NonNull
  public View moreView;

  @NonNull
  public View noticeView;

  @NonNull
  public View personalCenterAltView;

  @NonNull
  public View personalCenterEntry2;

  @NonNull
  public View personalCenterLegacyView;

  /**
   * profileRefreshView, statusRefreshView, tabsRefreshView and tabsRefreshAltView are four
   * separate View fields; none is a refresh layout by type.
   */
  @NonNull
  public View profileRefreshView;

  @NonNull
  public View profileTip;

  @NonNull
  public View profileTipMal;

  @NonNull
  public View rankProxyView;

  @NonNull
  public View rankView;

  @NonNull
  public View rechargeEntryDivider;

  @NonNull
  public View rechargeEntryLayout;

  @NonNull
  public View rechargeView;

  @NonNull
  public View recordView;

  /**
   * redDot, tipBadge, badgeView and layoutSignBadge are distinct fields, and they are also
   * separate from the final red-dot and red-point fields above.
   */
  @NonNull
  public View redDot;

  @NonNull
  public View refreshCountView;

  @NonNull
  public View refreshTapView;

  @NonNull
  public View retryView;

  @NonNull
  public View searchActionAltView;

  @NonNull
  public View searchActionProxyView;

  @NonNull
  public View searchActionView;

  @NonNull
  public View settingView;

  @NonNull
  public View settingsAltView;

  @NonNull
  public View settingsProxyView;

  @NonNull
  public View sexView;

  /**
   * Typed View, so any switch API needs a cast to the actual class of the assigned view.
   */
  @NonNull
  public View signinReminderSwitch;

  @NonNull
  public View slotView;

  @NonNull
  public View standardEntryLayout;

  @NonNull
  public View standardServiceLayout;

  @NonNull
  public View standardStatsLayout;

  @NonNull
  public View standardToolLayout;

  @NonNull
  public View statusRefreshView;

  @NonNull
  public View statusView;

  @NonNull
  public View swapCenterProxyView;

  @NonNull
  public View swapCenterView;

  @NonNull
  public View tabOneProxyView;

  @NonNull
  public View tabOneView;

  @NonNull
  public View tabProxyView;

  @NonNull
  public View tabTwoProxyView;

  @NonNull
  public View tabTwoView;

  @NonNull
  public View tabsRefreshAltView;

  @NonNull
  public View tabsRefreshView;

  @NonNull
  public View taskCenterProxyView;

  @NonNull
  public View tipBadge;

  @NonNull
  public View topUpView;

  /**
   * tvFollowTab and tvRecommendTab are typed View although their names start with tv, so TextView
   * calls need a cast.
   */
  @NonNull
  public View tvFollowTab;

  @NonNull
  public View tvRecommendTab;

  @NonNull
  public View userCardView;

  @NonNull
  public View userInfoView;

  @NonNull
  public View userTagView;

  /**
   * Last field of the mutable group; the constructor below assigns none of the group.
   */
  @NonNull
  public View walletProxyView;

  /**
   * Parameters match the final fields in order and type, and the subclass passes them by position.
   * A new view must be added at the same alphabetical spot in both places, or later views shift
   * onto the wrong fields.
   */
  public FragLayMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMaleProfileCard,
      ConstraintLayout clMiddleAgeProfileCard,
      ConstraintLayout clVipBanner,
      ConstraintLayout clVipExpiredContent,
      ConstraintLayout conMaleMineTopLay,
      ConstraintLayout conMiddleAgeMineTopLay,
      ConstraintLayout conMineTopLay,
      ConstraintLayout conUserInfo,
      FrameLayout flMaleInterestAvatar1,
      FrameLayout flMaleInterestAvatar2,
      FrameLayout flMaleInterestAvatar3,
      FrameLayout flMaleUserHead,
      FrameLayout flMiddleAgeUserHead,
      FrameLayout flSigninGiftCard1,
      FrameLayout flSigninGiftCard2,
      FrameLayout flSigninGiftCard3,
      FrameLayout flSigninGiftCard4,
      FrameLayout flSigninGiftCard5,
      FrameLayout flSigninGiftCard6,
      FrameLayout flSigninGiftCard7,
      ImageView ivCopyId,
      ImageView ivGift1,
      ImageView ivGift2,
      ImageView ivGift3,
      ImageView ivGift4,
      ImageView ivGift5,
      ImageView ivGift6,
      ImageView ivGift7,
      ImageView ivMaleCopyId,
      ImageView ivMaleCustomerService,
      CircleImageView ivMaleInterestAvatar1,
      CircleImageView ivMaleInterestAvatar2,
      CircleImageView ivMaleInterestAvatar3,
      ImageView ivMaleProfileTip,
      ImageView ivMaleSetting,
      ImageView ivMaleTopBackground,
      CircleImageView ivMaleUserHead,
      ImageView ivMiddleAgeCopyId,
      ImageView ivMiddleAgeLoveTopBackground,
      ImageView ivMiddleAgeProfileTip,
      CircleImageView ivMiddleAgeUserHead,
      ImageView ivSigninReminder,
      CircleImageView ivUserHead,
      ImageView ivVipBanner,
      ImageView ivVipExpiredIcon,
      LinearLayout llAccostGreeting,
      LinearLayout llAuthCenter,
      LinearLayout llBeautySetting,
      LinearLayout llCoinRechargeTitle,
      LinearLayout llCustomerService,
      LinearLayout llDailySignin,
      LinearLayout llDecorationMall,
      LinearLayout llDynamicLay,
      LinearLayout llFourFunctions,
      LinearLayout llFunctionMenu,
      LinearLayout llInviteLay,
      LinearLayout llLoveGuardLay,
      LinearLayout llMaleFansItem,
      LinearLayout llMaleFocusItem,
      LinearLayout llMaleGuardItem,
      LinearLayout llMaleStats,
      LinearLayout llMaleUserId,
      LinearLayout llMaleVisitorItem,
      LinearLayout llMiddleAgeAuth,
      LinearLayout llMiddleAgeCustomerService,
      LinearLayout llMiddleAgeDecoration,
      LinearLayout llMiddleAgeDynamic,
      LinearLayout llMiddleAgeFansItem,
      LinearLayout llMiddleAgeFocusItem,
      LinearLayout llMiddleAgeFunctionMenu,
      LinearLayout llMiddleAgeGuardItem,
      LinearLayout llMiddleAgeInvite,
      LinearLayout llMiddleAgeLevel,
      LinearLayout llMiddleAgeSecurity,
      LinearLayout llMiddleAgeSetting,
      LinearLayout llMiddleAgeStats,
      LinearLayout llMiddleAgeTask,
      LinearLayout llMiddleAgeUserId,
      LinearLayout llMiddleAgeVisitorItem,
      LinearLayout llMiddleAgeWealth,
      LinearLayout llMineMnu,
      LinearLayout llMyLevel,
      FrameLayout llRechargeJdBanner,
      LinearLayout llSecurityCenter,
      LinearLayout llSetting,
      LinearLayout llSigninDay1,
      LinearLayout llSigninDay2,
      LinearLayout llSigninDay3,
      LinearLayout llSigninDay4,
      LinearLayout llSigninDay5,
      LinearLayout llSigninDay6,
      LinearLayout llSigninDay7,
      LinearLayout llTaskLay,
      ImageView llTodayCanGet1,
      ImageView llTodayCanGet2,
      ImageView llTodayCanGet3,
      ImageView llTodayCanGet4,
      ImageView llTodayCanGet5,
      ImageView llTodayCanGet6,
      ImageView llTodayCanGet7,
      LinearLayout llUserId,
      LinearLayout llVideoQuick,
      LinearLayout llWealthLay,
      FrameLayout maleInterestAvatarStack,
      LinearLayout maleInterestContent,
      FrameLayout maleInterestPrompt,
      ConstraintLayout middleAgeLoveContainer,
      View middleAgeLoveMineTemplate,
      Guideline middleAgeLoveTopGuideline,
      ConstraintLayout middleAgeSimpleContainer,
      View middleAgeSimpleMineTemplate,
      Guideline middleAgeSimpleTopGuideline,
      Banner mineActivityBanner,
      Barrier mineContentBottomBarrier,
      Barrier mineHeaderBottomBarrier,
      NestedScrollView nestedScrollView,
      ConstraintLayout rootView,
      View topClickView,
      Guideline topGuideline,
      TextView tvAttention,
      TextView tvAttentionBadge,
      TextView tvCoinRechargeTitle,
      TextView tvDayLabel1,
      TextView tvDayLabel2,
      TextView tvDayLabel3,
      TextView tvDayLabel4,
      TextView tvDayLabel5,
      TextView tvDayLabel6,
      TextView tvDayLabel7,
      LinearLayout tvEditProfile,
      TextView tvFans,
      TextView tvFansBadge,
      LinearLayout tvFansItem,
      LinearLayout tvFocusItem,
      TextView tvGiftCount1,
      TextView tvGiftCount2,
      TextView tvGiftCount3,
      TextView tvGiftCount4,
      TextView tvGiftCount5,
      TextView tvGiftCount6,
      TextView tvGiftCount7,
      TextView tvId,
      TextView tvJdCount,
      TextView tvMaleAttention,
      TextView tvMaleAttentionBadge,
      LinearLayout tvMaleEditProfile,
      TextView tvMaleFans,
      TextView tvMaleFansBadge,
      TextView tvMaleGuard,
      TextView tvMaleGuardBadge,
      TextView tvMaleId,
      TextView tvMaleUserName,
      TextView tvMaleVisitor,
      FrameLayout tvMaleVisitorRedPoint,
      AppCompatTextView tvMaleVisitorUnreadCount,
      TextView tvMiddleAgeAttention,
      TextView tvMiddleAgeAttentionBadge,
      LinearLayout tvMiddleAgeEditProfile,
      TextView tvMiddleAgeFans,
      TextView tvMiddleAgeFansBadge,
      TextView tvMiddleAgeGuard,
      TextView tvMiddleAgeGuardBadge,
      TextView tvMiddleAgeId,
      TextView tvMiddleAgeUserName,
      TextView tvMiddleAgeVisitor,
      FrameLayout tvMiddleAgeVisitorRedPoint,
      AppCompatTextView tvMiddleAgeVisitorUnreadCount,
      TextView tvSigninBtn,
      TextView tvSigninTitle,
      TextView tvUserName,
      TextView tvVideoQuickTitle,
      TextView tvVipDueTime,
      TextView tvVipExpiredAction,
      TextView tvVipExpiredSubtitle,
      TextView tvVipExpiredTitle,
      TextView tvVisitor,
      LinearLayout tvVisitorItem,
      FrameLayout tvVisitorRedPoint,
      AppCompatTextView tvVisitorUnreadCount,
      View viewInviteDailyRedDot,
      View viewMiddleAgeSimpleTopBackground,
      View viewTaskDailyRedDot) {
    // _localFieldCount sizes the base class's table of observed fields, which must exist before
    // any field can be observed.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies an argument straight through with no null or type check, so a wrong
    // argument shows up only when a caller uses the field.
    this.clMaleProfileCard = clMaleProfileCard;
    this.clMiddleAgeProfileCard = clMiddleAgeProfileCard;
    this.clVipBanner = clVipBanner;
    this.clVipExpiredContent = clVipExpiredContent;
    this.conMaleMineTopLay = conMaleMineTopLay;
    this.conMiddleAgeMineTopLay = conMiddleAgeMineTopLay;
    this.conMineTopLay = conMineTopLay;
    this.conUserInfo = conUserInfo;
    this.flMaleInterestAvatar1 = flMaleInterestAvatar1;
    this.flMaleInterestAvatar2 = flMaleInterestAvatar2;
    this.flMaleInterestAvatar3 = flMaleInterestAvatar3;
    this.flMaleUserHead = flMaleUserHead;
    this.flMiddleAgeUserHead = flMiddleAgeUserHead;
    this.flSigninGiftCard1 = flSigninGiftCard1;
    this.flSigninGiftCard2 = flSigninGiftCard2;
    this.flSigninGiftCard3 = flSigninGiftCard3;
    this.flSigninGiftCard4 = flSigninGiftCard4;
    this.flSigninGiftCard5 = flSigninGiftCard5;
    this.flSigninGiftCard6 = flSigninGiftCard6;
    this.flSigninGiftCard7 = flSigninGiftCard7;
    this.ivCopyId = ivCopyId;
    this.ivGift1 = ivGift1;
    this.ivGift2 = ivGift2;
    this.ivGift3 = ivGift3;
    this.ivGift4 = ivGift4;
    this.ivGift5 = ivGift5;
    this.ivGift6 = ivGift6;
    this.ivGift7 = ivGift7;
    this.ivMaleCopyId = ivMaleCopyId;
    this.ivMaleCustomerService = ivMaleCustomerService;
    this.ivMaleInterestAvatar1 = ivMaleInterestAvatar1;
    this.ivMaleInterestAvatar2 = ivMaleInterestAvatar2;
    this.ivMaleInterestAvatar3 = ivMaleInterestAvatar3;
    this.ivMaleProfileTip = ivMaleProfileTip;
    this.ivMaleSetting = ivMaleSetting;
    this.ivMaleTopBackground = ivMaleTopBackground;
    this.ivMaleUserHead = ivMaleUserHead;
    this.ivMiddleAgeCopyId = ivMiddleAgeCopyId;
    this.ivMiddleAgeLoveTopBackground = ivMiddleAgeLoveTopBackground;
    this.ivMiddleAgeProfileTip = ivMiddleAgeProfileTip;
    this.ivMiddleAgeUserHead = ivMiddleAgeUserHead;
    this.ivSigninReminder = ivSigninReminder;
    this.ivUserHead = ivUserHead;
    this.ivVipBanner = ivVipBanner;
    this.ivVipExpiredIcon = ivVipExpiredIcon;
    this.llAccostGreeting = llAccostGreeting;
    this.llAuthCenter = llAuthCenter;
    this.llBeautySetting = llBeautySetting;
    this.llCoinRechargeTitle = llCoinRechargeTitle;
    this.llCustomerService = llCustomerService;
    this.llDailySignin = llDailySignin;
    this.llDecorationMall = llDecorationMall;
    this.llDynamicLay = llDynamicLay;
    this.llFourFunctions = llFourFunctions;
    this.llFunctionMenu = llFunctionMenu;
    this.llInviteLay = llInviteLay;
    this.llLoveGuardLay = llLoveGuardLay;
    this.llMaleFansItem = llMaleFansItem;
    this.llMaleFocusItem = llMaleFocusItem;
    this.llMaleGuardItem = llMaleGuardItem;
    this.llMaleStats = llMaleStats;
    this.llMaleUserId = llMaleUserId;
    this.llMaleVisitorItem = llMaleVisitorItem;
    this.llMiddleAgeAuth = llMiddleAgeAuth;
    this.llMiddleAgeCustomerService = llMiddleAgeCustomerService;
    this.llMiddleAgeDecoration = llMiddleAgeDecoration;
    this.llMiddleAgeDynamic = llMiddleAgeDynamic;
    this.llMiddleAgeFansItem = llMiddleAgeFansItem;
    this.llMiddleAgeFocusItem = llMiddleAgeFocusItem;
    this.llMiddleAgeFunctionMenu = llMiddleAgeFunctionMenu;
    this.llMiddleAgeGuardItem = llMiddleAgeGuardItem;
    this.llMiddleAgeInvite = llMiddleAgeInvite;
    this.llMiddleAgeLevel = llMiddleAgeLevel;
    this.llMiddleAgeSecurity = llMiddleAgeSecurity;
    this.llMiddleAgeSetting = llMiddleAgeSetting;
    this.llMiddleAgeStats = llMiddleAgeStats;
    this.llMiddleAgeTask = llMiddleAgeTask;
    this.llMiddleAgeUserId = llMiddleAgeUserId;
    this.llMiddleAgeVisitorItem = llMiddleAgeVisitorItem;
    this.llMiddleAgeWealth = llMiddleAgeWealth;
    this.llMineMnu = llMineMnu;
    this.llMyLevel = llMyLevel;
    this.llRechargeJdBanner = llRechargeJdBanner;
    this.llSecurityCenter = llSecurityCenter;
    this.llSetting = llSetting;
    this.llSigninDay1 = llSigninDay1;
    this.llSigninDay2 = llSigninDay2;
    this.llSigninDay3 = llSigninDay3;
    this.llSigninDay4 = llSigninDay4;
    this.llSigninDay5 = llSigninDay5;
    this.llSigninDay6 = llSigninDay6;
    this.llSigninDay7 = llSigninDay7;
    this.llTaskLay = llTaskLay;
    this.llTodayCanGet1 = llTodayCanGet1;
    this.llTodayCanGet2 = llTodayCanGet2;
    this.llTodayCanGet3 = llTodayCanGet3;
    this.llTodayCanGet4 = llTodayCanGet4;
    this.llTodayCanGet5 = llTodayCanGet5;
    this.llTodayCanGet6 = llTodayCanGet6;
    this.llTodayCanGet7 = llTodayCanGet7;
    this.llUserId = llUserId;
    this.llVideoQuick = llVideoQuick;
    this.llWealthLay = llWealthLay;
    this.maleInterestAvatarStack = maleInterestAvatarStack;
    this.maleInterestContent = maleInterestContent;
    this.maleInterestPrompt = maleInterestPrompt;
    this.middleAgeLoveContainer = middleAgeLoveContainer;
    this.middleAgeLoveMineTemplate = middleAgeLoveMineTemplate;
    this.middleAgeLoveTopGuideline = middleAgeLoveTopGuideline;
    this.middleAgeSimpleContainer = middleAgeSimpleContainer;
    this.middleAgeSimpleMineTemplate = middleAgeSimpleMineTemplate;
    this.middleAgeSimpleTopGuideline = middleAgeSimpleTopGuideline;
    this.mineActivityBanner = mineActivityBanner;
    this.mineContentBottomBarrier = mineContentBottomBarrier;
    this.mineHeaderBottomBarrier = mineHeaderBottomBarrier;
    this.nestedScrollView = nestedScrollView;
    this.rootView = rootView;
    this.topClickView = topClickView;
    this.topGuideline = topGuideline;
    this.tvAttention = tvAttention;
    this.tvAttentionBadge = tvAttentionBadge;
    this.tvCoinRechargeTitle = tvCoinRechargeTitle;
    this.tvDayLabel1 = tvDayLabel1;
    this.tvDayLabel2 = tvDayLabel2;
    this.tvDayLabel3 = tvDayLabel3;
    this.tvDayLabel4 = tvDayLabel4;
    this.tvDayLabel5 = tvDayLabel5;
    this.tvDayLabel6 = tvDayLabel6;
    this.tvDayLabel7 = tvDayLabel7;
    this.tvEditProfile = tvEditProfile;
    this.tvFans = tvFans;
    this.tvFansBadge = tvFansBadge;
    this.tvFansItem = tvFansItem;
    this.tvFocusItem = tvFocusItem;
    this.tvGiftCount1 = tvGiftCount1;
    this.tvGiftCount2 = tvGiftCount2;
    this.tvGiftCount3 = tvGiftCount3;
    this.tvGiftCount4 = tvGiftCount4;
    this.tvGiftCount5 = tvGiftCount5;
    this.tvGiftCount6 = tvGiftCount6;
    this.tvGiftCount7 = tvGiftCount7;
    this.tvId = tvId;
    this.tvJdCount = tvJdCount;
    this.tvMaleAttention = tvMaleAttention;
    this.tvMaleAttentionBadge = tvMaleAttentionBadge;
    this.tvMaleEditProfile = tvMaleEditProfile;
    this.tvMaleFans = tvMaleFans;
    this.tvMaleFansBadge = tvMaleFansBadge;
    this.tvMaleGuard = tvMaleGuard;
    this.tvMaleGuardBadge = tvMaleGuardBadge;
    this.tvMaleId = tvMaleId;
    this.tvMaleUserName = tvMaleUserName;
    this.tvMaleVisitor = tvMaleVisitor;
    this.tvMaleVisitorRedPoint = tvMaleVisitorRedPoint;
    this.tvMaleVisitorUnreadCount = tvMaleVisitorUnreadCount;
    this.tvMiddleAgeAttention = tvMiddleAgeAttention;
    this.tvMiddleAgeAttentionBadge = tvMiddleAgeAttentionBadge;
    this.tvMiddleAgeEditProfile = tvMiddleAgeEditProfile;
    this.tvMiddleAgeFans = tvMiddleAgeFans;
    this.tvMiddleAgeFansBadge = tvMiddleAgeFansBadge;
    this.tvMiddleAgeGuard = tvMiddleAgeGuard;
    this.tvMiddleAgeGuardBadge = tvMiddleAgeGuardBadge;
    this.tvMiddleAgeId = tvMiddleAgeId;
    this.tvMiddleAgeUserName = tvMiddleAgeUserName;
    this.tvMiddleAgeVisitor = tvMiddleAgeVisitor;
    this.tvMiddleAgeVisitorRedPoint = tvMiddleAgeVisitorRedPoint;
    this.tvMiddleAgeVisitorUnreadCount = tvMiddleAgeVisitorUnreadCount;
    this.tvSigninBtn = tvSigninBtn;
    this.tvSigninTitle = tvSigninTitle;
    this.tvUserName = tvUserName;
    this.tvVideoQuickTitle = tvVideoQuickTitle;
    this.tvVipDueTime = tvVipDueTime;
    this.tvVipExpiredAction = tvVipExpiredAction;
    this.tvVipExpiredSubtitle = tvVipExpiredSubtitle;
    this.tvVipExpiredTitle = tvVipExpiredTitle;
    this.tvVisitor = tvVisitor;
    this.tvVisitorItem = tvVisitorItem;
    this.tvVisitorRedPoint = tvVisitorRedPoint;
    this.tvVisitorUnreadCount = tvVisitorUnreadCount;
    this.viewInviteDailyRedDot = viewInviteDailyRedDot;
    this.viewMiddleAgeSimpleTopBackground = viewMiddleAgeSimpleTopBackground;
    this.viewTaskDailyRedDot = viewTaskDailyRedDot;
  }

  @NonNull
  public static FragLayMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Plain overload that takes the library's default component, possibly null, and delegates to
    // the deprecated form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragLayMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // component has to be null or a DataBindingComponent, since the library casts it and rejects
    // other types. With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<FragLayMineBinding>inflateInternal(inflater, R.layout.frag_lay_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragLayMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent through the same delegation as above.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragLayMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The returned root has no layout parameters from a parent until the caller adds it.
    return ViewDataBinding.<FragLayMineBinding>inflateInternal(inflater, R.layout.frag_lay_mine, null, false, component);
  }

  public static FragLayMineBinding bind(@NonNull View view) {
    // Binds with the default component; view must be the root of a tree inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragLayMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The library looks up the binding class by layout id and the result is cast to this type, so
    // passing a view from another layout fails.
    return (FragLayMineBinding)bind(component, view, R.layout.frag_lay_mine);
  }
}
