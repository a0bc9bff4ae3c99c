/*
 * Concrete binding for the layout declared by UserActGroupBuyLayBinding. It maps a single WebView
 * by id into a two-slot array, passes it to the parent, and keeps the FrameLayout root from slot
 * 0. There is no data binding, so invalidateAll sets a dirty flag, hasPendingBindings reports it
 * and executeBindings clears it.
 */
package com.torletor.module_minecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public class UserActGroupBuyLayBindingImpl extends UserActGroupBuyLayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    /**
     * Begins with all bits set, so a rebind is pending until the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // view id -> slot in the bindings array
        sViewsWithIds = new SparseIntArray();
        // The WebView is stored at slot 1, and slot 0 is left for the root.
        sViewsWithIds.put(MineCenterResources.Id.webView, 1);
    }

    public UserActGroupBuyLayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots hold the root at index 0 and the WebView at index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public UserActGroupBuyLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, ((android.webkit.WebView) bindings[1]));
        this.mboundView0 = ((android.widget.FrameLayout) bindings[0]);
        // Clearing the root's tag before setRootTag leaves room for this binding to be recorded on
        // it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Shares the lock taken by hasPendingBindings and executeBindings.
        synchronized (this) {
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
        // No variables are kept, yet every id is reported as accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With nothing to evaluate, a rebind only resets the flags to 0.
            mDirtyFlags = 0;
        }
    }
}
