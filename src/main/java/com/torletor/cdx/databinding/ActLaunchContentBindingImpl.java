/*
 * Concrete act_launch_content binding that pulls the ConstraintLayout root, ImageView and TextView
 * out of an inflated view by their ids and hands them to ActLaunchContentBinding. The layout has
 * no variables and no observed fields, so binding work reduces to tracking dirtyFlags. The
 * constructor calls invalidateAll to set it and request a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero.
 */
package com.torletor.cdx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torletor.cdx.R;

public class ActLaunchContentBindingImpl extends ActLaunchContentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The timeBut id fills slot 2, which the constructor casts to the TextView stored as
        // timeButton.
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.timeBut, 2);
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts at -1 so the binding reads as pending before the constructor's invalidateAll sets it
     * to 1.
     */
    public long dirtyFlags = -1L;

    public ActLaunchContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, then the ImageView and TextView at 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ActLaunchContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );

        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag that mapBindings used, and setRootTag then attaches this binding
        // to the same root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Taken under the same lock that invalidateAll and executeBindings use, so their latest
        // write is seen here.
        synchronized(this) {
            if (dirtyFlags != 0) {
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
            // Nothing is bound in this layout, so clearing the flag is the whole pass.
            dirtyFlags = 0;
        }
    }
}
