/*
 * Binds the views of common_dialog_comm_pick_lay. mapBindings gathers the root at slot 0 and the
 * two id-mapped views at slots 1 and 2 into a three-entry array, which the second constructor
 * casts into the parent's fields. A single dirty bit marks a pending rebind. The layout carries no
 * expressions, so executeBindings just resets it.
 */
package com.torletor.lib_common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.lib_common.R;

public class CommonDialogCommPickLayBindingImpl extends CommonDialogCommPickLayBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // pickRecyclerView takes slot 1 and itemCancel slot 2, so with the root the array has size
        // 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pickRecyclerView, 1);
        sViewsWithIds.put(R.id.itemCancel, 2);
    }
    @NonNull
    public final LinearLayout rootLayout;

    public CommonDialogCommPickLayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public CommonDialogCommPickLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed reversed, slot 2 then slot 1, because the parent lists itemCancel before
        // pickRecyclerView.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (RecyclerView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Sets the root's tag to null so that setRootTag can store this binding there.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // As the last step of construction, marks bit 0 dirty and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment of bit 0, which discards the all-ones start.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the same lock that executeBindings holds.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole binding pass here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * All ones at first, so the binding is pending before the constructor runs invalidateAll.
     */
    @SuppressWarnings("unused")
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
