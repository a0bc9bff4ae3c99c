/*
 * Concrete binding for the heart value rule layout. It maps the inflated view tree into a 16-slot
 * array and passes the slots to the base constructor as typed fields. The static sViewsWithIds
 * table tells mapBindings which slot each view id fills; slot 0, the ConstraintLayout root, has no
 * entry. No variables or observable fields are bound, so the dirty-flag cycle is short: the
 * constructor marks the binding dirty and requests a rebind, and executeBindings just clears the
 * flag.
 */
package com.torletor.module_minecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public class UserActHeartValueRuleLayBindingImpl extends UserActHeartValueRuleLayBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slots in the bindings array. The slots run from 1 to 15,
     * and the root takes slot 0, which is why mapBindings is asked for 16.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(MineCenterResources.Id.idSafeArea, 1);
        sViewsWithIds.put(MineCenterResources.Id.idIcon, 2);
        sViewsWithIds.put(MineCenterResources.Id.idTitleText, 3);
        sViewsWithIds.put(MineCenterResources.Id.idHeartFirstLayout, 4);
        sViewsWithIds.put(MineCenterResources.Id.idHeartSecondText, 5);
        sViewsWithIds.put(MineCenterResources.Id.idHeartFirstText, 6);
        sViewsWithIds.put(MineCenterResources.Id.idHeartThirdLayout, 7);
        sViewsWithIds.put(MineCenterResources.Id.idHeartThirdText, 8);
        sViewsWithIds.put(MineCenterResources.Id.idHeartSecondLayout, 9);
        sViewsWithIds.put(MineCenterResources.Id.idHeartSeventhLayout, 10);
        sViewsWithIds.put(MineCenterResources.Id.idHeartSixthText, 11);
        sViewsWithIds.put(MineCenterResources.Id.idHeartSixthLayout, 12);
        sViewsWithIds.put(MineCenterResources.Id.idHeartFifthLayout, 13);
        sViewsWithIds.put(MineCenterResources.Id.idHeartFourthText, 14);
        sViewsWithIds.put(MineCenterResources.Id.idHeartFourthLayout, 15);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public UserActHeartValueRuleLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and fills an array of 16. For example, the view
        // with idHeartSixthText lands in slot 11, which the other constructor passes on as
        // sixthText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public UserActHeartValueRuleLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the base constructor. Slot 3 (idTitleText) goes in as
        // fifthText, and firstLayout, secondLayout and thirdLayout come from slots 4, 9 and 7.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.torletor.lib_common.commonui.widget.safearea.SafeAreaLinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings has already placed the root in slot 0, so its tag is no longer needed and is
        // cleared.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so later lookups on the same view can find it.
        setRootTag(root);
        // Runs only after every field is assigned, because it schedules executeBindings against
        // this instance.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag in use; any non-zero value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        // Called outside the synchronized block, so scheduling happens without holding this lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings, and again after each
            // invalidateAll.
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
