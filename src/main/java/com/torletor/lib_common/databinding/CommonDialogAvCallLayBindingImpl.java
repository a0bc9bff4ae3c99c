/*
 * Binds the views of common_dialog_av_call_lay, resolving its six slots once and then holding
 * them. mapBindings puts the root in slot 0 and fills slots 1 to 5 through the id table. The array
 * constructor then casts each slot to the type of the parent's field. With no variables or
 * observed fields, the dirty flags only record whether a rebind is pending, and executeBindings
 * just clears them.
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

import com.torletor.lib_common.R;

public class CommonDialogAvCallLayBindingImpl extends CommonDialogAvCallLayBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers are llCallSp 1, tvPriceSp 2, llCallYy 3, tvPriceYy 4 and tvCancel 5. With
        // the root at slot 0, the array needs 6 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llCallSp, 1);
        sViewsWithIds.put(R.id.tvPriceSp, 2);
        sViewsWithIds.put(R.id.llCallYy, 3);
        sViewsWithIds.put(R.id.tvPriceYy, 4);
        sViewsWithIds.put(R.id.tvCancel, 5);
    }
    @NonNull
    public final LinearLayout rootLayout;

    public CommonDialogAvCallLayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public CommonDialogAvCallLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the two LinearLayouts first (slots 1 and 3), then tvCancel (slot 5),
        // then the two prices (slots 2 and 4). Each cast must match the class of its slot's view.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag so that setRootTag can store this binding there, where
        // DataBindingUtil can find it from the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Construction ends with bit 0 set and a rebind requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with bit 0 instead of OR-ing it in, so it also clears the
                // all-ones start value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means pending; after construction, only bit 0 is ever set.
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
        // Nothing is bound from the layout, so resetting the flags under the lock completes the
        // pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts at all ones, so hasPendingBindings is true even before the constructor calls
     * invalidateAll.
     */
    @SuppressWarnings("unused")
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
