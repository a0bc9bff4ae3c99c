/*
 * Walks an inflated main_act_invite_lay tree once and collects its views into an array at fixed
 * slot numbers. It then hands those slots to the MainActInviteLayBinding constructor and keeps
 * slot 0 as the root. sViewsWithIds tells mapBindings which slot each view id goes into.
 * executeBindings has no expressions to apply, so the dirty flag only records whether a rebind is
 * pending. invalidateAll sets the flag and schedules a rebind, hasPendingBindings reads it, and
 * executeBindings clears it without touching any view.
 */
package com.torletor.module_main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

public class MainActInviteLayBindingImpl extends MainActInviteLayBinding {

    /**
     * This is null, so mapBindings has no included layouts to bind as nested bindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slot indices into the array that mapBindings fills.
        // Slot 0 is reserved for the root and never appears here. For example,
        // R.id.clInviteHeroCard maps to 7, and the constructor below reads bindings[7] as
        // clInviteHeroCard.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vStatusBar, 1);
        sViewsWithIds.put(R.id.rlTitleLay, 2);
        sViewsWithIds.put(R.id.tvTitleBack, 3);
        sViewsWithIds.put(R.id.tvTitleRight, 4);
        sViewsWithIds.put(R.id.tvFillInvite, 5);
        sViewsWithIds.put(R.id.nsvInviteContent, 6);
        sViewsWithIds.put(R.id.clInviteHeroCard, 7);
        sViewsWithIds.put(R.id.tvHeroBadge, 8);
        sViewsWithIds.put(R.id.llInviteRuleBtns, 9);
        sViewsWithIds.put(R.id.tvJoinRule, 10);
        sViewsWithIds.put(R.id.tvInviteSpec, 11);
        sViewsWithIds.put(R.id.tvMyData, 12);
        sViewsWithIds.put(R.id.ivTopBg, 13);
        sViewsWithIds.put(R.id.tvHeroTitle, 14);
        sViewsWithIds.put(R.id.tvHeroSubtitle, 15);
        sViewsWithIds.put(R.id.flRewardTicker, 16);
        sViewsWithIds.put(R.id.tvRewardTicker, 17);
        sViewsWithIds.put(R.id.clRewardCard, 18);
        sViewsWithIds.put(R.id.llRewardContent, 19);
        sViewsWithIds.put(R.id.tvReward1Value, 20);
        sViewsWithIds.put(R.id.tvReward1, 21);
        sViewsWithIds.put(R.id.tvReward2Value, 22);
        sViewsWithIds.put(R.id.tvReward2, 23);
        sViewsWithIds.put(R.id.tvReward3Value, 24);
        sViewsWithIds.put(R.id.tvReward3, 25);
        sViewsWithIds.put(R.id.tvRewardStr, 26);
        sViewsWithIds.put(R.id.tvInviteNum, 27);
        sViewsWithIds.put(R.id.tvCopy, 28);
        sViewsWithIds.put(R.id.tvInviteHelp, 29);
        sViewsWithIds.put(R.id.llShareActions, 30);
        sViewsWithIds.put(R.id.tvInvite, 31);
        sViewsWithIds.put(R.id.tvPosterInvite, 32);
        sViewsWithIds.put(R.id.llInviteRelationCard, 33);
        sViewsWithIds.put(R.id.clMyRewardEntry, 34);
        sViewsWithIds.put(R.id.ivEntryDataIcon, 35);
        sViewsWithIds.put(R.id.tvMyRewardActionLabel, 36);
        sViewsWithIds.put(R.id.ivMyRewardNext, 37);
        sViewsWithIds.put(R.id.clMyInviterRow, 38);
        sViewsWithIds.put(R.id.ivEntryInviterIcon, 39);
        sViewsWithIds.put(R.id.llInviterLabels, 40);
        sViewsWithIds.put(R.id.tvInviterHint, 41);
        sViewsWithIds.put(R.id.ivAddInviterDot, 42);
        sViewsWithIds.put(R.id.tvAddInviter, 43);
        sViewsWithIds.put(R.id.ivAddInviterNext, 44);
        sViewsWithIds.put(R.id.tvTab1, 45);
        sViewsWithIds.put(R.id.tvTab2, 46);
        sViewsWithIds.put(R.id.tvTab3, 47);
        sViewsWithIds.put(R.id.tabLayout, 48);
        // Slot 49 is the highest slot, which is why the constructor asks mapBindings for 50
        // entries. The id here is R.id.viewpager, and the slot is cast to NoScrollViewPager for
        // the viewPager field.
        sViewsWithIds.put(R.id.viewpager, 49);
    }
    /**
     * This is the root view taken from slot 0. Unlike the other views, it is kept here and not in
     * MainActInviteLayBinding.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MainActInviteLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 50 is the slot count: slots 1 to 49 from sViewsWithIds plus slot 0 for the root. A new
        // entry with a slot above 49 needs this number raised, or the array has no room for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    public MainActInviteLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument reads the slot that sViewsWithIds assigns to the matching id, listed in
        // the parent constructor's parameter order rather than slot order. A cast throws
        // ClassCastException if the view at that id in the layout has a different class. The 0
        // means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[30]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[48]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[36]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.TextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            , (com.torletor.lib_common.commonui.widget.NoScrollViewPager) bindings[49]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The plain tag on the root is cleared only after mapBindings has used the layout's tags
        // to find the views.
        this.mboundView0.setTag(null);
        // This attaches the binding to the root view, so a later binding lookup on that view
        // returns this instance.
        setRootTag(root);
        // The mDirtyFlags initializer runs before this body and leaves every bit set.
        // invalidateAll narrows it to 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under this binding's own lock, the same lock that hasPendingBindings
        // and executeBindings take.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // This schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial all-ones value and 0x1
            // from invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is recognised or stored. The method reports true for every id and value,
        // including null.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This returns false for every change, so no observable ever triggers a rebind. That
        // matches the local field count of 0.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // This only clears the pending state. No view is updated, so a rebind leaves view
            // content exactly as other code set it.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
