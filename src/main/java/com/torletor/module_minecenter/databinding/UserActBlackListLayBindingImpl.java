/*
 * Concrete binding that maps four view slots, passes the list and refresh views to the parent, and
 * keeps the root LinearLayout and a FrameLayout as its own fields. Its dirty flag is set on
 * construction and by invalidateAll and cleared by executeBindings, which has no expressions to
 * apply.
 */
package com.torletor.module_minecenter.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public class UserActBlackListLayBindingImpl extends UserActBlackListLayBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the two ids are mapped, to slots 2 and 3. Slots 0 and 1 hold the root LinearLayout
        // and the FrameLayout, whose tags the constructor clears.
        sViewsWithIds.put(MineCenterResources.Id.idRefreshLayout, 2);
        sViewsWithIds.put(MineCenterResources.Id.idRecyclerList, 3);
    }
    
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mboundView0;
    public final android.widget.FrameLayout mboundView1;

    public UserActBlackListLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root, the FrameLayout, the refresh layout and the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public UserActBlackListLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (idRecyclerList) goes first because the parent takes the RecyclerView before the
        // SmartRefreshLayout.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        // Both tags are cleared once the slots are mapped, and setRootTag then records this
        // binding on the root.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Reads and writes of the long flag share this lock.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is all that happens, so hasPendingBindings returns false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
