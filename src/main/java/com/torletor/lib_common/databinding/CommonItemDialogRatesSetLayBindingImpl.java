/*
 * Maps the rates-setting item layout into the abstract binding. mapBindings fills a five-slot
 * array, with the root ConstraintLayout at slot 0 and the four ids of sViewsWithIds at slots 1 to
 * 4. The three-argument constructor casts those slots in the parent's parameter order. No
 * variables are bound, so mDirtyFlags only tracks a pending rebind.
 */
package com.torletor.lib_common.databinding;

import android.view.View;

import com.torletor.lib_common.R;

public class CommonItemDialogRatesSetLayBindingImpl extends CommonItemDialogRatesSetLayBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots are tvMenuDesc 1, tvPriceUnit 2, tvPriceHint 3 and ivMenuImg 4, and the
        // constructor must read the same indices.
        sViewsWithIds.put(R.id.tvMenuDesc, 1);
        sViewsWithIds.put(R.id.tvPriceUnit, 2);
        sViewsWithIds.put(R.id.tvPriceHint, 3);
        sViewsWithIds.put(R.id.ivMenuImg, 4);
    }

    public CommonItemDialogRatesSetLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count of 5 is the root plus four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public CommonItemDialogRatesSetLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Because of parameter order, tvPriceHint is read from bindings[3] before tvPriceUnit from
        // bindings[2].
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The root doubles as rootLayout, so its tag is cleared through that field.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1L so the first pass runs once.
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
        // Returns true for any id without storing it.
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
            // No view gets data, so only the flag is reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
