/*
 * Binds the item_square_dyna_blank layout, whose only mapped view is its root. With no id table,
 * mapBindings fills a one-slot array and the constructor keeps slot 0 as rootView. invalidateAll
 * sets mDirtyFlags to 0x1 and asks for a rebind, and hasPendingBindings reports a nonzero value.
 * executeBindings just resets it to 0, as there is nothing to write into the view.
 */
package com.torletor.module_main.databinding;

import android.view.View;

public class ItemSquareDynaBlankBindingImpl extends ItemSquareDynaBlankBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    
    static {
        // A null table gives no child view a slot, leaving the array at its single root entry.
        sViewsWithIds = null;
    }
    public final android.view.View rootView;

    public ItemSquareDynaBlankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ItemSquareDynaBlankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Typed as plain View, so any root view type passes the cast.
        this.rootView = (android.view.View) bindings[0];
        // The tag is cleared before setRootTag(root) runs.
        this.rootView.setTag(null);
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
    public boolean setVariable(int variableId, Object variable)  {
        // Every variable id is accepted and its value dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    //dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
