/*
 * Concrete binding for the layout declared by UserActDiamondDetailLayBinding. It maps ten views by
 * id, plus two slots outside the id map, into a 12-slot array. It then casts the mapped views into
 * the parent's fields and keeps the two unmapped LinearLayouts as its own fields. Nothing is bound
 * to data, so the dirty flag only records whether a rebind requested by invalidateAll is still
 * waiting for executeBindings to clear it.
 */
package com.torletor.module_minecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public class UserActDiamondDetailLayBindingImpl extends UserActDiamondDetailLayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    /**
     * Starts with all bits set so a rebind counts as pending from construction onward.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // view id -> slot in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Slots 0 and 1 are left out of this map. mapBindings fills them from the root and from a
        // tagged view, and the constructor keeps them as mboundView0 and mboundView1.
        sViewsWithIds.put(MineCenterResources.Id.rightImage, 2);
        sViewsWithIds.put(MineCenterResources.Id.leftPanel, 3);
        sViewsWithIds.put(MineCenterResources.Id.titleView, 4);
        sViewsWithIds.put(MineCenterResources.Id.leftImage, 5);
        sViewsWithIds.put(MineCenterResources.Id.rightPanel, 6);
        sViewsWithIds.put(MineCenterResources.Id.subtitleView, 7);
        sViewsWithIds.put(MineCenterResources.Id.balanceView, 8);
        sViewsWithIds.put(MineCenterResources.Id.amountView, 9);
        sViewsWithIds.put(MineCenterResources.Id.refreshLayout, 10);
        sViewsWithIds.put(MineCenterResources.Id.recyclerView, 11);
    }

    public UserActDiamondDetailLayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover indices 0 through 11, the highest being recyclerView's 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public UserActDiamondDetailLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order. leftImage takes bindings[5] and rightImage
        // takes bindings[2], matching the ids mapped to those slots.
        super(bindingComponent, root, 0, ((android.widget.ImageView) bindings[5]), ((android.widget.ImageView) bindings[2]), ((android.widget.LinearLayout) bindings[3]), ((android.widget.LinearLayout) bindings[6]), ((androidx.recyclerview.widget.RecyclerView) bindings[11]), ((com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[10]), ((android.widget.TextView) bindings[4]), ((android.widget.TextView) bindings[7]), ((android.widget.TextView) bindings[9]), ((android.widget.TextView) bindings[8]));
        this.mboundView0 = ((android.widget.LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
        // Slot 1 is a LinearLayout kept only in this subclass, and its tag is cleared just as the
        // root's is.
        this.mboundView1 = ((android.widget.LinearLayout) bindings[1]);
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Called last so the requested rebind comes after all fields are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses the same lock as hasPendingBindings and executeBindings, so the flag reads
            // consistently across threads.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are stored here, yet every variable id is reported as accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever handled.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind, because there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
}
