/*
 * Creates the concrete binding for layoutWealth from an 8-slot array that mapBindings fills in one
 * tree walk, then tracks one dirty flag. Slots 1 to 7 are keyed by id, and slot 0 is kept as
 * mboundView0 with its tag cleared. Nothing is bound: setVariable stores nothing, onFieldChange
 * returns false, and executeBindings only resets the flag.
 */
package com.torletor.module_minecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources.Id;

public class UserActWealthLayBindingImpl extends UserActWealthLayBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 7, so slot 0 is the only one not reached by id.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(Id.idWealthView1, 1);
        sViewsWithIds.put(Id.idWealthView2, 2);
        sViewsWithIds.put(Id.idWealthView3, 3);
        sViewsWithIds.put(Id.idWealthView4, 4);
        sViewsWithIds.put(Id.idWealthView5, 5);
        sViewsWithIds.put(Id.idWealthView6, 6);
        // Slot 7 is the highest, which is why mapBindings is asked for 8 slots.
        sViewsWithIds.put(Id.idWealthView7, 7);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public UserActWealthLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Casts by position: bindings[6] becomes frameHeader and bindings[1] becomes viewPagerTabs. A
     * slot holding another view class throws ClassCastException.
     */
    public UserActWealthLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (com.torletor.lib_common.commonui.widget.safearea.SafeAreaLinearLayout) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.torletor.lib_common.commonui.widget.NoScrollViewPager) bindings[1]
            );
        // The base class has no field for slot 0, so this reference is kept here and its tag is
        // cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on root so a later lookup from the same view returns this instance.
        setRootTag(root);
        // Overwrites the all-ones initial flag with 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Same monitor as hasPendingBindings and executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field change ever requests a rebind; the local field count is 0.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The only work a rebind does: hasPendingBindings becomes false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
