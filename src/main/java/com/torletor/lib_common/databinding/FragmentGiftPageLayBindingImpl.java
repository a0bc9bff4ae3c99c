/*
 * Maps the views of fragment_gift_page_lay into an eight-slot array and passes them by position to
 * FragmentGiftPageLayBinding, keeping the root FrameLayout in mboundView0. No values are bound, so
 * the dirty flag only tracks whether a pass is owed: invalidateAll sets it and requests a rebind,
 * and executeBindings clears it.
 */
package com.torletor.lib_common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.R;

public class FragmentGiftPageLayBindingImpl extends FragmentGiftPageLayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids fill slots 1 to 7, and slot 0 is the root, located by its binding tag.
        sViewsWithIds.put(R.id.flGiftContent, 1);
        sViewsWithIds.put(R.id.giftGridView, 2);
        sViewsWithIds.put(R.id.llGiftNotify, 3);
        sViewsWithIds.put(R.id.tvGiftNotifyName, 4);
        sViewsWithIds.put(R.id.ivGiftNotify, 5);
        sViewsWithIds.put(R.id.ivGiftEmpty, 6);
        sViewsWithIds.put(R.id.ivGiftError, 7);
    }

    // views
    @NonNull
    public final FrameLayout mboundView0;

    public FragmentGiftPageLayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight equals the root plus the seven id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentGiftPageLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (GridView) bindings[2]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Frees the root's tag by removing the binding tag that mapBindings used to find it.
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Leaves hasPendingBindings true until the first pass runs.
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
            // No variables exist, so the argument is ignored and true is returned for any id.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // After this, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
