/*
 * Produces the concrete binding for common_dialog_send_gift_lay. mapBindings places the root
 * LinearLayout at slot 0 and the six id-tagged views at slots 1 through 6. The constructor hands
 * those slots to the base fields, not in slot order but in parameter order. Because the layout has
 * no variables or observables, the only state is one dirty bit, which is set by invalidateAll and
 * cleared by executeBindings under the object's lock.
 */
package com.torletor.lib_common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.R;

public class CommonDialogSendGiftLayBindingImpl extends CommonDialogSendGiftLayBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.conDialogLay, 1);
        sViewsWithIds.put(R.id.ivGiftIcon, 2);
        sViewsWithIds.put(R.id.tvGiftNameNum, 3);
        sViewsWithIds.put(R.id.ivCoin, 4);
        sViewsWithIds.put(R.id.tvGiftPrice, 5);
        // Slot order follows these puts, not the field order. For example, ivCoin is slot 4 and
        // ivGiftIcon is slot 2, yet coinIcon is the earlier constructor parameter.
        sViewsWithIds.put(R.id.tvToSend, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public CommonDialogSendGiftLayBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 7 leaves slot 0 for the root and slots 1 to 6 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public CommonDialogSendGiftLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // The root here is a LinearLayout, unlike the ConstraintLayout roots of the other dialogs.
        // Changing the layout's top element would make this cast throw.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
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
            // Only resets the dirty bit, because the layout binds no expressions.
            // hasPendingBindings therefore returns false afterwards until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
