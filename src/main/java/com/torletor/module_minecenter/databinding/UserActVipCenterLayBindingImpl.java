/*
 * Builds the binding for this layout by locating 63 views plus a FrameLayout root, passing them to
 * the superclass constructor, and driving a single binding step. That step, enabled by bit 0x1 of
 * mDirtyFlags, hands statusBarLayout to commonViewPaddingTopForStatusBar with 0.0F. The
 * constructor ends in invalidateAll, which sets the bit and schedules a rebind. executeBindings
 * snapshots and clears the flags, then runs the step only when the bit was set.
 */
package com.torletor.module_minecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.commonui.utils.DetailBindingAdaptersKt;
import com.torletor.module_minecenter.MineCenterResources;

public class UserActVipCenterLayBindingImpl extends UserActVipCenterLayBinding  {

    /**
     * Null because this layout includes no other binding layouts, so mapBindings creates no child
     * bindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its slot in the array built by mapBindings. Slots 3 to 63
        // come from here, slots 1 and 2 are found through view tags instead, and slot 0 is the
        // root, giving the 64 passed below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(MineCenterResources.Id.idContentScrollView, 3);
        sViewsWithIds.put(MineCenterResources.Id.idDividerView, 4);
        sViewsWithIds.put(MineCenterResources.Id.idCoordinatorLayout, 5);
        sViewsWithIds.put(MineCenterResources.Id.idRecyclerView, 6);
        sViewsWithIds.put(MineCenterResources.Id.idRowLayout1, 7);
        sViewsWithIds.put(MineCenterResources.Id.idValueText1, 8);
        sViewsWithIds.put(MineCenterResources.Id.idLabelText10, 9);
        sViewsWithIds.put(MineCenterResources.Id.idRowLayout20, 10);
        sViewsWithIds.put(MineCenterResources.Id.idBottomLayout, 11);
        sViewsWithIds.put(MineCenterResources.Id.idHeaderLayout, 12);
        sViewsWithIds.put(MineCenterResources.Id.idRowLayout19, 13);
        sViewsWithIds.put(MineCenterResources.Id.idLabelText6, 14);
        sViewsWithIds.put(MineCenterResources.Id.idRowLayout22, 15);
        sViewsWithIds.put(MineCenterResources.Id.idSettingsImage, 16);
        sViewsWithIds.put(MineCenterResources.Id.idLabelText7, 17);
        sViewsWithIds.put(MineCenterResources.Id.idValueText13, 18);
        sViewsWithIds.put(MineCenterResources.Id.idLabelText3, 19);
        sViewsWithIds.put(MineCenterResources.Id.idLabelText1, 20);
        sViewsWithIds.put(MineCenterResources.Id.idLabelText5, 21);
        sViewsWithIds.put(MineCenterResources.Id.idLabelText4, 22);
        sViewsWithIds.put(MineCenterResources.Id.idLabelText9, 23);
        sViewsWithIds.put(MineCenterResources.Id.idLabelText8, 24);
        sViewsWithIds.put(MineCenterResources.Id.idRowLayout21, 25);
        sViewsWithIds.put(MineCenterResources.Id.idRowLayout23, 26);
        sViewsWithIds.put(MineCenterResources.Id.idRowLayout6, 27);
        sViewsWithIds.put(MineCenterResources.Id.idRowLayout12, 28);
        sViewsWithIds.put(MineCenterResources.Id.idLabelText2, 29);
        sViewsWithIds.put(MineCenterResources.Id.idRowLayout13, 30);
        sViewsWithIds.put(MineCenterResources.Id.idValueText10, 31);
        sViewsWithIds.put(MineCenterResources.Id.idRowLayout14, 32);
        sViewsWithIds.put(MineCenterResources.Id.idValueText11, 33);
        sViewsWithIds.put(MineCenterResources.Id.idRowLayout15, 34);
        sViewsWithIds.put(MineCenterResources.Id.idRowLayout16, 35);
        sViewsWithIds.put(MineCenterResources.Id.idRowLayout17, 36);
        sViewsWithIds.put(MineCenterResources.Id.idRowLayout18, 37);
        sViewsWithIds.put(MineCenterResources.Id.idRowLayout7, 38);
        sViewsWithIds.put(MineCenterResources.Id.idRowLayout8, 39);
        sViewsWithIds.put(MineCenterResources.Id.idRowLayout9, 40);
        sViewsWithIds.put(MineCenterResources.Id.idRowLayout10, 41);
        sViewsWithIds.put(MineCenterResources.Id.idRowLayout11, 42);
        sViewsWithIds.put(MineCenterResources.Id.idVipLayout, 43);
        sViewsWithIds.put(MineCenterResources.Id.idCrownImage, 44);
        sViewsWithIds.put(MineCenterResources.Id.idVipBadgeImage, 45);
        sViewsWithIds.put(MineCenterResources.Id.idFooterText, 46);
        sViewsWithIds.put(MineCenterResources.Id.idValueText4, 47);
        sViewsWithIds.put(MineCenterResources.Id.idInfoLayout, 48);
        sViewsWithIds.put(MineCenterResources.Id.idAvatarImage, 49);
        sViewsWithIds.put(MineCenterResources.Id.idValueText12, 50);
        sViewsWithIds.put(MineCenterResources.Id.idValueText9, 51);
        sViewsWithIds.put(MineCenterResources.Id.idBackImage, 52);
        sViewsWithIds.put(MineCenterResources.Id.idRowLayout3, 53);
        sViewsWithIds.put(MineCenterResources.Id.idValueText5, 54);
        sViewsWithIds.put(MineCenterResources.Id.idRowLayout2, 55);
        sViewsWithIds.put(MineCenterResources.Id.idRowLayout5, 56);
        sViewsWithIds.put(MineCenterResources.Id.idValueText3, 57);
        sViewsWithIds.put(MineCenterResources.Id.idValueText2, 58);
        sViewsWithIds.put(MineCenterResources.Id.idValueText6, 59);
        sViewsWithIds.put(MineCenterResources.Id.idTitleText, 60);
        sViewsWithIds.put(MineCenterResources.Id.idRowLayout4, 61);
        sViewsWithIds.put(MineCenterResources.Id.idValueText8, 62);
        sViewsWithIds.put(MineCenterResources.Id.idValueText7, 63);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    /**
     * Entry used after inflation; the root passed must be this layout's FrameLayout, as slot 0 is
     * cast to it.
     */
    public UserActVipCenterLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the hierarchy under root once and returns an array of 64 entries
        // indexed by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 64, sIncludes, sViewsWithIds));
    }
    public UserActVipCenterLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so slot numbers look scattered:
        // avatarImage, the first, comes from slot 49, headerLayout from 12, and statusBarLayout
        // from 2.
        super(bindingComponent, root, 0
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.TextView) bindings[60]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[46]
            , (android.view.View) bindings[4]
            );
        // statusBarLayout and rowLayout24 are reached through their tags rather than by id, so
        // their tags are reset once mapped, the same way the root's is below.
        this.statusBarLayout.setTag(null);
        this.rowLayout24.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that a later lookup from the root returns it.
        setRootTag(root);
        // Must come after the fields are assigned, since the scheduled pass reads statusBarLayout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The all-ones initial value of mDirtyFlags is replaced with just 0x1 here, the only bit
        // executeBindings tests.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later pass instead of running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock as the writes in invalidateAll and executeBindings; there are
        // no child bindings to check as well.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so the arguments are not stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, the local field count being 0, so no change can
        // trigger a rebind from here.
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and then clearing under the lock keeps the view work outside it. An
        // invalidateAll arriving during that work sets the flag again for a later pass rather than
        // being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after construction dirtyFlags is 0x1, the test is true and the padding
        // call runs; a second executeBindings with no invalidateAll in between reads 0 and skips
        // it.
        if ((dirtyFlags & 0x1L) != 0) {
            DetailBindingAdaptersKt.commonViewPaddingTopForStatusBar(this.statusBarLayout, 0.0F);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
