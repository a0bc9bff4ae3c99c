/*
 * Wraps an inflated layout whose root is a ConstraintLayout and exposes nine of its descendant
 * views: a check box, two edit texts, two linear layouts, a nested scroll view and three text
 * views. The static id table tells mapBindings which array slot each view goes into, and the
 * second constructor passes those slots to the superclass in a fixed order. The dirty-flag methods
 * form the rebind cycle: construction marks the binding dirty, and a rebind runs executeBindings,
 * which sets no view values and only clears the flags.
 */
package com.torletor.module_minecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torletor.module_minecenter.MineCenterResources;

public class UserFragRealAuthQuickLayBindingImpl extends UserFragRealAuthQuickLayBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    // view ids and their indexes in the bindings array
    static {
        // Index 0 is not listed because slot 0 holds the root view. Each id here must be unique,
        // since its number picks the array slot that the constructor reads back.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(MineCenterResources.id.idScrollView, 1);
        sViewsWithIds.put(MineCenterResources.id.idSecondEditText, 2);
        sViewsWithIds.put(MineCenterResources.id.idFirstEditText, 3);
        sViewsWithIds.put(MineCenterResources.id.idSecondLayout, 4);
        sViewsWithIds.put(MineCenterResources.id.idThirdText, 5);
        sViewsWithIds.put(MineCenterResources.id.idFirstLayout, 6);
        sViewsWithIds.put(MineCenterResources.id.idCheckBox, 7);
        sViewsWithIds.put(MineCenterResources.id.idFirstText, 8);
        sViewsWithIds.put(MineCenterResources.id.idSecondText, 9);
    }
    /**
     * The value -1L marks every bit dirty before construction ends. The constructor's call to
     * invalidateAll then narrows it to the single bit 0x1.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public UserFragRealAuthQuickLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 covers indexes 0 to 9, which is the root plus the nine ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public UserFragRealAuthQuickLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not index order. If an id
        // is moved to a new index without updating the matching cast, this either throws
        // ClassCastException when the types differ or silently hands a view to the wrong field.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // This clears the tag that mapping read from the root. setRootTag then records this
        // binding on the root view so the library can find it from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs last because requestRebind may schedule executeBindings, and that should only
        // happen once every field above has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value is enough here, because hasPendingBindings only tests whether
                // the flags are nonzero.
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
}
