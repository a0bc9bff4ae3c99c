/*
 * Binds the views of common_dialog_accost_pop and keeps them for the life of the binding. The
 * view-only constructor has mapBindings collect the root and four id-mapped views into a five-slot
 * array. The array constructor passes them to the parent's fields in its parameter order. The
 * layout binds no expressions, so executeBindings only clears the dirty flags, and setVariable and
 * onFieldChange change no state.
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

public class CommonDialogAccostPopBindingImpl extends CommonDialogAccostPopBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 4. Slot 0 is the root, which is why mapBindings is given a size of
        // 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_set, 1);
        sViewsWithIds.put(R.id.view_close, 2);
        sViewsWithIds.put(R.id.accostRecyclerView, 3);
        sViewsWithIds.put(R.id.iv_accost, 4);
    }
    @NonNull
    public final LinearLayout rootLayout;

    public CommonDialogAccostPopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public CommonDialogAccostPopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go out in the order 3, 4, 2, 1 to match the parent's parameters: recycler, text,
        // close view, set view.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            , (TextView) bindings[4]
            , (View) bindings[2]
            , (View) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0 and schedules a rebind. With no expressions, that pass only resets the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 0 rather than adding it, so any earlier value, including the
                // all-ones start, is dropped.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that executeBindings holds while clearing them.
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
        // After this reset, hasPendingBindings returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * All ones at construction, so the binding counts as pending until the constructor's
     * invalidateAll replaces the value with bit 0.
     */
    @SuppressWarnings("unused")
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
