/*
 * Wraps an inflated layout whose root is a ConstraintLayout and finds five descendant views by id.
 * The static table assigns slots 1 to 5, mapBindings fills an array of six with the root in slot
 * 0, and the second constructor passes the slots to the superclass in its parameter order. The
 * dirty flag is set at construction and cleared by executeBindings, which writes nothing to the
 * views.
 */
package com.torletor.module_minecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torletor.module_minecenter.MineCenterResources;

public class UserItemAccostGreetLayBindingImpl extends UserItemAccostGreetLayBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    // view ids and their indexes in the bindings array
    static {
        // Each number selects the array slot for its id, so the numbers must stay unique and below
        // 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(MineCenterResources.id.idGreetActionText, 1);
        sViewsWithIds.put(MineCenterResources.id.idAvatarIcon, 2);
        sViewsWithIds.put(MineCenterResources.id.idGreetTitleText, 3);
        sViewsWithIds.put(MineCenterResources.id.idGreetContentText, 4);
        sViewsWithIds.put(MineCenterResources.id.idRightIcon, 5);
    }
    /**
     * This initial value is replaced with 0x1 by the constructor's invalidateAll call.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public UserItemAccostGreetLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 is slot 0 for the root plus the five entries numbered 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public UserItemAccostGreetLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot feeds the superclass parameter in the same position, regardless of the name
        // the id carries. For example, the first parameter, leftIcon, receives bindings[2], the
        // avatar at idAvatarIcon, and rightIcon receives bindings[5], idRightIcon.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // This clears the root's tag that mapping read, and setRootTag then links this binding to
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This is called last, once every field is set, because it requests a rebind.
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
            // This is true from construction until the first executeBindings, and again after each
            // invalidateAll.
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
        // 0 local fields were registered with the superclass, so there are never observed changes.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // This only clears the flags, so hasPendingBindings turns false without any view being
            // changed.
            mDirtyFlags = 0;
        }
    }
}
