/*
 * Concrete binding that fills the eight view slots of its layout and hands them to the parent
 * constructor. No view is kept apart from the parent's fields. The dirty flag follows the usual
 * cycle: set by construction and invalidateAll, reported by hasPendingBindings, and cleared by
 * executeBindings, which writes nothing to the views.
 */
package com.torletor.module_minecenter.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public class UserActBillLayBindingImpl extends UserActBillLayBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only six views are found by id, in slots 2 to 7. Slots 0 and 1 hold sectionA and sectionD,
     * whose tags the constructor clears.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(MineCenterResources.Id.idTabLayout, 2);
        sViewsWithIds.put(MineCenterResources.Id.idSectionC, 3);
        sViewsWithIds.put(MineCenterResources.Id.idSectionB, 4);
        sViewsWithIds.put(MineCenterResources.Id.idTitleTwo, 5);
        sViewsWithIds.put(MineCenterResources.Id.idTitleOne, 6);
        sViewsWithIds.put(MineCenterResources.Id.idViewPager, 7);
    }
    
    public long mDirtyFlags = -1L;

    public UserActBillLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 slots cover indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public UserActBillLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order does not follow slot order. bindings[4] becomes sectionB
        // and bindings[3] becomes sectionC, matching idSectionB→4 and idSectionC→3. Likewise
        // titleOne comes from slot 6 and titleTwo from slot 5.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            );
        // The root here is sectionA itself, from slot 0, so it is the root's tag that is cleared
        // here.
        this.sectionA.setTag(null);
        this.sectionD.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 marks a rebind as pending, so hasPendingBindings returns true until
                // executeBindings runs.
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
        // Any variable id is reported as set, though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observed fields passed to the parent, no field change starts a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound. Resetting the flag to 0 ends the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
