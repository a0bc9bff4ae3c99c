/*
 * Builds the concrete binding for common_dialog_rtc_warning_lay2. mapBindings walks the inflated
 * tree once and fills an array, with the root at slot 0 and each view listed in sViewsWithIds at
 * its mapped slot. The constructor then hands those slots to the base fields. The layout declares
 * no variables or observable fields, so the dirty flag only records whether executeBindings has
 * run since the last invalidateAll.
 */
package com.torletor.lib_common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.R;

public class CommonDialogRtcWarningLay2BindingImpl extends CommonDialogRtcWarningLay2Binding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the array that mapBindings returns. For example, tvCallWarnClose maps
        // to 4, and the constructor passes bindings[4] as callWarnCloseText.
        sViewsWithIds.put(R.id.tvWarningTitle, 1);
        sViewsWithIds.put(R.id.tvWarningContent, 2);
        sViewsWithIds.put(R.id.tvTimerHint, 3);
        sViewsWithIds.put(R.id.tvCallWarnClose, 4);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public CommonDialogRtcWarningLay2BindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 covers the root at slot 0 plus the four ids at slots 1 to 4. It must exceed
        // the largest slot, or the lookup would have no place to store that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public CommonDialogRtcWarningLay2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's own tag once mapBindings has used it. The binding is then stored on
        // the root, so later lookups from the view find this object.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the all-ones value the field starts with and leaves exactly one
                // bit set. hasPendingBindings then reports true until executeBindings clears it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero local fields, so no observed object can ever report a
        // change, and nothing needs a rebind.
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
