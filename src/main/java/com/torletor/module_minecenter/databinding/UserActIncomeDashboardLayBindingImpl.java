/*
 * Concrete binding for the income dashboard layout. A static table maps 23 view ids to slots 1
 * through 23 of a 24-slot array. mapBindings fills that array from the inflated tree, and the
 * second constructor passes the slots to the base class in its parameter order. Slot 0 is the
 * outer LinearLayout root, which has no entry in the table. No variables or observable fields are
 * bound, so binding reduces to a single dirty flag that is set at construction and cleared by
 * executeBindings.
 */
package com.torletor.module_minecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public class UserActIncomeDashboardLayBindingImpl extends UserActIncomeDashboardLayBinding {

    /**
     * Null because the layout includes no other layouts, so no nested bindings are created.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to slot index. The order of entries does not matter, but each id must map to the
     * slot the constructor reads for the matching field.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(MineCenterResources.Id.idIncomeSecondRootLayout, 1);
        sViewsWithIds.put(MineCenterResources.Id.idIncomeRootLayout, 2);
        sViewsWithIds.put(MineCenterResources.Id.idIncomeIcon, 3);
        sViewsWithIds.put(MineCenterResources.Id.idIncomeFifthLayout, 4);
        sViewsWithIds.put(MineCenterResources.Id.idIncomeSixthText, 5);
        sViewsWithIds.put(MineCenterResources.Id.idIncomeFifthText, 6);
        sViewsWithIds.put(MineCenterResources.Id.idIncomeSeventhText, 7);
        sViewsWithIds.put(MineCenterResources.Id.idIncomeFourthText, 8);
        sViewsWithIds.put(MineCenterResources.Id.idIncomeFourthLayout, 9);
        sViewsWithIds.put(MineCenterResources.Id.idIncomeEighthText, 10);
        sViewsWithIds.put(MineCenterResources.Id.idIncomeNinthText, 11);
        sViewsWithIds.put(MineCenterResources.Id.idIncomeFirstText, 12);
        sViewsWithIds.put(MineCenterResources.Id.idIncomeThirdText, 13);
        sViewsWithIds.put(MineCenterResources.Id.idIncomeSecondText, 14);
        sViewsWithIds.put(MineCenterResources.Id.idIncomeFirstFrame, 15);
        sViewsWithIds.put(MineCenterResources.Id.idIncomeTabs, 16);
        sViewsWithIds.put(MineCenterResources.Id.idIncomeSecondFrame, 17);
        sViewsWithIds.put(MineCenterResources.Id.idIncomeSecondLayout, 18);
        sViewsWithIds.put(MineCenterResources.Id.idIncomeSecondList, 19);
        sViewsWithIds.put(MineCenterResources.Id.idIncomeFirstLayout, 20);
        sViewsWithIds.put(MineCenterResources.Id.idIncomeFirstList, 21);
        sViewsWithIds.put(MineCenterResources.Id.idIncomeThirdLayout, 22);
        sViewsWithIds.put(MineCenterResources.Id.idIncomeThirdList, 23);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public UserActIncomeDashboardLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 24 passed here covers slot 0 (root) plus slots 1 to 23 from sViewsWithIds. A smaller
        // count would leave the higher slots out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public UserActIncomeDashboardLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the real view type at that slot. For example, slot 16 is
        // idIncomeTabs and is cast to TabLayout, while slots 21, 19 and 23 become firstList,
        // secondList and thirdList. A view of another type at any slot throws ClassCastException
        // here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (com.google.android.material.tabs.TabLayout) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // The outer root is a LinearLayout, while rootLayout (slot 2) and secondRootLayout (slot
        // 1) are ConstraintLayouts inside it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag was only needed while mapBindings placed it in slot 0; clearing it frees
        // the tag.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so the binding can be retrieved from the view
        // later.
        setRootTag(root);
        // Called last, once every field is assigned, so the scheduled executeBindings runs on a
        // fully built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever used; hasPendingBindings only checks for a non-zero value.
                mDirtyFlags = 0x1L;
        }
        // Kept outside the lock, so the rebind is scheduled without holding the monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from the end of construction until executeBindings first runs, then again after
            // each invalidateAll.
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
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
