package com.torletor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.commonui.utils.DetailBindingAdaptersKt;
import com.torletor.module_main.R;

/**
 * Binds the mine-page layout. It resolves 183 view slots once and applies the three guideline
 * adapters on each pass. The layout declares no variables or observables, so only invalidateAll
 * ever schedules work.
 */
public class FragLayMineBindingImpl extends FragLayMineBinding  {

    /**
     * No included layouts, so mapBindings resolves every slot from this view tree alone.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, and slots 1 to
        // 5 are found by their binding tag rather than by id, which is why the ids here start at
        // 6. Each slot must be unique and below the count given to mapBindings, and the
        // constructor casts rely on these exact numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.middleAgeLoveMineTemplate, 6);
        sViewsWithIds.put(R.id.middleAgeSimpleMineTemplate, 7);
        sViewsWithIds.put(R.id.nestedScrollView, 8);
        sViewsWithIds.put(R.id.ivMiddleAgeLoveTopBackground, 9);
        sViewsWithIds.put(R.id.viewMiddleAgeSimpleTopBackground, 10);
        sViewsWithIds.put(R.id.rootView, 11);
        sViewsWithIds.put(R.id.ivMaleTopBackground, 12);
        sViewsWithIds.put(R.id.topClickView, 13);
        sViewsWithIds.put(R.id.conMineTopLay, 14);
        sViewsWithIds.put(R.id.ivUserHead, 15);
        sViewsWithIds.put(R.id.conUserInfo, 16);
        sViewsWithIds.put(R.id.tvUserName, 17);
        sViewsWithIds.put(R.id.llUserId, 18);
        sViewsWithIds.put(R.id.tvId, 19);
        sViewsWithIds.put(R.id.ivCopyId, 20);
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
        sViewsWithIds.put(R.id.tvVisitorRedPoint, 31);
        sViewsWithIds.put(R.id.tvVisitorUnreadCount, 32);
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
        sViewsWithIds.put(R.id.llMaleGuardItem, 55);
        sViewsWithIds.put(R.id.tvMaleGuard, 56);
        sViewsWithIds.put(R.id.tvMaleGuardBadge, 57);
        sViewsWithIds.put(R.id.ivMaleProfileTip, 58);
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
        sViewsWithIds.put(R.id.mineHeaderBottomBarrier, 83);
        sViewsWithIds.put(R.id.clVipBanner, 84);
        sViewsWithIds.put(R.id.ivVipBanner, 85);
        sViewsWithIds.put(R.id.tvVipDueTime, 86);
        sViewsWithIds.put(R.id.clVipExpiredContent, 87);
        sViewsWithIds.put(R.id.ivVipExpiredIcon, 88);
        sViewsWithIds.put(R.id.tvVipExpiredTitle, 89);
        sViewsWithIds.put(R.id.tvVipExpiredSubtitle, 90);
        sViewsWithIds.put(R.id.tvVipExpiredAction, 91);
        sViewsWithIds.put(R.id.llRechargeJdBanner, 92);
        sViewsWithIds.put(R.id.llCoinRechargeTitle, 93);
        sViewsWithIds.put(R.id.tvCoinRechargeTitle, 94);
        sViewsWithIds.put(R.id.tvJdCount, 95);
        sViewsWithIds.put(R.id.llFourFunctions, 96);
        sViewsWithIds.put(R.id.llTaskLay, 97);
        sViewsWithIds.put(R.id.viewTaskDailyRedDot, 98);
        sViewsWithIds.put(R.id.llDynamicLay, 99);
        sViewsWithIds.put(R.id.llInviteLay, 100);
        sViewsWithIds.put(R.id.viewInviteDailyRedDot, 101);
        sViewsWithIds.put(R.id.llWealthLay, 102);
        sViewsWithIds.put(R.id.llDailySignin, 103);
        sViewsWithIds.put(R.id.tvSigninTitle, 104);
        sViewsWithIds.put(R.id.ivSigninReminder, 105);
        sViewsWithIds.put(R.id.tvSigninBtn, 106);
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
        sViewsWithIds.put(R.id.mineActivityBanner, 149);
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
        sViewsWithIds.put(R.id.maleInterestPrompt, 174);
        sViewsWithIds.put(R.id.maleInterestContent, 175);
        sViewsWithIds.put(R.id.maleInterestAvatarStack, 176);
        sViewsWithIds.put(R.id.flMaleInterestAvatar1, 177);
        sViewsWithIds.put(R.id.ivMaleInterestAvatar1, 178);
        sViewsWithIds.put(R.id.flMaleInterestAvatar2, 179);
        sViewsWithIds.put(R.id.ivMaleInterestAvatar2, 180);
        sViewsWithIds.put(R.id.flMaleInterestAvatar3, 181);
        sViewsWithIds.put(R.id.ivMaleInterestAvatar3, 182);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootFrame;

    /**
     * Entry point after inflation. The slot count 183 is one more than the highest slot used
     * (182). A new view needs a new slot and a higher count, or mapBindings has no room for it.
     */
    public FragLayMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 183, sIncludes, sViewsWithIds));
    }
    /**
     * Each argument is cast to the type its slot holds in the layout, in the parameter order of
     * the FragLayMineBinding constructor. A wrong slot fails with ClassCastException, or the wrong
     * view gets bound if the types happen to match.
     */
    public FragLayMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // These five views occupy slots 1 to 5 and were located through their binding tags.
        // Setting the tags back to null leaves the view tag free for other use.
        this.middleAgeLoveContainer.setTag(null);
        this.middleAgeLoveTopGuideline.setTag(null);
        this.middleAgeSimpleContainer.setTag(null);
        this.middleAgeSimpleTopGuideline.setTag(null);
        this.topGuideline.setTag(null);
        // Slot 0, the root, is kept only in this field and is not passed to the parent
        // constructor.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view returns this
        // instance.
        setRootTag(root);
        // Sets the one dirty bit, so the first pass applies the guideline adapters.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit used by this layout, then schedules a pass. requestRebind runs
     * executeBindings later, not inline.
     */
    @Override
    public void invalidateAll() {
        // Assigning rather than OR-ing is enough, because 0x1 is the only bit executeBindings
        // checks.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit remains, that is, between invalidateAll and the next
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so the argument is discarded and nothing is rebound.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

        /**
         * No observable fields are registered, so no change can mark this binding dirty.
         */
        @Override
        public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

    /**
     * Copies and clears the flags under the lock, then binds outside it. A bit set by another
     * thread during binding is kept for the next pass instead of being wiped.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only true after invalidateAll, since nothing else sets 0x1.
        if ((dirtyFlags & 0x1L) != 0) {
            // All three guidelines get null through the same adapter; no other view is touched in
            // a pass.
            DetailBindingAdaptersKt.commonGuidelineBegin(this.middleAgeLoveTopGuideline, null);
            DetailBindingAdaptersKt.commonGuidelineBegin(this.middleAgeSimpleTopGuideline, null);
            DetailBindingAdaptersKt.commonGuidelineBegin(this.topGuideline, null);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
