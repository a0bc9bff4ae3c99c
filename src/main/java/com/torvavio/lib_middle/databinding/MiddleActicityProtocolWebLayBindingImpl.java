/*
 * Builds the concrete protocol web binding. Views are located through a two-entry id table, cast
 * and passed to the parent. Because the layout has no variables, a single dirty flag tracks
 * whether a rebind is still pending.
 */
package com.torvavio.lib_middle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MiddleActicityProtocolWebLayBindingImpl extends MiddleActicityProtocolWebLayBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The divider takes slot 1 and the web view slot 2; slot 0 stays for the root container.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torvavio.lib_middle.ResourceIds.Id.protocolDividerView, 1);
        sViewsWithIds.put(com.torvavio.lib_middle.ResourceIds.Id.protocolWebView, 2);
    }

    public MiddleActicityProtocolWebLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public MiddleActicityProtocolWebLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[1]
            , (android.webkit.WebView) bindings[2]
            );
        // After this runs, mDirtyFlags is 0x1 rather than the all-ones initial value, so
        // hasPendingBindings reports true until executeBindings sets it to 0.
        this.containerLayout.setTag(null);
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
        // Checked under the same lock that invalidateAll and executeBindings use when writing the
        // flag.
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
        // No observable fields are registered, so no change ever requests a rebind.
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
