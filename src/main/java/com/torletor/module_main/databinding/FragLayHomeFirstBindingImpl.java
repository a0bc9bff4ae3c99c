/*
 * Concrete binding for the home first layout. It finds every listed view once, hands them to
 * FragLayHomeFirstBinding's constructor, and keeps the root ConstraintLayout in rootLayout.
 * sViewsWithIds maps each view id to a slot in the array that mapBindings fills, and the
 * constructor reads the views back out of that array by slot. With no variables and no observed
 * fields, its flag methods only track whether a rebind was requested, and executeBindings only
 * clears that flag.
 */
package com.torletor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

public class FragLayHomeFirstBindingImpl extends FragLayHomeFirstBinding  {

    /**
     * Null here, so mapBindings gets no included layouts to bind separately.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slots run from 1 to 67, and slot 0
     * holds the root. For example, R.id.bannerHead maps to 6, the constructor reads bindings[6],
     * and the view ends up in the bannerHead field.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers must be unique and below 68, the array size passed to mapBindings, or the
        // lookup in the constructor reads the wrong view or goes out of range.
        sViewsWithIds.put(R.id.coordinatorLayout, 1);
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.llHomeHeader, 3);
        sViewsWithIds.put(R.id.llHomeTopLay, 4);
        sViewsWithIds.put(R.id.conVideoLay, 5);
        sViewsWithIds.put(R.id.bannerHead, 6);
        sViewsWithIds.put(R.id.tvVideoTag, 7);
        sViewsWithIds.put(R.id.tvVideoTips, 8);
        sViewsWithIds.put(R.id.llMiddleVideoAvatars, 9);
        sViewsWithIds.put(R.id.ivMiddleVideoAvatar1, 10);
        sViewsWithIds.put(R.id.ivMiddleVideoAvatar2, 11);
        sViewsWithIds.put(R.id.ivMiddleVideoAvatar3, 12);
        sViewsWithIds.put(R.id.ivMiddleVideoAvatar4, 13);
        sViewsWithIds.put(R.id.videoClickView, 14);
        sViewsWithIds.put(R.id.iv_home_video_match_card, 15);
        sViewsWithIds.put(R.id.conYpLay, 16);
        sViewsWithIds.put(R.id.tvYpTag, 17);
        sViewsWithIds.put(R.id.tvYpTips, 18);
        sViewsWithIds.put(R.id.llMiddleVoiceAvatars, 19);
        sViewsWithIds.put(R.id.ivMiddleVoiceAvatar1, 20);
        sViewsWithIds.put(R.id.ivMiddleVoiceAvatar2, 21);
        sViewsWithIds.put(R.id.ivMiddleVoiceAvatar3, 22);
        sViewsWithIds.put(R.id.ivMiddleVoiceAvatar4, 23);
        sViewsWithIds.put(R.id.yPClickView, 24);
        sViewsWithIds.put(R.id.conVoiceLay, 25);
        sViewsWithIds.put(R.id.tvVoiceTag, 26);
        sViewsWithIds.put(R.id.tvVoiceTips, 27);
        sViewsWithIds.put(R.id.conTaskLay, 28);
        sViewsWithIds.put(R.id.tvTaskTag, 29);
        sViewsWithIds.put(R.id.tvTaskTips, 30);
        sViewsWithIds.put(R.id.fl_home_speed_coupon_tip, 31);
        sViewsWithIds.put(R.id.tv_home_speed_coupon_tip, 32);
        sViewsWithIds.put(R.id.iv_home_speed_coupon_try, 33);
        sViewsWithIds.put(R.id.llTopBannLay, 34);
        sViewsWithIds.put(R.id.topBanner, 35);
        sViewsWithIds.put(R.id.rlHomeTabs, 36);
        sViewsWithIds.put(R.id.llTabContainer, 37);
        sViewsWithIds.put(R.id.tabRecommend, 38);
        sViewsWithIds.put(R.id.viewRecommendBg, 39);
        sViewsWithIds.put(R.id.tvRecommend, 40);
        sViewsWithIds.put(R.id.tabVideoDating, 41);
        sViewsWithIds.put(R.id.viewVideoDatingBg, 42);
        sViewsWithIds.put(R.id.tvVideoDating, 43);
        sViewsWithIds.put(R.id.tabNewUser, 44);
        sViewsWithIds.put(R.id.viewNewUserBg, 45);
        sViewsWithIds.put(R.id.tvNewUser, 46);
        sViewsWithIds.put(R.id.llHomeTopActions, 47);
        sViewsWithIds.put(R.id.ivTopTaskRedPack, 48);
        sViewsWithIds.put(R.id.llRecommendFilter, 49);
        sViewsWithIds.put(R.id.ivRecommendFilterIcon, 50);
        sViewsWithIds.put(R.id.tvRecommendFilterText, 51);
        sViewsWithIds.put(R.id.ivHomeSearch, 52);
        sViewsWithIds.put(R.id.llRuanxuRecharge, 53);
        sViewsWithIds.put(R.id.ivRuanxuRecharge, 54);
        sViewsWithIds.put(R.id.llTopNotify, 55);
        sViewsWithIds.put(R.id.tvToOpen, 56);
        sViewsWithIds.put(R.id.ivCloseNotify, 57);
        sViewsWithIds.put(R.id.tabLayout, 58);
        sViewsWithIds.put(R.id.viewPager, 59);
        sViewsWithIds.put(R.id.clHomeRechargeFloat, 60);
        sViewsWithIds.put(R.id.conFirstRecharge, 61);
        sViewsWithIds.put(R.id.tvFirstRechargeLabel, 62);
        sViewsWithIds.put(R.id.tvFirstRechargeCountDown, 63);
        sViewsWithIds.put(R.id.ivCloseFirstRecharge, 64);
        sViewsWithIds.put(R.id.ivTaskRedPackIcon, 65);
        sViewsWithIds.put(R.id.fl_home_accost_card_count, 66);
        sViewsWithIds.put(R.id.tv_home_accost_card_count, 67);
    }
    // dirty flag
    public long mDirtyFlags = -1L;
    /**
     * This is the root view from slot 0. It is kept in this subclass, not in the base class, and
     * its tag is cleared in the constructor.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Sizes the array at 68 so slots 0 to 67 fit. mapBindings fills it from root using
     * sViewsWithIds, and then the three-argument constructor hands the views out.
     */
    public FragLayHomeFirstBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 68, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view's real class in the layout, or a ClassCastException is thrown
     * here. The arguments follow the base constructor's parameter order, not the slot numbers.
     */
    public FragLayHomeFirstBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (com.youth.banner.Banner) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[60]
            , (android.widget.ImageView) bindings[61]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[66]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.ImageView) bindings[64]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[15]
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[10]
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[11]
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[12]
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[13]
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[20]
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[21]
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[22]
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[23]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[65]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.RelativeLayout) bindings[36]
            , (com.google.android.material.tabs.TabLayout) bindings[58]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (com.youth.banner.Banner) bindings[35]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[45]
            , (androidx.viewpager.widget.ViewPager) bindings[59]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[42]
            , (android.view.View) bindings[24]
            );
        // Slot 0 is the root view, which sViewsWithIds does not list.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that data binding put on the root to find it, which leaves the root's tag
        // free for other code.
        this.rootLayout.setTag(null);
        // Links this binding to its root view so that a later lookup by that view finds this
        // binding.
        setRootTag(root);
        // Replaces the initial all-ones flag value with 0x1 and asks for a rebind, so the first
        // executeBindings gets scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Takes the same lock on this object as hasPendingBindings and executeBindings, so reading
        // or clearing the flags never overlaps this write.
        synchronized(this) {
                // 0x1 is the only bit this binding sets; any nonzero value means a rebind is
                // pending.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock. It asks the base class to schedule executeBindings rather than
        // running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // For example, right after construction the flags are 0x1, so this returns true until
            // executeBindings resets them to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The constructor registered no observable fields (local field count 0), so no field change
     * ever asks for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The layout has no binding expressions, so a rebind only resets the flags to 0 and leaves the
     * views as inflated.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
