/*
 * Maps the search recommendation item's root and seven child views into an array, passes the seven
 * to the parent and keeps the root FrameLayout in rootFrame. No variables are bound. A single
 * dirty bit is set on construction, requestRebind is called, and executeBindings clears the bit.
 */
package com.torletor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

public class SearchRecommendItemBindingImpl extends SearchRecommendItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 7 follow the put order, and slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivSearchRecommendAvatar, 1);
        sViewsWithIds.put(R.id.ivSearchRecommendLine, 2);
        sViewsWithIds.put(R.id.tvSearchRecommendName, 3);
        sViewsWithIds.put(R.id.tvSearchRecommendSex, 4);
        sViewsWithIds.put(R.id.tvSearchRecommendAge, 5);
        sViewsWithIds.put(R.id.tvSearchRecommendHeight, 6);
        sViewsWithIds.put(R.id.tvSearchRecommendJob, 7);
    }
    // views
    @NonNull
    public final FrameLayout rootFrame;

    public SearchRecommendItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the root plus the seven ids. The null sIncludes means no included layouts are
        // mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public SearchRecommendItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical order while reading each view's own slot. For
        // example, tvSearchRecommendAge takes bindings[5] and tvSearchRecommendName takes
        // bindings[3].
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (ImageView) bindings[4]
            );
        // Slot 0 is the root, which has no id entry, so it is kept here instead of in the parent.
        this.rootFrame = (FrameLayout) bindings[0];
        // Clears the root's tag after mapping. setRootTag then attaches this binding to the root.
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with bit 0, so hasPendingBindings is true
                // until the requested rebind runs.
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
        // Returns true for any id and does not store the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // The rebind writes nothing to the views. It only resets the flags to 0.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
