/*
 * Builds the handle for the eleven-view layout declared by UserDialogVipCouponCenterLayBinding. A
 * static table gives ten view IDs their slots, mapBindings fills an eleven-slot array, and the
 * constructor passes the slots to the parent by position. Slot 0 is not in the table and becomes
 * linearSecond. Nothing is bound, so the rebind cycle only sets and clears mDirtyFlags under the
 * instance lock.
 */
package com.torletor.module_minecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UserDialogVipCouponCenterLayBindingImpl extends UserDialogVipCouponCenterLayBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The table's order differs from the field order; the constructor's indexes decide which
        // field gets which view, so slot 1 becomes textSixth.
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.couponCenterTextSixth, 1);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.couponCenterImageSecond, 2);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.couponCenterConstraintRoot, 3);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.couponCenterLinearFirst, 4);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.couponCenterTextFirst, 5);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.couponCenterTextFifth, 6);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.couponCenterTextFourth, 7);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.couponCenterTextSecond, 8);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.couponCenterTextThird, 9);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.couponCenterImageFirst, 10);
    }

    public UserDialogVipCouponCenterLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 11 covers slots 0 to 10; slot 10 is couponCenterImageFirst.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public UserDialogVipCouponCenterLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: slot 10 is passed second and becomes imageFirst, slot 2 third as imageSecond; a
        // cast throws ClassCastException on a mismatched view type.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        // Slot 0 has no extra field here, so its tag is cleared through the parent's linearSecond.
        this.linearSecond.setTag(null);
        setRootTag(root);
        // Narrows the all-bits value set by the field initializer to 0x1 and schedules the first
        // pass.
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
                // Stays true until executeBindings writes zero.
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
