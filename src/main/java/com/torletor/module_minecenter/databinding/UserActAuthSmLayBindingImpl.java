/*
 * Concrete binding for that layout. It collects eleven view slots from the inflated tree, passes
 * ten of them to the parent constructor and keeps the root itself. One dirty flag drives the
 * rebind cycle: construction and invalidateAll set it and ask for a rebind, hasPendingBindings
 * reports it, and executeBindings clears it without writing to any view.
 */
package com.torletor.module_minecenter.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public class UserActAuthSmLayBindingImpl extends UserActAuthSmLayBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. For example, idCheckBox
     * goes to slot 9, and the constructor casts bindings[9] to CheckBox and passes it as the
     * checkBox argument. Slot 0 is not in this map; it holds the root.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(MineCenterResources.Id.idScrollContent, 1);
        sViewsWithIds.put(MineCenterResources.Id.idBackImage, 2);
        sViewsWithIds.put(MineCenterResources.Id.idFrontImage, 3);
        sViewsWithIds.put(MineCenterResources.Id.idCodeInput, 4);
        sViewsWithIds.put(MineCenterResources.Id.idPhoneInput, 5);
        sViewsWithIds.put(MineCenterResources.Id.idRightSection, 6);
        sViewsWithIds.put(MineCenterResources.Id.idSubmitText, 7);
        sViewsWithIds.put(MineCenterResources.Id.idLeftSection, 8);
        sViewsWithIds.put(MineCenterResources.Id.idCheckBox, 9);
        sViewsWithIds.put(MineCenterResources.Id.idTitleText, 10);
    }
    
    /**
     * Starts with every bit set, and invalidateAll resets it to 1. Any non-zero value means a
     * rebind is pending.
     */
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mboundView0;

    public UserActAuthSmLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 is the slot count: slot 0 for the root plus the ten id-mapped views in slots 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public UserActAuthSmLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root, which is only needed while the slots are mapped. setRootTag
        // then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is a plain long, and Java does not guarantee that such writes are atomic, so
        // every read and write holds this binding's lock.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to apply. Clearing the flag makes hasPendingBindings return
        // false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
