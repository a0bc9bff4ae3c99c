/*
 * Binds a menu item layout whose root view is the TextView itself, so no id lookups happen. With
 * sViewsWithIds null, mapBindings fills one slot, and the constructor casts that slot and hands it
 * to the parent as textView. mDirtyFlags only records a pending rebind.
 */
package com.torletor.lib_common.databinding;

import android.view.View;

public class CommonItemDialogMenuLayBindingImpl extends CommonItemDialogMenuLayBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id entries are needed, since the root alone fills slot 0.
        sViewsWithIds = null;
    }

    public CommonItemDialogMenuLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count of 1 covers just the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public CommonItemDialogMenuLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        // textView is the root, so its tag is cleared through that field.
        this.textView.setTag(null);
        setRootTag(root);
        // Moves the flag from all bits to 0x1L and requests the first pass.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id and stores nothing.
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
            // The pass has nothing to write, so it only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
