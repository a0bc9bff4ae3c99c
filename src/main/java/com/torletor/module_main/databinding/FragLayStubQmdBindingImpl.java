/*
 * Concrete binding for a layout with twelve views found by id and a LinearLayout root, among them
 * a SwitchCompat, a SmartRefreshLayout and a RecyclerView. Construction locates all thirteen views
 * in one mapBindings pass, hands the twelve id'd ones to the FragLayStubQmdBinding constructor and
 * keeps the root itself. A single dirty flag is shared by invalidateAll, hasPendingBindings and
 * executeBindings. There are no variables or observed fields, so a binding pass only clears that
 * flag.
 */
package com.torletor.module_main.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

public class FragLayStubQmdBindingImpl extends FragLayStubQmdBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is reserved for
     * the root, so the ids take slots 1 to 12.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llTopNotify, 1);
        sViewsWithIds.put(R.id.tvToOpen, 2);
        sViewsWithIds.put(R.id.ivCloseNotify, 3);
        sViewsWithIds.put(R.id.llFilterBar, 4);
        sViewsWithIds.put(R.id.llOnlineFilter, 5);
        sViewsWithIds.put(R.id.tvOnlineFilter, 6);
        sViewsWithIds.put(R.id.switchOnline, 7);
        sViewsWithIds.put(R.id.llSortOption, 8);
        sViewsWithIds.put(R.id.tvSortByTime, 9);
        sViewsWithIds.put(R.id.tvSortByIntimacy, 10);
        sViewsWithIds.put(R.id.smartRefreshLayout, 11);
        sViewsWithIds.put(R.id.recyclerView, 12);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public FragLayStubQmdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size 13 is the 12 id slots plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public FragLayStubQmdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // ivCloseNotify was put at slot 3 above, so it is passed first as bindings[3]. The 0 means
        // no observable fields are tracked. A view of another type at one of these ids throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[11]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's plain tag before setRootTag attaches this binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Makes the dirty flag nonzero and schedules the first binding pass, so the binding
        // reports pending work from construction on.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x1 is the only bit this class ever sets.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released. The base class schedules the pass that ends in
        // executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
                // This binding has no variables, so every id is accepted and reported as handled,
                // and the value is not stored anywhere.
                return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, since there are no expressions to evaluate.
            // After this, hasPendingBindings reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
