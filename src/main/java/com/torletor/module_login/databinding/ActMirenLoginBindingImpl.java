/*
 * Holds the seven id-bearing views of a login layout as typed fields and runs a binding cycle that
 * has no expressions to evaluate. The first constructor locates eight views through mapBindings
 * and passes them to the second, which casts them into the base class. A single dirty bit is the
 * only state the cycle reads; invalidateAll sets it and executeBindings clears it, each under the
 * object's lock.
 */
package com.torletor.module_login.databinding;

import android.view.View;

import com.torletor.module_login.R;

public class ActMirenLoginBindingImpl extends ActMirenLoginBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slots in the array that mapBindings fills. Slot 0 is
        // reserved for the root, so the ids start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivMrLogo, 1);
        sViewsWithIds.put(R.id.tvMrPhoneStr, 2);
        sViewsWithIds.put(R.id.tvAutoStartStr, 3);
        sViewsWithIds.put(R.id.tvOneKeyLogin, 4);
        sViewsWithIds.put(R.id.tvDefLogin, 5);
        sViewsWithIds.put(R.id.ivChooseProt, 6);
        sViewsWithIds.put(R.id.tvProtleStr, 7);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActMirenLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 8 must be one more than the highest slot, which is 7 for tvProtleStr.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActMirenLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields. The casts follow the base constructor's parameter order,
        // not slot order, so ivChooseProt from slot 6 comes first.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs last so that every view field is assigned before a rebind can be requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, and it stands for a full rebind.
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
        boolean variableSet = true;
            // No variables are declared, so any id is accepted and nothing is stored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to apply, a rebind only clears the bit, and hasPendingBindings
            // returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
