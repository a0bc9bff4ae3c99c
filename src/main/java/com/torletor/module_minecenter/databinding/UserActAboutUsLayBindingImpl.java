/*
 * Concrete binding for user_act_about_us_lay. A static table maps view ids to slots 2 through 14,
 * mapBindings fills an array of 15 slots from the inflated tree, and the constructor casts those
 * slots into the parent's fields and keeps slots 0 and 1 as the root and a FrameLayout. The layout
 * has no binding expressions, so executeBindings only clears the dirty flags that the
 * constructor's invalidateAll set.
 */
package com.torletor.module_minecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UserActAboutUsLayBindingImpl extends UserActAboutUsLayBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 and 1 are not keys here; the root LinearLayout and the FrameLayout are found
        // through their binding tags instead.
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.scroll_container, 2);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.about_logo, 3);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.title_text, 4);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.copyright_text, 5);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.item_share, 6);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.item_user_agreement, 7);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.item_feedback, 8);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.item_contact, 9);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.item_privacy, 10);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.item_help, 11);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.item_check_update, 12);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.version_text, 13);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.divider, 14);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.FrameLayout contentContainer;

    public UserActAboutUsLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 15 covers slots 0 through 14; a new mapped view at slot 15 would need size 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public UserActAboutUsLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order, not the slot numbers, must match the parent constructor: for
        // example, slot 3 becomes aboutLogo and slot 12 becomes itemCheckUpdate.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.view.View) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            );
        // Field initializers have already run, so mDirtyFlags is all ones until invalidateAll sets
        // it to 0x1L.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 1 is kept only in this class, so code holding the abstract type cannot reach it
        // without a cast.
        this.contentContainer = (android.widget.FrameLayout) bindings[1];
        this.contentContainer.setTag(null);
        // Tags the root with this binding so DataBindingUtil.getBinding(root) can return it;
        // invalidateAll runs after every field is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any value other than 0 makes hasPendingBindings report true until the next pass.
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
        // No fields are observed, so no field change ever requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // no binding expressions; only clear the dirty flags
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
