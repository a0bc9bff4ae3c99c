/*
 * Creates the concrete binding for layoutWallet by mapping the view tree into 36 slots in one
 * pass. It hands the slots by position to the base constructor and then keeps a single dirty flag.
 * Ids in sViewsWithIds cover slots 2 to 35; slot 0 (frameBanner) and slot 1 (layoutItem10) are the
 * two views whose tags are cleared. No variable or field is bound: setVariable stores nothing,
 * onFieldChange returns false, and executeBindings only resets the flag.
 */
package com.torletor.module_minecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources.Id;

public class UserActWalletLayBindingImpl extends UserActWalletLayBinding  {

    /**
     * Null: mapBindings has no included layouts to resolve for this layout.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to bindings slots 2 to 35, shared by all instances.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Built once when the class loads, before any constructor can use it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(Id.idWalletView2, 2);
        sViewsWithIds.put(Id.idWalletView3, 3);
        sViewsWithIds.put(Id.idWalletView4, 4);
        sViewsWithIds.put(Id.idWalletView5, 5);
        sViewsWithIds.put(Id.idWalletView6, 6);
        sViewsWithIds.put(Id.idWalletView7, 7);
        sViewsWithIds.put(Id.idWalletView8, 8);
        sViewsWithIds.put(Id.idWalletView9, 9);
        sViewsWithIds.put(Id.idWalletView10, 10);
        sViewsWithIds.put(Id.idWalletView11, 11);
        sViewsWithIds.put(Id.idWalletView12, 12);
        sViewsWithIds.put(Id.idWalletView13, 13);
        sViewsWithIds.put(Id.idWalletView14, 14);
        sViewsWithIds.put(Id.idWalletView15, 15);
        sViewsWithIds.put(Id.idWalletView16, 16);
        sViewsWithIds.put(Id.idWalletView17, 17);
        sViewsWithIds.put(Id.idWalletView18, 18);
        sViewsWithIds.put(Id.idWalletView19, 19);
        sViewsWithIds.put(Id.idWalletView20, 20);
        sViewsWithIds.put(Id.idWalletView21, 21);
        sViewsWithIds.put(Id.idWalletView22, 22);
        sViewsWithIds.put(Id.idWalletView23, 23);
        sViewsWithIds.put(Id.idWalletView24, 24);
        sViewsWithIds.put(Id.idWalletView25, 25);
        sViewsWithIds.put(Id.idWalletView26, 26);
        sViewsWithIds.put(Id.idWalletView27, 27);
        sViewsWithIds.put(Id.idWalletView28, 28);
        sViewsWithIds.put(Id.idWalletView29, 29);
        sViewsWithIds.put(Id.idWalletView30, 30);
        sViewsWithIds.put(Id.idWalletView31, 31);
        sViewsWithIds.put(Id.idWalletView32, 32);
        sViewsWithIds.put(Id.idWalletView33, 33);
        sViewsWithIds.put(Id.idWalletView34, 34);
        // Slot 35 is the highest, so mapBindings below requests 36 slots; a higher slot needs a
        // larger count.
        sViewsWithIds.put(Id.idWalletView35, 35);
    }

    /**
     * Produces the 36-slot array from one tree walk under root and delegates to the array
     * constructor.
     */
    public UserActWalletLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments are cast by position to the base constructor's parameter types. For example,
     * bindings[33] becomes checkBoxAgree and bindings[0] becomes frameBanner. A mismatched class
     * throws ClassCastException.
     */
    public UserActWalletLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[33]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (com.youth.banner.Banner) bindings[18]
            , (com.youth.banner.indicator.CircleIndicator) bindings[19]
            );
        // Slot 1, one of the two slots not reached through sViewsWithIds, has its tag cleared
        // after mapping.
        this.layoutItem10.setTag(null);
        // Slot 0 already has the base field frameBanner, so unlike the other two bindings in this
        // package no mboundView0 reference is kept.
        this.frameBanner.setTag(null);
        // Stores this binding on root so a later lookup from the same view returns this instance.
        setRootTag(root);
        // The mDirtyFlags initializer has already run at this point, so this overwrites the
        // all-ones value with 0x1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronized on this, the same monitor as hasPendingBindings and executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Scheduled after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means pending, which holds from construction until executeBindings writes 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Keeps nothing and answers true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, consistent with the 0 local field count.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flag is all a rebind does here; no view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
