/*
 * Creates the concrete binding for common_dialog_share_lay. mapBindings puts the root at slot 0
 * and nine id-tagged views at slots 1 through 9, and the constructor passes all ten slots to the
 * base class, root included. This is why no root field is declared here. No variables or
 * observables exist, so the only runtime state is the dirty bit that invalidateAll sets and
 * executeBindings clears.
 */
package com.torletor.lib_common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.R;

public class CommonDialogShareLayBindingImpl extends CommonDialogShareLayBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.conQrcodeLay, 1);
        sViewsWithIds.put(R.id.flQrWrap, 2);
        sViewsWithIds.put(R.id.ivQrCodeImg, 3);
        sViewsWithIds.put(R.id.tvInviteCode, 4);
        sViewsWithIds.put(R.id.llShareWx, 5);
        sViewsWithIds.put(R.id.llSharePyq, 6);
        sViewsWithIds.put(R.id.llShareQQ, 7);
        sViewsWithIds.put(R.id.llSaveImg, 8);
        // Nine ids fill slots 1 to 9. For example, llCopyLink is slot 9 and becomes
        // copyLinkLayout, the fourth constructor argument.
        sViewsWithIds.put(R.id.llCopyLink, 9);
    }

    public CommonDialogShareLayBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 10 covers the root plus nine ids. The highest slot, 9, must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public CommonDialogShareLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] goes to the base rootLayout parameter, so the root is assigned inside super
        // before the next line reads it.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // This uses the inherited rootLayout that super has just assigned. Reading it before the
        // super call would not be possible, which is why the root is passed in as a constructor
        // argument.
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
        // Clears the dirty bit only. No views receive values here, so text and images are set by
        // callers through the fields.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
