/*
 * Maps the kefu web layout's views into slots and hands them, cast to their types, to the parent's
 * constructor. With no variables and no observed fields, the remaining methods only keep a dirty
 * flag that marks whether a rebind is pending.
 */
package com.torvavio.lib_middle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MiddleActicityKefuWebLayBindingImpl extends MiddleActicityKefuWebLayBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 through 6 are fixed here, and slot 0 is the root LinearLayout. Example: the
        // network button's id maps to 6, so bindings[6] is cast to Button and passed as
        // networkButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torvavio.lib_middle.ResourceIds.Id.contentView, 1);
        sViewsWithIds.put(com.torvavio.lib_middle.ResourceIds.Id.webView, 2);
        sViewsWithIds.put(com.torvavio.lib_middle.ResourceIds.Id.layoutNetwork, 3);
        sViewsWithIds.put(com.torvavio.lib_middle.ResourceIds.Id.networkProgressBar, 4);
        sViewsWithIds.put(com.torvavio.lib_middle.ResourceIds.Id.networkText, 5);
        sViewsWithIds.put(com.torvavio.lib_middle.ResourceIds.Id.networkButton, 6);
    }

    public MiddleActicityKefuWebLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus six listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public MiddleActicityKefuWebLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.webkit.WebView) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Order matters: the root's tag is cleared and replaced by this binding before
        // invalidateAll marks the binding dirty with 0x1 and asks for a rebind.
        this.rootLayout.setTag(null);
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
        // No variables exist, so nothing is stored, yet every id is still reported as set.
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
