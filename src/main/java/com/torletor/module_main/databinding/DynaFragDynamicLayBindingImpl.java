/*
 * Concrete subclass for the feed layout: it finds all nine views in one walk of the tree, passes
 * them to the abstract constructor, then schedules a bind pass. With no variables and no observed
 * fields, that pass only clears a one-bit dirty flag. invalidateAll, hasPendingBindings and
 * executeBindings each read or write that flag under the instance's own lock.
 */
package com.torletor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

/**
 * Slot 0 is the root; the 8 views with ids take slots 1 to 8. The layout has no
 * variables, so nothing is ever rebound.
 */
public class DynaFragDynamicLayBindingImpl extends DynaFragDynamicLayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are array slots; each value here must equal the index that
        // the three-argument constructor casts for the same view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.recycler, 2);
        sViewsWithIds.put(R.id.dynamicBanner, 3);
        sViewsWithIds.put(R.id.htLayout, 4);
        sViewsWithIds.put(R.id.recommendLayout, 5);
        sViewsWithIds.put(R.id.recommendRecycler, 6);
        sViewsWithIds.put(R.id.focusAllText, 7);
        sViewsWithIds.put(R.id.notDataText, 8);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * The value -1 sets every bit, so the binding reports pending work even before invalidateAll
     * runs.
     */
    public long mDirtyFlags = -1;

    public DynaFragDynamicLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 must cover the root slot plus every value in sViewsWithIds, or the array that
        // mapBindings returns lacks slots the constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public DynaFragDynamicLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.youth.banner.Banner) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag held the layout marker that mapBindings matched, and it is cleared
        // here. setRootTag then keys this binding to the root so DataBindingUtil.getBinding can
        // return it from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is ever observed, so no change can trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
