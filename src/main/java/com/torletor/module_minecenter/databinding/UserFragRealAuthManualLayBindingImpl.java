/*
 * Constructs the manual real-auth binding. mapBindings walks the root using sViewsWithIds and
 * fills a 15-slot array: slot 0 is the root ConstraintLayout and slots 1 to 14 are the views
 * listed in the table. The second constructor casts each slot and hands it positionally to the
 * parent, then tags the root and invalidates. Afterwards mDirtyFlags is the only state:
 * invalidateAll sets it to 1 and requests a rebind, hasPendingBindings reports whether it is
 * nonzero, and executeBindings clears it without updating any view.
 */
package com.torletor.module_minecenter.databinding;

import android.view.View;

import com.torletor.module_minecenter.MineCenterResources;

public class UserFragRealAuthManualLayBindingImpl extends UserFragRealAuthManualLayBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot numbers are array indices that the constructor reads back. For example,
        // real_auth_manual_check_box goes to slot 13 and arrives as the checkBox argument via
        // bindings[13]. The first edit text sits in slot 3, while the second is in slot 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(MineCenterResources.Id.real_auth_manual_scroll_view, 1);
        sViewsWithIds.put(MineCenterResources.Id.real_auth_manual_second_edit_text, 2);
        sViewsWithIds.put(MineCenterResources.Id.real_auth_manual_first_edit_text, 3);
        sViewsWithIds.put(MineCenterResources.Id.real_auth_manual_second_layout, 4);
        sViewsWithIds.put(MineCenterResources.Id.real_auth_manual_second_image, 5);
        sViewsWithIds.put(MineCenterResources.Id.real_auth_manual_first_layout, 6);
        sViewsWithIds.put(MineCenterResources.Id.real_auth_manual_first_image, 7);
        sViewsWithIds.put(MineCenterResources.Id.real_auth_manual_third_layout, 8);
        sViewsWithIds.put(MineCenterResources.Id.real_auth_manual_third_image, 9);
        sViewsWithIds.put(MineCenterResources.Id.real_auth_manual_second_linear_layout, 10);
        sViewsWithIds.put(MineCenterResources.Id.real_auth_manual_second_text, 11);
        sViewsWithIds.put(MineCenterResources.Id.real_auth_manual_first_linear_layout, 12);
        sViewsWithIds.put(MineCenterResources.Id.real_auth_manual_check_box, 13);
        sViewsWithIds.put(MineCenterResources.Id.real_auth_manual_first_text, 14);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public UserFragRealAuthManualLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 15 is the root slot plus the fourteen ids above. It must be greater than the largest
        // slot, which is 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public UserFragRealAuthManualLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. That is why slot 3 comes
        // before slot 2 for the two EditTexts.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag now that mapBindings has used it. setRootTag then stores this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the instance lock so that concurrent hasPendingBindings calls see
                // the value.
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
        // Reports every variable id as set without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
