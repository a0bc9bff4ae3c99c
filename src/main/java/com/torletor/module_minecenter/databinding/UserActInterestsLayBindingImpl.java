/*
 * Concrete binding for the interests layout. It maps an inflated tree into 19 slots and hands 17
 * of them to the base class as typed fields. Slots 0 and 1 are two LinearLayouts that have no ids
 * in sViewsWithIds; they are kept here as mboundView0 and mboundView1. The id table starts at slot
 * 2 for that reason. With no variables or observable fields, the only binding state is a dirty
 * flag: it is set at construction, and executeBindings clears it.
 */
package com.torletor.module_minecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public class UserActInterestsLayBindingImpl extends UserActInterestsLayBinding {

    /**
     * The layout includes no other layouts, so no nested bindings are built.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 2 through 18. Slots 0 and 1 are absent because those two views are
     * found by mapBindings without an id entry.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(MineCenterResources.Id.idInterestsDivider, 2);
        sViewsWithIds.put(MineCenterResources.Id.idInterestsSecondText, 3);
        sViewsWithIds.put(MineCenterResources.Id.idInterestsFourthLayout, 4);
        sViewsWithIds.put(MineCenterResources.Id.idInterestsFourthFrame, 5);
        sViewsWithIds.put(MineCenterResources.Id.idInterestsFifthText, 6);
        sViewsWithIds.put(MineCenterResources.Id.idInterestsThirdLayout, 7);
        sViewsWithIds.put(MineCenterResources.Id.idInterestsThirdFrame, 8);
        sViewsWithIds.put(MineCenterResources.Id.idInterestsFourthText, 9);
        sViewsWithIds.put(MineCenterResources.Id.idInterestsFirstLayout, 10);
        sViewsWithIds.put(MineCenterResources.Id.idInterestsFirstFrame, 11);
        sViewsWithIds.put(MineCenterResources.Id.idInterestsFirstText, 12);
        sViewsWithIds.put(MineCenterResources.Id.idInterestsSecondLayout, 13);
        sViewsWithIds.put(MineCenterResources.Id.idInterestsSecondFrame, 14);
        sViewsWithIds.put(MineCenterResources.Id.idInterestsThirdText, 15);
        sViewsWithIds.put(MineCenterResources.Id.idInterestsFifthLayout, 16);
        sViewsWithIds.put(MineCenterResources.Id.idInterestsFifthFrame, 17);
        sViewsWithIds.put(MineCenterResources.Id.idInterestsSixthText, 18);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;

    public UserActInterestsLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is slots 0 and 1 plus the 17 id-mapped slots 2 to 18. The idInterestsSixthText view,
        // for example, fills slot 18 and becomes sixthText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public UserActInterestsLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is read from a fixed slot. For example, slot 2 (idInterestsDivider)
        // becomes divider, and slots 11, 14, 8, 5 and 17 become firstFrame through fifthFrame, in
        // that order.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[17]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            );
        // Slot 0 is the outer root LinearLayout; it is kept only in this class and is not exposed
        // by the base type.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Both unidentified views have their tags cleared once mapBindings has placed them,
        // leaving the tags free.
        this.mboundView0.setTag(null);
        // Slot 1 is a second LinearLayout without an id, so this field is the only typed handle to
        // it.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Attaches this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Placed after all assignments, so the rebind it schedules sees both mboundView fields
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; any non-zero value reads as a pending rebind.
                mDirtyFlags = 0x1L;
        }
        // Requested after leaving the synchronized block, so the lock is not held while the rebind
        // is scheduled.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true until executeBindings has run once after construction or after the
            // latest invalidateAll.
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
