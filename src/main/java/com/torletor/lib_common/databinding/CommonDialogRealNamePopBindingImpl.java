/*
 * Finds the four child views of the real-name dialog under a LinearLayout root and passes them to
 * the parent binding under field names that differ from the view IDs. No variables are bound, so
 * the only state is a dirty flag. invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it.
 */
package com.torletor.lib_common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torletor.lib_common.R;

public class CommonDialogRealNamePopBindingImpl extends CommonDialogRealNamePopBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Index 0 is kept for the root, and the dialog IDs take indexes 1 to 4.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_dialog_real, 1);
        sViewsWithIds.put(R.id.iv_dialog_real_update_warn, 2);
        sViewsWithIds.put(R.id.iv_dialog_real_update, 3);
        sViewsWithIds.put(R.id.iv_dialog_close, 4);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public CommonDialogRealNamePopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the array length: the root plus four views with IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public CommonDialogRealNamePopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field names and ID names differ: closeImage is iv_dialog_close at index 4, and
        // realUpdateWarnImage is the TextView iv_dialog_real_update_warn at index 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Reports every variable ID as set while storing nothing.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, and hasPendingBindings stays false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
