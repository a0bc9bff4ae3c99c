/*
 * Builds the handle for the fifteen-view layout declared by UserActYidlesLayBinding. The static
 * table maps each view ID to a slot, mapBindings fills a sixteen-slot array, and the constructor
 * hands slots to the parent by position. Slot 0, absent from the table, holds a LinearLayout kept
 * as mboundView0. Nothing is bound to the views, so invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear mDirtyFlags under the instance lock.
 */
package com.torletor.module_minecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UserActYidlesLayBindingImpl extends UserActYidlesLayBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 15 are each used once; the order here need not match the parent's field
        // order, since the constructor picks slots by index.
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.yidlesConstraintRoot, 1);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.yidlesImageBack, 2);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.yidlesTextStatus, 3);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.yidlesTextTitle, 4);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.yidlesTextSubtitle, 5);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.yidlesTextNote, 6);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.yidlesTextAction, 7);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.yidlesTextHint, 8);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.yidlesFrameContainer, 9);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.yidlesTabLayout, 10);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.yidlesLinearContent, 11);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.textDate, 12);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.refreshLayout, 13);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.recyclerList, 14);
        // Example: the view with yidlesTextAmount lands in slot 15, which the constructor passes
        // as the tenth view, textAmount.
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.yidlesTextAmount, 15);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public UserActYidlesLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 16 is one more than the highest slot, 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public UserActYidlesLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the layout has a different view type in that
        // slot, such as anything but a TabLayout in slot 10.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[13]
            , (com.google.android.material.tabs.TabLayout) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer set all bits of mDirtyFlags, leaving only bit 0x1 and
        // scheduling a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind is called after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Non-zero from construction until executeBindings has run.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable ID is accepted and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change never marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The pass only clears the flag; no view property is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
