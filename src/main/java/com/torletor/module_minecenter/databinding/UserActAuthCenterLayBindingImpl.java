/*
 * Concrete binding for the auth center layout. It finds its views by walking the inflated tree
 * once and runs a rebinding cycle that applies no values. mapBindings fills a 20-slot array: slot
 * 0 is the root ConstraintLayout, and slots 1 to 19 come from the id map, so unlike the other
 * bindings in this package there is no extra untagged child view. The array constructor casts each
 * slot in the parent's parameter order, clears the root's tag, stores the binding on root and
 * marks it dirty.
 */
package com.torletor.module_minecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class UserActAuthCenterLayBindingImpl extends UserActAuthCenterLayBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    // view id -> index in the bindings array
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the divider, which the constructor passes as a plain View, the fifth view
        // argument.
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.auth_divider, 1);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.auth_icon_one, 2);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.auth_title_text, 3);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.auth_link_layout, 4);
        // Slots follow the layout's order: panel three takes slot 5 and its texts 7 to 9, panel
        // one takes 10 with texts 12 to 14, and panel two takes 15 with texts 17 to 19.
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.auth_panel_three, 5);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.auth_icon_four, 6);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.auth_panel_three_first_text, 7);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.auth_panel_three_second_text, 8);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.auth_panel_three_third_text, 9);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.auth_panel_one, 10);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.auth_icon_two, 11);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.auth_panel_one_first_text, 12);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.auth_panel_one_second_text, 13);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.auth_panel_one_third_text, 14);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.auth_panel_two, 15);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.auth_icon_three, 16);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.auth_panel_two_first_text, 17);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.auth_panel_two_second_text, 18);
        // 19 is the highest slot, so the array built in the first constructor needs 20 elements.
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.auth_panel_two_third_text, 19);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * 20 is one past the highest slot, 19.
     */
    public UserActAuthCenterLayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Casts must match the layout's view types, or construction throws ClassCastException.
     * Arguments follow the parent's parameter order, not slot order: for example bindings[13] is
     * the eleventh view argument and becomes panelOneSecondText.
     */
    public UserActAuthCenterLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[11]
            , (ImageView) bindings[16]
            , (ImageView) bindings[6]
            , (View) bindings[1]
            , (ConstraintLayout) bindings[10]
            , (ConstraintLayout) bindings[15]
            , (ConstraintLayout) bindings[5]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[14]
            , (TextView) bindings[19]
            , (TextView) bindings[9]
            , (TextView) bindings[18]
            , (TextView) bindings[17]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            );
        // Slot 0 is the root ConstraintLayout, the only mapped view outside the parent's fields.
        // Its tag is cleared once mapping is done.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding as a tag on root, so that DataBindingUtil.getBinding(root) can find
        // it.
        setRootTag(root);
        // Runs after all fields are set. It marks the binding dirty and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the single flag bit while holding the lock, then requests a rebind outside it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag counts as pending, from construction or invalidateAll until
        // executeBindings runs.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so no field change causes a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flags, because no values are pushed into the views. After this,
        // hasPendingBindings returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}
