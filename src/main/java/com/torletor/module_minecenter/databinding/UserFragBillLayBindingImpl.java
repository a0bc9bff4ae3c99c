/*
 * Builds the bill layout binding. mapBindings fills a 9-slot array from the root using
 * sViewsWithIds: slot 0 is the root FrameLayout, and the constructor casts slots 1 to 8 into the
 * parent's fields. The dirty flag is the only state. invalidateAll sets it to 1 and schedules a
 * rebind, hasPendingBindings reads it, and executeBindings resets it to 0 without touching any
 * view.
 */
package com.torletor.module_minecenter.databinding;

import android.view.View;

import com.torletor.module_minecenter.MineCenterResources;

public class UserFragBillLayBindingImpl extends UserFragBillLayBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each number is the slot its view lands in. For example, bill_refresh_layout goes to slot
        // 1 and reaches the refreshLayout parameter through bindings[1].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(MineCenterResources.Id.bill_refresh_layout, 1);
        sViewsWithIds.put(MineCenterResources.Id.bill_recycler_view, 2);
        sViewsWithIds.put(MineCenterResources.Id.bill_linear_layout, 3);
        sViewsWithIds.put(MineCenterResources.Id.bill_progress_bar, 4);
        sViewsWithIds.put(MineCenterResources.Id.bill_image_view, 5);
        sViewsWithIds.put(MineCenterResources.Id.bill_third_text, 6);
        sViewsWithIds.put(MineCenterResources.Id.bill_second_text, 7);
        sViewsWithIds.put(MineCenterResources.Id.bill_first_text, 8);
    }
    // views
    public final android.widget.FrameLayout mboundView0;

    public UserFragBillLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 9 slots cover the root plus the eight ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public UserFragBillLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's type in the layout, otherwise construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The tag is cleared before setRootTag attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set under the lock so that another thread calling hasPendingBindings sees a
                // consistent value.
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
        // Returns true for every id while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so there are no changes to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
