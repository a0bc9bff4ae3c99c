/*
 * Concrete binding for middle_verification_pop: the root FrameLayout, the WebView and the
 * count-down TextView. sViewsWithIds tells mapBindings which slot each child id goes in, and the
 * three-slot array is cast view by view into the fields. One dirty bit, set by invalidateAll and
 * cleared by executeBindings, is the only state, since the layout has no variables or expressions.
 */
package com.torvavio.lib_middle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MiddleVerificationPopBindingImpl extends MiddleVerificationPopBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, so the child ids take slots 1 and 2; these numbers must match the
        // indexes read in the constructor.
        sViewsWithIds.put(com.torvavio.lib_middle.R.id.webView, 1);
        sViewsWithIds.put(com.torvavio.lib_middle.R.id.tv_count_down, 2);
    }

    public MiddleVerificationPopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public MiddleVerificationPopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view of another class under either id would make its cast fail with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.webkit.WebView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public final android.widget.FrameLayout mboundView0;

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
