/*
 * Builds the handle for the eight-view layout declared by UserDialogVipCouponPopupLayBinding.
 * Seven view IDs get slots from a static table, mapBindings fills an eight-slot array, and the
 * constructor passes the slots to the parent by position. Slot 0 is not in the table and becomes
 * frameContainer. No values are bound, so the rebind cycle only sets and clears mDirtyFlags under
 * the instance lock.
 */
package com.torletor.module_minecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UserDialogVipCouponPopupLayBindingImpl extends UserDialogVipCouponPopupLayBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.couponPopupConstraintRoot, 1);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.couponPopupTextSecond, 2);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.couponPopupLinearContent, 3);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.couponPopupTextFirst, 4);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.couponPopupTextThird, 5);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.couponPopupTextTop, 6);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.couponPopupImageIcon, 7);
    }

    public UserDialogVipCouponPopupLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 covers slots 0 to 7; couponPopupImageIcon holds the highest, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public UserDialogVipCouponPopupLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: slot 6 goes first and becomes textTop, slot 0 fifth as frameContainer; a cast
        // throws ClassCastException on a mismatched view type.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Slot 0's tag is cleared through the parent's field, since no extra field holds it here.
        this.frameContainer.setTag(null);
        setRootTag(root);
        // Narrows the all-bits initial value of mDirtyFlags to 0x1 and schedules the first pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any ID is accepted; nothing is stored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change marks the binding dirty.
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
