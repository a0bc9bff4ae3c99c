/*
 * Concrete binding for the layout declared by UserActGeneralSettingLayBinding. Five views are
 * found by id into a six-slot array, and each is cast into the matching field of the parent. The
 * root ConstraintLayout in slot 0 is kept here. Since no data is bound, the dirty flag only
 * records whether a rebind requested by invalidateAll is still waiting for executeBindings.
 */
package com.torletor.module_minecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public class UserActGeneralSettingLayBindingImpl extends UserActGeneralSettingLayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts at -1L so a rebind counts as pending from construction onward.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // view id -> slot in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Only slot 0 is outside this map, and mapBindings fills it with the root view.
        sViewsWithIds.put(MineCenterResources.Id.divider, 1);
        sViewsWithIds.put(MineCenterResources.Id.firstItem, 2);
        sViewsWithIds.put(MineCenterResources.Id.secondSwitch, 3);
        sViewsWithIds.put(MineCenterResources.Id.secondItem, 4);
        sViewsWithIds.put(MineCenterResources.Id.firstSwitch, 5);
    }

    public UserActGeneralSettingLayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover the root at index 0 and the five mapped indices 1 through 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public UserActGeneralSettingLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order differs from slot order. firstSwitch takes bindings[5] and secondSwitch
        // takes bindings[3], matching the ids mapped to those slots.
        super(bindingComponent, root, 0, ((androidx.constraintlayout.widget.ConstraintLayout) bindings[2]), ((androidx.constraintlayout.widget.ConstraintLayout) bindings[4]), ((android.view.View) bindings[1]), ((com.torvavio.lib_middle.widge.SwitchEx) bindings[5]), ((com.torvavio.lib_middle.widge.SwitchEx) bindings[3]));
        this.mboundView0 = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so the requested rebind follows full construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Shares the lock used by hasPendingBindings and executeBindings.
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
        // There are no variable fields, so every id is accepted and nothing is stored.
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
            // A rebind only resets the flags, because there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
}
