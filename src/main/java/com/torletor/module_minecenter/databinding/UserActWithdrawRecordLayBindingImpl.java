/*
 * Connects the withdraw record layout's views to typed fields. A static table assigns view IDs to
 * slots of an object array, and the constructor passes those slots by position to the parent. No
 * values are bound, so the rebind cycle only moves mDirtyFlags, which invalidateAll,
 * hasPendingBindings and executeBindings share under the instance lock.
 */
package com.torletor.module_minecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UserActWithdrawRecordLayBindingImpl extends UserActWithdrawRecordLayBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 and 1 are not listed here, yet the constructor reads them as mboundView0 and
        // mboundView1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.withdrawRecordImageSecond, 2);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.withdrawRecordLinearFirst, 3);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.textDate, 4);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.withdrawRecordImageFirst, 5);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.withdrawRecordLinearSecond, 6);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.withdrawRecordTextSecond, 7);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.withdrawRecordTextThird, 8);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.refreshLayout, 9);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.recyclerList, 10);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;

    public UserActWithdrawRecordLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 11 covers slots 0 through 10, the highest being recyclerList at 10; a smaller size
        // makes the constructor's reads go out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public UserActWithdrawRecordLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matters: slot 5 becomes the first ImageView and slot 2 the second, and a cast
        // throws ClassCastException if a slot holds another view type.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Attaches this binding to root so a later bind on the same view can return it.
        setRootTag(root);
        // The field initializer has already set every bit of mDirtyFlags; this narrows it to 0x1
        // and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings writes zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any ID without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; no view property is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
