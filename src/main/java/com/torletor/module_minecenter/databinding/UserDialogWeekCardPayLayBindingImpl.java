/*
 * Builds the week card pay binding from a view tree. The static sViewsWithIds table assigns each
 * view id a slot, and mapBindings walks the root to fill an array of 10 slots: slot 0 is the root
 * LinearLayout and slots 1 to 9 are the named views. The three-argument constructor then casts
 * those slots into the parent's fields. No variables or observed fields exist, so binding reduces
 * to maintaining mDirtyFlags: invalidateAll sets it to 1 and requests a rebind, hasPendingBindings
 * reports whether it is nonzero, and executeBindings clears it to 0.
 */
package com.torletor.module_minecenter.databinding;

import android.view.View;

import com.torletor.module_minecenter.MineCenterResources;

public class UserDialogWeekCardPayLayBindingImpl extends UserDialogWeekCardPayLayBinding  {

    /**
     * No included layouts are mapped, so mapBindings receives null here.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The numbers here are array slots that the constructor reads back. For example,
        // week_card_pay_first_image goes to slot 5, and bindings[5] becomes firstImage. Changing a
        // number here requires changing the matching cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(MineCenterResources.Id.week_card_pay_second_image, 1);
        sViewsWithIds.put(MineCenterResources.Id.week_card_pay_third_layout, 2);
        sViewsWithIds.put(MineCenterResources.Id.week_card_pay_fourth_image, 3);
        sViewsWithIds.put(MineCenterResources.Id.week_card_pay_first_layout, 4);
        sViewsWithIds.put(MineCenterResources.Id.week_card_pay_first_image, 5);
        sViewsWithIds.put(MineCenterResources.Id.week_card_pay_second_layout, 6);
        sViewsWithIds.put(MineCenterResources.Id.week_card_pay_third_image, 7);
        sViewsWithIds.put(MineCenterResources.Id.week_card_pay_second_text, 8);
        sViewsWithIds.put(MineCenterResources.Id.week_card_pay_first_text, 9);
    }
    // views
    public final android.widget.LinearLayout mboundView0;

    public UserDialogWeekCardPayLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 10 is one root slot plus the nine ids above. It must be at least the highest
        // slot number plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public UserDialogWeekCardPayLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because nothing in this binding is observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapBindings has used it, before setRootTag stores this
        // binding against the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first rebind runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The write happens under the instance lock, so hasPendingBindings and
                // executeBindings on other threads see a consistent flag.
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
        // Any variable id is accepted and reported as set, although nothing is stored.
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
            // Only clears the flag, because no view takes its value from data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
