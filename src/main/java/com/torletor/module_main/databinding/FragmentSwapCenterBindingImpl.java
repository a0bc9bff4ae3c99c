/*
 * Concrete binding for fragment_swap_center. One mapBindings pass fills a two-slot array with the
 * LinearLayout root and the RecyclerView found by id. The RecyclerView goes to
 * FragmentSwapCenterBinding, and the root is kept here. A single dirty flag is set by
 * invalidateAll and cleared by executeBindings, which does nothing else because the layout has no
 * variables or observed fields.
 */
package com.torletor.module_main.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

public class FragmentSwapCenterBindingImpl extends FragmentSwapCenterBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * One id at slot 1; slot 0 is the root.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swapRecyclerView, 1);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public FragmentSwapCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 2 is the one id slot plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public FragmentSwapCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view of another type at that id throws ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag, then setRootTag attaches this binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty with a first pass scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class sets.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, and schedules the pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Nonzero means a pass is still due.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
                // No variables: every id is accepted and the value is ignored.
                return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, no change is ever observed.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag, which makes hasPendingBindings false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
