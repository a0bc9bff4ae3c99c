/*
 * Maps the accost item layout's views into the abstract binding. mapBindings fills a four-slot
 * array, with slot 0 the root LinearLayout and slots 1 to 3 the ids in sViewsWithIds. The
 * three-argument constructor casts these slots into the parent's parameter order. No variables are
 * bound, so the only state is mDirtyFlags, which marks a pending rebind between invalidateAll and
 * executeBindings.
 */
package com.torletor.lib_common.databinding;

import android.view.View;

import com.torletor.lib_common.R;

public class CommonItemDialogAccostLayBindingImpl extends CommonItemDialogAccostLayBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // In the constructor ivItemAccost reads slot 1, ivAccostCheck slot 2 and ivAccostName slot
        // 3.
        sViewsWithIds.put(R.id.iv_item_accost, 1);
        sViewsWithIds.put(R.id.iv_accost_check, 2);
        sViewsWithIds.put(R.id.iv_accost_name, 3);
    }

    public CommonItemDialogAccostLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count of 4 is the root plus the three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public CommonItemDialogAccostLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's order is root, then slots 2, 3 and 1. That order is why ivItemAccost's cast
        // sits last.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        // The root is exposed as llItemAccost, so its tag is cleared through that field and no
        // separate root field is needed.
        this.llItemAccost.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1L and requests the first pass.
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
        // Reports every id as set without storing a value.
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
            // Clearing the flag is the whole pass, since no view receives data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
