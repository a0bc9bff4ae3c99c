/*
 * Creates the concrete binding for common_dialog_rtc_warning_lay by mapping the title, content,
 * close-call and keep-call views to array slots 1 through 4 and the root to slot 0. The base class
 * fields then receive those slots in its own parameter order. No variables or observables exist,
 * so invalidateAll, executeBindings and hasPendingBindings only set, clear and test a single dirty
 * bit under the object's lock.
 */
package com.torletor.lib_common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.R;

public class CommonDialogRtcWarningLayBindingImpl extends CommonDialogRtcWarningLayBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvWarningTitle, 1);
        sViewsWithIds.put(R.id.tvWarningContent, 2);
        // tvCloseCall lands at slot 3 and tvKeepCall at slot 4. The constructor passes bindings[3]
        // and then bindings[4], which matches the base parameters closeCallText and then
        // keepCallText.
        sViewsWithIds.put(R.id.tvCloseCall, 3);
        sViewsWithIds.put(R.id.tvKeepCall, 4);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public CommonDialogRtcWarningLayBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 5: the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public CommonDialogRtcWarningLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind. Because executeBindings has no
        // expressions to evaluate, that pass only resets mDirtyFlags to 0.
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
            // Any nonzero value means invalidateAll has run since the last executeBindings. For
            // example, 0x1 after construction returns true, and 0 after a pass returns false.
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
