/*
 * Resolves the views of the layout behind DialogWalletDepositLayBinding into an eight-slot array,
 * passes them to that class by position and keeps the root ConstraintLayout in mboundView0.
 * invalidateAll sets one dirty bit and requests a rebind, and executeBindings takes and clears
 * that bit, then calls commonViewRadius with 5 for each of the four inputs and 15 for the root.
 */
package com.torletor.lib_common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.R;
import com.torletor.lib_common.commonui.utils.DetailBindingAdaptersKt;

public class DialogWalletDepositLayBindingImpl extends DialogWalletDepositLayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids fill slots 5 to 7, while slot 0 (the root) and slots 1 to 4 (the four inputs) are
        // found by their binding tags.
        sViewsWithIds.put(R.id.ivIdPhoto1, 5);
        sViewsWithIds.put(R.id.ivIdPhoto2, 6);
        sViewsWithIds.put(R.id.tvDeposit, 7);
    }

    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public DialogWalletDepositLayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight covers slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public DialogWalletDepositLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[3]
            , (EditText) bindings[1]
            , (EditText) bindings[2]
            , (EditText) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (TextView) bindings[7]
            );
        // Removes the binding tags that mapBindings used to find these views, freeing the views'
        // tags.
        amountInput.setTag(null);
        payeeInput.setTag(null);
        phoneInput.setTag(null);
        remarkInput.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Sets the bit so that the first pass makes the commonViewRadius calls.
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
            // No variables exist here, so the argument is ignored and true is returned.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flag together under the lock means an invalidateAll that
            // arrives mid-pass sets the bit again and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A second executeBindings with no invalidateAll in between finds the bit clear and skips
        // all five calls.
        if ((dirtyFlags & 0x1L) != 0) {
            DetailBindingAdaptersKt.commonViewRadius(this.amountInput, 5);
            DetailBindingAdaptersKt.commonViewRadius(this.payeeInput, 5);
            DetailBindingAdaptersKt.commonViewRadius(this.phoneInput, 5);
            DetailBindingAdaptersKt.commonViewRadius(this.remarkInput, 5);
            DetailBindingAdaptersKt.commonViewRadius(this.mboundView0, 15);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
