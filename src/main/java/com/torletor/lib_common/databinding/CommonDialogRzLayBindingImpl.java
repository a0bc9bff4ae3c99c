/*
 * Makes the concrete binding for common_dialog_rz_lay. The root goes to slot 0, and the close
 * image, title, content, close text and action text go to slots 1 through 5, found by id in a
 * single tree walk. The constructor forwards those slots to the base fields and keeps the root
 * ConstraintLayout itself. With no variables or observables, the dirty bit set by invalidateAll is
 * simply cleared by executeBindings.
 */
package com.torletor.lib_common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.R;

public class CommonDialogRzLayBindingImpl extends CommonDialogRzLayBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivCloseLay, 1);
        sViewsWithIds.put(R.id.tvWarningTitle, 2);
        sViewsWithIds.put(R.id.tvWarningContent, 3);
        sViewsWithIds.put(R.id.tvClose, 4);
        // Six entries in total. For example, tvToRz at slot 5 becomes toRzText and tvClose at slot
        // 4 becomes closeText, as the constructor passes bindings[4] and then bindings[5].
        sViewsWithIds.put(R.id.tvToRz, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public CommonDialogRzLayBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 6 must be one more than the highest slot, 5, so that slot 0 remains free
        // for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public CommonDialogRzLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 is always the root found by mapBindings. Casting it to ConstraintLayout assumes
        // the layout's top element is one.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
