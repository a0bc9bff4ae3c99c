/*
 * Binds the custom web layout. A static id-to-slot table tells the base class's mapBindings where
 * to put each view it finds, and the three-argument constructor casts those slots into the
 * parent's fields. The layout has no variables or observed fields, so the dirty-flag methods only
 * track whether a rebind is pending: invalidateAll sets the flag and executeBindings clears it.
 */
package com.torvavio.lib_middle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MiddleActicityCustomWebLayBindingImpl extends MiddleActicityCustomWebLayBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is not listed because it holds the root view. The divider goes to slot 1 and the
        // web view to slot 2, and these numbers must match the casts in the constructor below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torvavio.lib_middle.ResourceIds.Id.customWebDividerView, 1);
        sViewsWithIds.put(com.torvavio.lib_middle.ResourceIds.Id.customWebView, 2);
    }

    public MiddleActicityCustomWebLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 3 counts the root plus the two listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public MiddleActicityCustomWebLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torletor.lib_common.commonui.widget.cuswebview.CusX5WebView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[1]
            );
        // Clears the root's layout tag after mapping, then stores this binding on the root so it
        // can be looked up from the view. invalidateAll then replaces the all-ones initial flag
        // value with 0x1.
        this.webContainer.setTag(null);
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
