/*
 * Binds the pick item layout by mapping a two-slot view array, with slot 0 the root LinearLayout
 * and slot 1 the TextView passed to the parent as tvItemStr. The root is kept in mboundView0
 * because the parent has no field for it. Without variables, mDirtyFlags only marks a pending
 * rebind between invalidateAll and executeBindings.
 */
package com.torletor.lib_common.databinding;

import android.view.View;

import com.torletor.lib_common.R;

public class CommonItemDialogCommPickLayBindingImpl extends CommonItemDialogCommPickLayBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // tvItemStr is read from this slot, bindings[1].
        sViewsWithIds.put(R.id.tvItemStr, 1);
    }
    // views
    public final android.widget.LinearLayout mboundView0;

    public CommonItemDialogCommPickLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count of 2 is the root slot plus the one id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public CommonItemDialogCommPickLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag links the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one pending pass, with the flag at 0x1L.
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
        // Returns true for any id without keeping the value.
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
            // Only the flag is reset, because no view takes bound data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
