/*
 * Connects the views of one inflated layout to typed fields and runs a single binding step. The
 * static table gives each view id a slot number, and mapBindings fills a 287-slot array from the
 * inflated tree. The three-argument constructor casts each slot into its field: it hands slots 1
 * to 182 to the superclass and assigns slots 183 to 286 itself. It then raises the only dirty bit.
 * executeBindings later clears that bit and passes null to commonGuidelineBegin for three
 * guidelines. invalidateAll, hasPendingBindings and executeBindings touch the flags only inside
 * synchronized(this).
 */
package com.torletor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.commonui.utils.DetailBindingAdaptersKt;
import com.torletor.module_main.R;

/**
 * Declares no binding variables and observes no fields. Its only dynamic work is the guideline
 * step in executeBindings, driven by bit 0x1 of mDirtyFlags.
 */
public class FragLayMineBindingImpl extends FragLayMineBinding  {

    /**
     * Null gives mapBindings no included layouts to bind, so no slot holds a nested binding.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids (keys) to slot numbers (values) in the array that mapBindings fills.
     * A new entry must use an unused slot. SparseIntArray.put replaces the value for a key that is
     * already present, so a duplicate id would leave only its later slot filled by id.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, and slots 1 to 5 have no entry in this table, so those six slots are
        // not located through an id here. Numbering by id therefore starts at 6.
        sViewsWithIds = new SparseIntArray();
        // Slots 6 and 7 reach the superclass as plain android.view.View, so the cast succeeds
        // whatever widget class the layout uses for these two ids.
        sViewsWithIds.put(R.id.middleAgeLoveMineTemplate, 6);
        sViewsWithIds.put(R.id.middleAgeSimpleMineTemplate, 7);
        // Slot 8 is cast to androidx NestedScrollView, slot 9 to ImageView and slot 10 to plain
        // View. If the layout changes the class of a view behind a specific cast, building the
        // binding throws ClassCastException.
        sViewsWithIds.put(R.id.nestedScrollView, 8);
        sViewsWithIds.put(R.id.ivMiddleAgeLoveTopBackground, 9);
        sViewsWithIds.put(R.id.viewMiddleAgeSimpleTopBackground, 10);
        // Slot 11 is cast to ConstraintLayout and slot 13 to plain View. Slot 12 is an ImageView.
        sViewsWithIds.put(R.id.rootView, 11);
        sViewsWithIds.put(R.id.ivMaleTopBackground, 12);
        sViewsWithIds.put(R.id.topClickView, 13);
        // Slots 14 and 16 are ConstraintLayouts, and slot 15 is cast to the library's
        // CircleImageView, so that view must be that class or a subclass of it.
        sViewsWithIds.put(R.id.conMineTopLay, 14);
        sViewsWithIds.put(R.id.ivUserHead, 15);
        sViewsWithIds.put(R.id.conUserInfo, 16);
        // Slot 17 is a TextView, 18 a LinearLayout, 19 a TextView and 20 an ImageView.
        sViewsWithIds.put(R.id.tvUserName, 17);
        sViewsWithIds.put(R.id.llUserId, 18);
        sViewsWithIds.put(R.id.tvId, 19);
        sViewsWithIds.put(R.id.ivCopyId, 20);
        // An id prefix does not fix the cast type. tvEditProfile at slot 21, tvFansItem at 23 and
        // tvFocusItem at 26 are all cast to LinearLayout, while tvFans at 24 is a TextView. Only
        // the cast in the constructor has to agree with the layout.
        sViewsWithIds.put(R.id.tvEditProfile, 21);
        sViewsWithIds.put(R.id.llMineMnu, 22);
        sViewsWithIds.put(R.id.tvFansItem, 23);
        sViewsWithIds.put(R.id.tvFans, 24);
        sViewsWithIds.put(R.id.tvFansBadge, 25);
        sViewsWithIds.put(R.id.tvFocusItem, 26);
        sViewsWithIds.put(R.id.tvAttention, 27);
        sViewsWithIds.put(R.id.tvAttentionBadge, 28);
        sViewsWithIds.put(R.id.tvVisitorItem, 29);
        sViewsWithIds.put(R.id.tvVisitor, 30);
        // tvVisitorRedPoint at slot 31 is cast to FrameLayout and tvVisitorUnreadCount at 32 to
        // AppCompatTextView. The same pair of types appears at 53/54 and 77/78.
        sViewsWithIds.put(R.id.tvVisitorRedPoint, 31);
        sViewsWithIds.put(R.id.tvVisitorUnreadCount, 32);
        // The Male-prefixed ids take slots 33 to 58. Slots 33 and 39 are ConstraintLayouts, 40 is
        // a FrameLayout, 41 a CircleImageView and 42 a LinearLayout despite its tv prefix.
        sViewsWithIds.put(R.id.conMaleMineTopLay, 33);
        sViewsWithIds.put(R.id.llMaleUserId, 34);
        sViewsWithIds.put(R.id.tvMaleId, 35);
        sViewsWithIds.put(R.id.ivMaleCopyId, 36);
        sViewsWithIds.put(R.id.ivMaleSetting, 37);
        sViewsWithIds.put(R.id.ivMaleCustomerService, 38);
        sViewsWithIds.put(R.id.clMaleProfileCard, 39);
        sViewsWithIds.put(R.id.flMaleUserHead, 40);
        sViewsWithIds.put(R.id.ivMaleUserHead, 41);
        sViewsWithIds.put(R.id.tvMaleEditProfile, 42);
        sViewsWithIds.put(R.id.tvMaleUserName, 43);
        sViewsWithIds.put(R.id.llMaleStats, 44);
        sViewsWithIds.put(R.id.llMaleFocusItem, 45);
        sViewsWithIds.put(R.id.tvMaleAttention, 46);
        sViewsWithIds.put(R.id.tvMaleAttentionBadge, 47);
        sViewsWithIds.put(R.id.llMaleFansItem, 48);
        sViewsWithIds.put(R.id.tvMaleFans, 49);
        sViewsWithIds.put(R.id.tvMaleFansBadge, 50);
        sViewsWithIds.put(R.id.llMaleVisitorItem, 51);
        sViewsWithIds.put(R.id.tvMaleVisitor, 52);
        sViewsWithIds.put(R.id.tvMaleVisitorRedPoint, 53);
        sViewsWithIds.put(R.id.tvMaleVisitorUnreadCount, 54);
        // Slot 55 is a LinearLayout, 56 and 57 are TextViews, and 58 is an ImageView.
        sViewsWithIds.put(R.id.llMaleGuardItem, 55);
        sViewsWithIds.put(R.id.tvMaleGuard, 56);
        sViewsWithIds.put(R.id.tvMaleGuardBadge, 57);
        sViewsWithIds.put(R.id.ivMaleProfileTip, 58);
        // The MiddleAge-prefixed ids take slots 59 to 82, with the same cast types as their Male
        // counterparts. For example, 60 is a ConstraintLayout like 39, 61 a FrameLayout like 40,
        // 62 a CircleImageView like 41 and 63 a LinearLayout like 42.
        sViewsWithIds.put(R.id.conMiddleAgeMineTopLay, 59);
        sViewsWithIds.put(R.id.clMiddleAgeProfileCard, 60);
        sViewsWithIds.put(R.id.flMiddleAgeUserHead, 61);
        sViewsWithIds.put(R.id.ivMiddleAgeUserHead, 62);
        sViewsWithIds.put(R.id.tvMiddleAgeEditProfile, 63);
        sViewsWithIds.put(R.id.tvMiddleAgeUserName, 64);
        sViewsWithIds.put(R.id.llMiddleAgeUserId, 65);
        sViewsWithIds.put(R.id.tvMiddleAgeId, 66);
        sViewsWithIds.put(R.id.ivMiddleAgeCopyId, 67);
        sViewsWithIds.put(R.id.llMiddleAgeStats, 68);
        sViewsWithIds.put(R.id.llMiddleAgeFocusItem, 69);
        sViewsWithIds.put(R.id.tvMiddleAgeAttention, 70);
        sViewsWithIds.put(R.id.tvMiddleAgeAttentionBadge, 71);
        sViewsWithIds.put(R.id.llMiddleAgeFansItem, 72);
        sViewsWithIds.put(R.id.tvMiddleAgeFans, 73);
        sViewsWithIds.put(R.id.tvMiddleAgeFansBadge, 74);
        sViewsWithIds.put(R.id.llMiddleAgeVisitorItem, 75);
        sViewsWithIds.put(R.id.tvMiddleAgeVisitor, 76);
        sViewsWithIds.put(R.id.tvMiddleAgeVisitorRedPoint, 77);
        sViewsWithIds.put(R.id.tvMiddleAgeVisitorUnreadCount, 78);
        sViewsWithIds.put(R.id.llMiddleAgeGuardItem, 79);
        sViewsWithIds.put(R.id.tvMiddleAgeGuard, 80);
        sViewsWithIds.put(R.id.tvMiddleAgeGuardBadge, 81);
        sViewsWithIds.put(R.id.ivMiddleAgeProfileTip, 82);
        // Slots 83 and 173 are cast to ConstraintLayout Barrier. They are layout helpers, but each
        // still takes a slot and a superclass parameter like any other view.
        sViewsWithIds.put(R.id.mineHeaderBottomBarrier, 83);
        // Slots 84 to 91: 84 and 87 are ConstraintLayouts, 85 and 88 are ImageViews, and 86, 89,
        // 90 and 91 are TextViews.
        sViewsWithIds.put(R.id.clVipBanner, 84);
        sViewsWithIds.put(R.id.ivVipBanner, 85);
        sViewsWithIds.put(R.id.tvVipDueTime, 86);
        sViewsWithIds.put(R.id.clVipExpiredContent, 87);
        sViewsWithIds.put(R.id.ivVipExpiredIcon, 88);
        sViewsWithIds.put(R.id.tvVipExpiredTitle, 89);
        sViewsWithIds.put(R.id.tvVipExpiredSubtitle, 90);
        sViewsWithIds.put(R.id.tvVipExpiredAction, 91);
        // llRechargeJdBanner at slot 92 is cast to FrameLayout despite its ll prefix. Slot 93 is a
        // LinearLayout, and 94 and 95 are TextViews.
        sViewsWithIds.put(R.id.llRechargeJdBanner, 92);
        sViewsWithIds.put(R.id.llCoinRechargeTitle, 93);
        sViewsWithIds.put(R.id.tvCoinRechargeTitle, 94);
        sViewsWithIds.put(R.id.tvJdCount, 95);
        // Slots 96 to 102: 96, 97, 99, 100 and 102 are LinearLayouts, while 98 and 101 reach the
        // superclass as plain View.
        sViewsWithIds.put(R.id.llFourFunctions, 96);
        sViewsWithIds.put(R.id.llTaskLay, 97);
        sViewsWithIds.put(R.id.viewTaskDailyRedDot, 98);
        sViewsWithIds.put(R.id.llDynamicLay, 99);
        sViewsWithIds.put(R.id.llInviteLay, 100);
        sViewsWithIds.put(R.id.viewInviteDailyRedDot, 101);
        sViewsWithIds.put(R.id.llWealthLay, 102);
        // Slot 103 is a LinearLayout, 104 and 106 are TextViews, and 105 is an ImageView.
        sViewsWithIds.put(R.id.llDailySignin, 103);
        sViewsWithIds.put(R.id.tvSigninTitle, 104);
        sViewsWithIds.put(R.id.ivSigninReminder, 105);
        sViewsWithIds.put(R.id.tvSigninBtn, 106);
        // Each of the seven numbered groups takes six consecutive slots in the same id order, and
        // group n starts at 107 + 6 × (n − 1). For n = 3 that gives 119: llSigninDay3 119
        // LinearLayout, flSigninGiftCard3 120 FrameLayout, ivGift3 121 ImageView, tvGiftCount3 122
        // TextView, llTodayCanGet3 123 ImageView, tvDayLabel3 124 TextView. Group 7 ends at 148.
        sViewsWithIds.put(R.id.llSigninDay1, 107);
        sViewsWithIds.put(R.id.flSigninGiftCard1, 108);
        sViewsWithIds.put(R.id.ivGift1, 109);
        sViewsWithIds.put(R.id.tvGiftCount1, 110);
        sViewsWithIds.put(R.id.llTodayCanGet1, 111);
        sViewsWithIds.put(R.id.tvDayLabel1, 112);
        sViewsWithIds.put(R.id.llSigninDay2, 113);
        sViewsWithIds.put(R.id.flSigninGiftCard2, 114);
        sViewsWithIds.put(R.id.ivGift2, 115);
        sViewsWithIds.put(R.id.tvGiftCount2, 116);
        sViewsWithIds.put(R.id.llTodayCanGet2, 117);
        sViewsWithIds.put(R.id.tvDayLabel2, 118);
        sViewsWithIds.put(R.id.llSigninDay3, 119);
        sViewsWithIds.put(R.id.flSigninGiftCard3, 120);
        sViewsWithIds.put(R.id.ivGift3, 121);
        sViewsWithIds.put(R.id.tvGiftCount3, 122);
        sViewsWithIds.put(R.id.llTodayCanGet3, 123);
        sViewsWithIds.put(R.id.tvDayLabel3, 124);
        sViewsWithIds.put(R.id.llSigninDay4, 125);
        sViewsWithIds.put(R.id.flSigninGiftCard4, 126);
        sViewsWithIds.put(R.id.ivGift4, 127);
        sViewsWithIds.put(R.id.tvGiftCount4, 128);
        sViewsWithIds.put(R.id.llTodayCanGet4, 129);
        sViewsWithIds.put(R.id.tvDayLabel4, 130);
        sViewsWithIds.put(R.id.llSigninDay5, 131);
        sViewsWithIds.put(R.id.flSigninGiftCard5, 132);
        sViewsWithIds.put(R.id.ivGift5, 133);
        sViewsWithIds.put(R.id.tvGiftCount5, 134);
        sViewsWithIds.put(R.id.llTodayCanGet5, 135);
        sViewsWithIds.put(R.id.tvDayLabel5, 136);
        sViewsWithIds.put(R.id.llSigninDay6, 137);
        sViewsWithIds.put(R.id.flSigninGiftCard6, 138);
        sViewsWithIds.put(R.id.ivGift6, 139);
        sViewsWithIds.put(R.id.tvGiftCount6, 140);
        sViewsWithIds.put(R.id.llTodayCanGet6, 141);
        sViewsWithIds.put(R.id.tvDayLabel6, 142);
        sViewsWithIds.put(R.id.llSigninDay7, 143);
        sViewsWithIds.put(R.id.flSigninGiftCard7, 144);
        sViewsWithIds.put(R.id.ivGift7, 145);
        sViewsWithIds.put(R.id.tvGiftCount7, 146);
        sViewsWithIds.put(R.id.llTodayCanGet7, 147);
        sViewsWithIds.put(R.id.tvDayLabel7, 148);
        // Slot 149 is cast to com.youth.banner.Banner. Replacing that widget in the layout with
        // another class requires changing this cast as well.
        sViewsWithIds.put(R.id.mineActivityBanner, 149);
        // Slots 150 to 160 are all LinearLayouts in the superclass call.
        sViewsWithIds.put(R.id.llMiddleAgeFunctionMenu, 150);
        sViewsWithIds.put(R.id.llMiddleAgeDynamic, 151);
        sViewsWithIds.put(R.id.llMiddleAgeTask, 152);
        sViewsWithIds.put(R.id.llMiddleAgeLevel, 153);
        sViewsWithIds.put(R.id.llMiddleAgeDecoration, 154);
        sViewsWithIds.put(R.id.llMiddleAgeAuth, 155);
        sViewsWithIds.put(R.id.llMiddleAgeSecurity, 156);
        sViewsWithIds.put(R.id.llMiddleAgeCustomerService, 157);
        sViewsWithIds.put(R.id.llMiddleAgeSetting, 158);
        sViewsWithIds.put(R.id.llMiddleAgeWealth, 159);
        sViewsWithIds.put(R.id.llMiddleAgeInvite, 160);
        // Slots 161 to 172 are LinearLayouts except 163, which is a TextView.
        sViewsWithIds.put(R.id.llFunctionMenu, 161);
        sViewsWithIds.put(R.id.llVideoQuick, 162);
        sViewsWithIds.put(R.id.tvVideoQuickTitle, 163);
        sViewsWithIds.put(R.id.llMyLevel, 164);
        sViewsWithIds.put(R.id.llDecorationMall, 165);
        sViewsWithIds.put(R.id.llLoveGuardLay, 166);
        sViewsWithIds.put(R.id.llAuthCenter, 167);
        sViewsWithIds.put(R.id.llSecurityCenter, 168);
        sViewsWithIds.put(R.id.llAccostGreeting, 169);
        sViewsWithIds.put(R.id.llBeautySetting, 170);
        sViewsWithIds.put(R.id.llCustomerService, 171);
        sViewsWithIds.put(R.id.llSetting, 172);
        sViewsWithIds.put(R.id.mineContentBottomBarrier, 173);
        // Slots 174 to 182: 174 and 176 are FrameLayouts and 175 is a LinearLayout. Then come
        // three pairs of FrameLayout and CircleImageView at 177/178, 179/180 and 181/182.
        sViewsWithIds.put(R.id.maleInterestPrompt, 174);
        sViewsWithIds.put(R.id.maleInterestContent, 175);
        sViewsWithIds.put(R.id.maleInterestAvatarStack, 176);
        sViewsWithIds.put(R.id.flMaleInterestAvatar1, 177);
        sViewsWithIds.put(R.id.ivMaleInterestAvatar1, 178);
        sViewsWithIds.put(R.id.flMaleInterestAvatar2, 179);
        sViewsWithIds.put(R.id.ivMaleInterestAvatar2, 180);
        sViewsWithIds.put(R.id.flMaleInterestAvatar3, 181);
        sViewsWithIds.put(R.id.ivMaleInterestAvatar3, 182);
        // Slots 183 to 286 are read back as plain android.view.View in the constructor body, one
        // assignment per slot, so any widget class in the layout fits them. This table and those
        // assignments must change together.
        sViewsWithIds.put(R.id.aboutView, 183);
        sViewsWithIds.put(R.id.avatarAltView, 184);
        sViewsWithIds.put(R.id.avatarEditView, 185);
        sViewsWithIds.put(R.id.avatarSecondaryView, 186);
        sViewsWithIds.put(R.id.avatarView2, 187);
        sViewsWithIds.put(R.id.badgeView, 188);
        sViewsWithIds.put(R.id.bottomProxyView, 189);
        sViewsWithIds.put(R.id.clCoinRecharge, 190);
        sViewsWithIds.put(R.id.clGuard, 191);
        sViewsWithIds.put(R.id.clMallPurchase, 192);
        sViewsWithIds.put(R.id.clSexScenario, 193);
        sViewsWithIds.put(R.id.coinCenterView, 194);
        sViewsWithIds.put(R.id.coinView, 195);
        sViewsWithIds.put(R.id.collapseView, 196);
        sViewsWithIds.put(R.id.compactEntryLayout, 197);
        sViewsWithIds.put(R.id.compactHeaderLayout, 198);
        sViewsWithIds.put(R.id.decorationMallProxyView, 199);
        sViewsWithIds.put(R.id.defaultBannerLayout, 200);
        sViewsWithIds.put(R.id.defaultBottomLayout, 201);
        sViewsWithIds.put(R.id.defaultFooterLayout, 202);
        sViewsWithIds.put(R.id.defaultHeaderLayout, 203);
        sViewsWithIds.put(R.id.defaultTopLayout, 204);
        sViewsWithIds.put(R.id.detailEntryView, 205);
        sViewsWithIds.put(R.id.detailView, 206);
        sViewsWithIds.put(R.id.feedView, 207);
        sViewsWithIds.put(R.id.functionListLayout, 208);
        sViewsWithIds.put(R.id.headerProxyView, 209);
        sViewsWithIds.put(R.id.headerView, 210);
        sViewsWithIds.put(R.id.hiddenEntryView, 211);
        sViewsWithIds.put(R.id.ivCenterAvatar, 212);
        sViewsWithIds.put(R.id.ivNotification, 213);
        sViewsWithIds.put(R.id.ivProfileTip, 214);
        sViewsWithIds.put(R.id.ivSettings, 215);
        sViewsWithIds.put(R.id.layoutAccount, 216);
        sViewsWithIds.put(R.id.layoutCreditScore, 217);
        sViewsWithIds.put(R.id.layoutHomeTab, 218);
        sViewsWithIds.put(R.id.layoutInterest, 219);
        sViewsWithIds.put(R.id.layoutLookMe, 220);
        sViewsWithIds.put(R.id.layoutLottery, 221);
        sViewsWithIds.put(R.id.layoutPlaza, 222);
        sViewsWithIds.put(R.id.layoutRecharge, 223);
        sViewsWithIds.put(R.id.layoutRechargeCard, 224);
        sViewsWithIds.put(R.id.layoutRechargeCenter, 225);
        sViewsWithIds.put(R.id.layoutSignBadge, 226);
        sViewsWithIds.put(R.id.legacyEntryLayout, 227);
        sViewsWithIds.put(R.id.legacyNoticeLayout, 228);
        sViewsWithIds.put(R.id.legacyPromoLayout, 229);
        sViewsWithIds.put(R.id.medalAltView, 230);
        sViewsWithIds.put(R.id.medalView, 231);
        sViewsWithIds.put(R.id.messageAltView, 232);
        sViewsWithIds.put(R.id.messageEntryView, 233);
        sViewsWithIds.put(R.id.messageView, 234);
        sViewsWithIds.put(R.id.mineContentLayout, 235);
        sViewsWithIds.put(R.id.moreView, 236);
        sViewsWithIds.put(R.id.noticeView, 237);
        sViewsWithIds.put(R.id.personalCenterAltView, 238);
        sViewsWithIds.put(R.id.personalCenterEntry2, 239);
        sViewsWithIds.put(R.id.personalCenterLegacyView, 240);
        sViewsWithIds.put(R.id.profileRefreshView, 241);
        sViewsWithIds.put(R.id.profileTip, 242);
        sViewsWithIds.put(R.id.profileTipMal, 243);
        sViewsWithIds.put(R.id.rankProxyView, 244);
        sViewsWithIds.put(R.id.rankView, 245);
        sViewsWithIds.put(R.id.rechargeEntryDivider, 246);
        sViewsWithIds.put(R.id.rechargeEntryLayout, 247);
        sViewsWithIds.put(R.id.rechargeView, 248);
        sViewsWithIds.put(R.id.recordView, 249);
        sViewsWithIds.put(R.id.redDot, 250);
        sViewsWithIds.put(R.id.refreshCountView, 251);
        sViewsWithIds.put(R.id.refreshTapView, 252);
        sViewsWithIds.put(R.id.retryView, 253);
        sViewsWithIds.put(R.id.searchActionAltView, 254);
        sViewsWithIds.put(R.id.searchActionProxyView, 255);
        sViewsWithIds.put(R.id.searchActionView, 256);
        sViewsWithIds.put(R.id.settingView, 257);
        sViewsWithIds.put(R.id.settingsAltView, 258);
        sViewsWithIds.put(R.id.settingsProxyView, 259);
        sViewsWithIds.put(R.id.sexView, 260);
        sViewsWithIds.put(R.id.signinReminderSwitch, 261);
        sViewsWithIds.put(R.id.slotView, 262);
        sViewsWithIds.put(R.id.standardEntryLayout, 263);
        sViewsWithIds.put(R.id.standardServiceLayout, 264);
        sViewsWithIds.put(R.id.standardStatsLayout, 265);
        sViewsWithIds.put(R.id.standardToolLayout, 266);
        sViewsWithIds.put(R.id.statusRefreshView, 267);
        sViewsWithIds.put(R.id.statusView, 268);
        sViewsWithIds.put(R.id.swapCenterProxyView, 269);
        sViewsWithIds.put(R.id.swapCenterView, 270);
        sViewsWithIds.put(R.id.tabOneProxyView, 271);
        sViewsWithIds.put(R.id.tabOneView, 272);
        sViewsWithIds.put(R.id.tabProxyView, 273);
        sViewsWithIds.put(R.id.tabTwoProxyView, 274);
        sViewsWithIds.put(R.id.tabTwoView, 275);
        sViewsWithIds.put(R.id.tabsRefreshAltView, 276);
        sViewsWithIds.put(R.id.tabsRefreshView, 277);
        sViewsWithIds.put(R.id.taskCenterProxyView, 278);
        sViewsWithIds.put(R.id.tipBadge, 279);
        sViewsWithIds.put(R.id.topUpView, 280);
        sViewsWithIds.put(R.id.tvFollowTab, 281);
        sViewsWithIds.put(R.id.tvRecommendTab, 282);
        sViewsWithIds.put(R.id.userCardView, 283);
        sViewsWithIds.put(R.id.userInfoView, 284);
        sViewsWithIds.put(R.id.userTagView, 285);
        sViewsWithIds.put(R.id.walletProxyView, 286);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootFrame;

    /**
     * Entry point after inflation. The slot count 287 is one more than the highest slot used
     * (286). A new view needs a new slot and a higher count, or mapBindings has no room for it.
     */
    public FragLayMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns the array that the three-argument
        // constructor unpacks. bindingComponent is passed unchanged to both calls.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 287, sIncludes, sViewsWithIds));
    }
    /**
     * Runs only after bindings is filled, in this order: hand slots to the superclass, assign the
     * remaining slots, clear tags, register the root and mark the binding dirty. invalidateAll
     * comes last, so every field is set before a rebind is requested.
     */
    public FragLayMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional. Each cast after the 0 must line up with the matching
        // FragLayMineBinding constructor parameter, which follows neither slot order nor type
        // order. For example, bindings[39] comes first and bindings[1] appears near the end.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[60]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[84]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[87]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[59]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[177]
            , (android.widget.FrameLayout) bindings[179]
            , (android.widget.FrameLayout) bindings[181]
            , (android.widget.FrameLayout) bindings[40]
            , (android.widget.FrameLayout) bindings[61]
            , (android.widget.FrameLayout) bindings[108]
            , (android.widget.FrameLayout) bindings[114]
            , (android.widget.FrameLayout) bindings[120]
            , (android.widget.FrameLayout) bindings[126]
            , (android.widget.FrameLayout) bindings[132]
            , (android.widget.FrameLayout) bindings[138]
            , (android.widget.FrameLayout) bindings[144]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[109]
            , (android.widget.ImageView) bindings[115]
            , (android.widget.ImageView) bindings[121]
            , (android.widget.ImageView) bindings[127]
            , (android.widget.ImageView) bindings[133]
            , (android.widget.ImageView) bindings[139]
            , (android.widget.ImageView) bindings[145]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[38]
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[178]
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[180]
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[182]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[12]
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[41]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[82]
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[62]
            , (android.widget.ImageView) bindings[105]
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[15]
            , (android.widget.ImageView) bindings[85]
            , (android.widget.ImageView) bindings[88]
            , (android.widget.LinearLayout) bindings[169]
            , (android.widget.LinearLayout) bindings[167]
            , (android.widget.LinearLayout) bindings[170]
            , (android.widget.LinearLayout) bindings[93]
            , (android.widget.LinearLayout) bindings[171]
            , (android.widget.LinearLayout) bindings[103]
            , (android.widget.LinearLayout) bindings[165]
            , (android.widget.LinearLayout) bindings[99]
            , (android.widget.LinearLayout) bindings[96]
            , (android.widget.LinearLayout) bindings[161]
            , (android.widget.LinearLayout) bindings[100]
            , (android.widget.LinearLayout) bindings[166]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[155]
            , (android.widget.LinearLayout) bindings[157]
            , (android.widget.LinearLayout) bindings[154]
            , (android.widget.LinearLayout) bindings[151]
            , (android.widget.LinearLayout) bindings[72]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[150]
            , (android.widget.LinearLayout) bindings[79]
            , (android.widget.LinearLayout) bindings[160]
            , (android.widget.LinearLayout) bindings[153]
            , (android.widget.LinearLayout) bindings[156]
            , (android.widget.LinearLayout) bindings[158]
            , (android.widget.LinearLayout) bindings[68]
            , (android.widget.LinearLayout) bindings[152]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.LinearLayout) bindings[75]
            , (android.widget.LinearLayout) bindings[159]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[164]
            , (android.widget.FrameLayout) bindings[92]
            , (android.widget.LinearLayout) bindings[168]
            , (android.widget.LinearLayout) bindings[172]
            , (android.widget.LinearLayout) bindings[107]
            , (android.widget.LinearLayout) bindings[113]
            , (android.widget.LinearLayout) bindings[119]
            , (android.widget.LinearLayout) bindings[125]
            , (android.widget.LinearLayout) bindings[131]
            , (android.widget.LinearLayout) bindings[137]
            , (android.widget.LinearLayout) bindings[143]
            , (android.widget.LinearLayout) bindings[97]
            , (android.widget.ImageView) bindings[111]
            , (android.widget.ImageView) bindings[117]
            , (android.widget.ImageView) bindings[123]
            , (android.widget.ImageView) bindings[129]
            , (android.widget.ImageView) bindings[135]
            , (android.widget.ImageView) bindings[141]
            , (android.widget.ImageView) bindings[147]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[162]
            , (android.widget.LinearLayout) bindings[102]
            , (android.widget.FrameLayout) bindings[176]
            , (android.widget.LinearLayout) bindings[175]
            , (android.widget.FrameLayout) bindings[174]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.view.View) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (com.youth.banner.Banner) bindings[149]
            , (androidx.constraintlayout.widget.Barrier) bindings[173]
            , (androidx.constraintlayout.widget.Barrier) bindings[83]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.view.View) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[94]
            , (android.widget.TextView) bindings[112]
            , (android.widget.TextView) bindings[118]
            , (android.widget.TextView) bindings[124]
            , (android.widget.TextView) bindings[130]
            , (android.widget.TextView) bindings[136]
            , (android.widget.TextView) bindings[142]
            , (android.widget.TextView) bindings[148]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[110]
            , (android.widget.TextView) bindings[116]
            , (android.widget.TextView) bindings[122]
            , (android.widget.TextView) bindings[128]
            , (android.widget.TextView) bindings[134]
            , (android.widget.TextView) bindings[140]
            , (android.widget.TextView) bindings[146]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[95]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[52]
            , (android.widget.FrameLayout) bindings[53]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[54]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[71]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[81]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[76]
            , (android.widget.FrameLayout) bindings[77]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[78]
            , (android.widget.TextView) bindings[106]
            , (android.widget.TextView) bindings[104]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[163]
            , (android.widget.TextView) bindings[86]
            , (android.widget.TextView) bindings[91]
            , (android.widget.TextView) bindings[90]
            , (android.widget.TextView) bindings[89]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.FrameLayout) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (android.view.View) bindings[101]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[98]
            );
        // Slots past the generated ones are not constructor parameters (a method takes at most 255).
        this.aboutView = (android.view.View) bindings[183];
        this.avatarAltView = (android.view.View) bindings[184];
        this.avatarEditView = (android.view.View) bindings[185];
        this.avatarSecondaryView = (android.view.View) bindings[186];
        this.avatarView2 = (android.view.View) bindings[187];
        this.badgeView = (android.view.View) bindings[188];
        this.bottomProxyView = (android.view.View) bindings[189];
        this.clCoinRecharge = (android.view.View) bindings[190];
        this.clGuard = (android.view.View) bindings[191];
        this.clMallPurchase = (android.view.View) bindings[192];
        this.clSexScenario = (android.view.View) bindings[193];
        this.coinCenterView = (android.view.View) bindings[194];
        this.coinView = (android.view.View) bindings[195];
        this.collapseView = (android.view.View) bindings[196];
        this.compactEntryLayout = (android.view.View) bindings[197];
        this.compactHeaderLayout = (android.view.View) bindings[198];
        this.decorationMallProxyView = (android.view.View) bindings[199];
        this.defaultBannerLayout = (android.view.View) bindings[200];
        this.defaultBottomLayout = (android.view.View) bindings[201];
        this.defaultFooterLayout = (android.view.View) bindings[202];
        this.defaultHeaderLayout = (android.view.View) bindings[203];
        this.defaultTopLayout = (android.view.View) bindings[204];
        this.detailEntryView = (android.view.View) bindings[205];
        this.detailView = (android.view.View) bindings[206];
        this.feedView = (android.view.View) bindings[207];
        this.functionListLayout = (android.view.View) bindings[208];
        this.headerProxyView = (android.view.View) bindings[209];
        this.headerView = (android.view.View) bindings[210];
        this.hiddenEntryView = (android.view.View) bindings[211];
        this.ivCenterAvatar = (android.view.View) bindings[212];
        this.ivNotification = (android.view.View) bindings[213];
        this.ivProfileTip = (android.view.View) bindings[214];
        this.ivSettings = (android.view.View) bindings[215];
        this.layoutAccount = (android.view.View) bindings[216];
        this.layoutCreditScore = (android.view.View) bindings[217];
        this.layoutHomeTab = (android.view.View) bindings[218];
        this.layoutInterest = (android.view.View) bindings[219];
        this.layoutLookMe = (android.view.View) bindings[220];
        this.layoutLottery = (android.view.View) bindings[221];
        this.layoutPlaza = (android.view.View) bindings[222];
        this.layoutRecharge = (android.view.View) bindings[223];
        this.layoutRechargeCard = (android.view.View) bindings[224];
        this.layoutRechargeCenter = (android.view.View) bindings[225];
        this.layoutSignBadge = (android.view.View) bindings[226];
        this.legacyEntryLayout = (android.view.View) bindings[227];
        this.legacyNoticeLayout = (android.view.View) bindings[228];
        this.legacyPromoLayout = (android.view.View) bindings[229];
        this.medalAltView = (android.view.View) bindings[230];
        this.medalView = (android.view.View) bindings[231];
        this.messageAltView = (android.view.View) bindings[232];
        this.messageEntryView = (android.view.View) bindings[233];
        this.messageView = (android.view.View) bindings[234];
        this.mineContentLayout = (android.view.View) bindings[235];
        this.moreView = (android.view.View) bindings[236];
        this.noticeView = (android.view.View) bindings[237];
        this.personalCenterAltView = (android.view.View) bindings[238];
        this.personalCenterEntry2 = (android.view.View) bindings[239];
        this.personalCenterLegacyView = (android.view.View) bindings[240];
        this.profileRefreshView = (android.view.View) bindings[241];
        this.profileTip = (android.view.View) bindings[242];
        this.profileTipMal = (android.view.View) bindings[243];
        this.rankProxyView = (android.view.View) bindings[244];
        this.rankView = (android.view.View) bindings[245];
        this.rechargeEntryDivider = (android.view.View) bindings[246];
        this.rechargeEntryLayout = (android.view.View) bindings[247];
        this.rechargeView = (android.view.View) bindings[248];
        this.recordView = (android.view.View) bindings[249];
        this.redDot = (android.view.View) bindings[250];
        this.refreshCountView = (android.view.View) bindings[251];
        this.refreshTapView = (android.view.View) bindings[252];
        this.retryView = (android.view.View) bindings[253];
        this.searchActionAltView = (android.view.View) bindings[254];
        this.searchActionProxyView = (android.view.View) bindings[255];
        this.searchActionView = (android.view.View) bindings[256];
        this.settingView = (android.view.View) bindings[257];
        this.settingsAltView = (android.view.View) bindings[258];
        this.settingsProxyView = (android.view.View) bindings[259];
        this.sexView = (android.view.View) bindings[260];
        this.signinReminderSwitch = (android.view.View) bindings[261];
        this.slotView = (android.view.View) bindings[262];
        this.standardEntryLayout = (android.view.View) bindings[263];
        this.standardServiceLayout = (android.view.View) bindings[264];
        this.standardStatsLayout = (android.view.View) bindings[265];
        this.standardToolLayout = (android.view.View) bindings[266];
        this.statusRefreshView = (android.view.View) bindings[267];
        this.statusView = (android.view.View) bindings[268];
        this.swapCenterProxyView = (android.view.View) bindings[269];
        this.swapCenterView = (android.view.View) bindings[270];
        this.tabOneProxyView = (android.view.View) bindings[271];
        this.tabOneView = (android.view.View) bindings[272];
        this.tabProxyView = (android.view.View) bindings[273];
        this.tabTwoProxyView = (android.view.View) bindings[274];
        this.tabTwoView = (android.view.View) bindings[275];
        this.tabsRefreshAltView = (android.view.View) bindings[276];
        this.tabsRefreshView = (android.view.View) bindings[277];
        this.taskCenterProxyView = (android.view.View) bindings[278];
        this.tipBadge = (android.view.View) bindings[279];
        this.topUpView = (android.view.View) bindings[280];
        this.tvFollowTab = (android.view.View) bindings[281];
        this.tvRecommendTab = (android.view.View) bindings[282];
        this.userCardView = (android.view.View) bindings[283];
        this.userInfoView = (android.view.View) bindings[284];
        this.userTagView = (android.view.View) bindings[285];
        this.walletProxyView = (android.view.View) bindings[286];
        // Once the array is built, the tags of these five fields and of rootFrame are set to null.
        // After this no code can read a tag from these views that was present in the layout.
        this.middleAgeLoveContainer.setTag(null);
        this.middleAgeLoveTopGuideline.setTag(null);
        this.middleAgeSimpleContainer.setTag(null);
        this.middleAgeSimpleTopGuideline.setTag(null);
        this.topGuideline.setTag(null);
        // Slot 0 is the layout root, cast to FrameLayout. It is the only view field this class
        // declares itself.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        // setRootTag attaches this binding to root so it can be looked up from that view later.
        setRootTag(root);
        // Sets bit 0x1 and requests a rebind, so the guideline step is pending from the moment
        // construction finishes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites rather than ORs the flags, and since only bit 0x1 is used, any pending state
        // collapses to it. The field initializer sets -1 (all ones) before this constructor body
        // runs, and the call from the constructor narrows it to 0x1.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind is called outside the lock, so scheduling the rebind never happens while
        // this object is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true from construction until executeBindings clears the flags, and again
            // after each invalidateAll. The lock gives a consistent read against executeBindings
            // clearing the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored and no flag changes. Any variableId with any value, null included,
        // yields true.
        boolean variableSet = true;
        return variableSet;
    }

        @Override
        public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // Returns false for every local field id, so this path never marks the binding dirty.
            return false;
        }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step. An invalidateAll that lands after
        // the copy sets 0x1 again and requests another rebind, so no invalidation is lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x1 is tested. After invalidateAll the copy is 0x1, and 0x1 & 0x1 is 1, so the
        // three guidelines are updated; -1 from the initializer would pass the same way. A second
        // run with the flags already 0 skips them.
        if ((dirtyFlags & 0x1L) != 0) {
            // The same null argument is passed for all three guidelines, and their order does not
            // matter because each call touches only its own guideline.
            DetailBindingAdaptersKt.commonGuidelineBegin(this.middleAgeLoveTopGuideline, null);
            DetailBindingAdaptersKt.commonGuidelineBegin(this.middleAgeSimpleTopGuideline, null);
            DetailBindingAdaptersKt.commonGuidelineBegin(this.topGuideline, null);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
