/*
 * Finds the seven views of the letter-send layout by id and passes them to the abstract binding's
 * constructor. The two-argument constructor calls mapBindings with an eight-slot array: slot 0 is
 * the root ConstraintLayout and slots 1 to 7 are the ids in sViewsWithIds. The three-argument
 * constructor then casts each slot to its view type. No variables are declared, so mDirtyFlags
 * only tracks whether a rebind is pending; invalidateAll sets it and executeBindings clears it.
 */
package com.torletor.lib_common.databinding;

import android.view.View;

import com.torletor.lib_common.R;

public class CommonFragLetterSendLayBindingImpl extends CommonFragLetterSendLayBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each number is the slot the constructor reads for that id. A renumbering here needs the
        // matching cast below changed too, for example civTagHead at 1 is read as bindings[1].
        sViewsWithIds.put(R.id.civTagHead, 1);
        sViewsWithIds.put(R.id.civSelfHead, 2);
        sViewsWithIds.put(R.id.letterRecyclerView, 3);
        sViewsWithIds.put(R.id.tvToName, 4);
        sViewsWithIds.put(R.id.etLetterDes, 5);
        sViewsWithIds.put(R.id.tvCount, 6);
        sViewsWithIds.put(R.id.tvFromName, 7);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CommonFragLetterSendLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count of 8 is root slot 0 plus the seven ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public CommonFragLetterSendLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, not slot order. civSelfHead comes first
        // but is slot 2, civTagHead second but slot 1, and tvToName last but slot 4.
        super(bindingComponent, root, 0
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[2]
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[1]
            , (android.widget.EditText) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root has no field in the parent, so it is kept in mboundView0 and its tag is cleared
        // here. setRootTag then associates root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-bits initial flag with 0x1L and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the single flag bit, since no variables exist.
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
        // Returns true for any id and stores nothing.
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
            // Only resets the pending flag, because no view receives bound data.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
