/*
 * Builds the binding for a main_item_swap_lay2 tree of three text views. mapBindings walks the
 * tree into a four-slot array, and the second constructor casts slots 1 to 3 into the base class's
 * text fields and slot 0 into the root layout field. It then resets the root's plain tag, stores
 * this binding on the root and calls invalidateAll. mDirtyFlags, locked on this object, is the
 * only changing state, and executeBindings just returns it to zero.
 */
package com.torletor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

/**
 * Slot 0 is the root; the 3 views with ids take slots 1 to 3. The layout has no
 * variables, so nothing is ever rebound.
 */
public class MainItemSwapLay2BindingImpl extends MainItemSwapLay2Binding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The order of the puts does not matter: the stored value, not the position, picks the
        // array slot.
        sViewsWithIds.put(R.id.tvSwapCoinNum, 1);
        sViewsWithIds.put(R.id.tvSwapTips, 2);
        sViewsWithIds.put(R.id.tvSwapZsNum, 3);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    public long mDirtyFlags = -1;

    public MainItemSwapLay2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size is 4, the root plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public MainItemSwapLay2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1 and asks for one pass.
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
        // Accepts every id and keeps nothing.
        return true;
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
}
