/*
 * Concrete binding for frag_lay_square_item that only finds views. mapBindings fills a nine-slot
 * array from sViewsWithIds plus slot 0. The constructor casts slots 1 to 8 into the parent's
 * fields and keeps slot 0 as rootLayout. There is nothing to bind, so executeBindings only clears
 * the dirty flags, and hasPendingBindings is true only between invalidateAll and the next
 * executeBindings.
 */
package com.torletor.module_main.databinding;

import android.view.View;

import com.torletor.module_main.R;

public class FragLaySquareItemBindingImpl extends FragLaySquareItemBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 8 are listed here. For example, R.id.ivZan goes to slot 7, which the constructor
     * casts to ImageView and passes as ivZan. Slot 0 is not listed and becomes rootLayout.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.avatarImage, 1);
        sViewsWithIds.put(R.id.nameText, 2);
        sViewsWithIds.put(R.id.sexView, 3);
        sViewsWithIds.put(R.id.contentText, 4);
        sViewsWithIds.put(R.id.openUpText, 5);
        sViewsWithIds.put(R.id.fragmentLayout, 6);
        sViewsWithIds.put(R.id.ivZan, 7);
        sViewsWithIds.put(R.id.ivConnent, 8);
    }
    /**
     * Declared only on this class, not on the abstract type, so reaching it needs a cast to
     * FragLaySquareItemBindingImpl.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragLaySquareItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: slot 0 for the root layout and slots 1 to 8 from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public FragLaySquareItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root layout's tag once it has been captured. setRootTag then stores this
        // binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value with the single bit 0x1 and schedules
        // executeBindings, which only clears it.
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
        // Stores nothing and returns true for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass: no view is updated, and hasPendingBindings
            // turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
