/*
 * Builds the photo-layout binding. mapBindings fills an 8-slot array: slot 0 is the root
 * LinearLayout, slot 1 is a LinearLayout with no id entry, and slots 2 to 7 come from the id
 * table. The id-mapped slots are cast into the base class fields, and slots 0 and 1 are kept here.
 * Construction clears their markers, stores the binding on the root and schedules a pass that only
 * clears mDirtyFlags.
 */
package com.torletor.module_minecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.module_minecenter.MineCenterResources;

public class UserActAccostPhotoLayBindingImpl extends UserActAccostPhotoLayBinding {
    /**
     * No included layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // Maps view ids to their index in the bindings array.
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Values are array slots. photo_second_layout goes to slot 4 and becomes the base field
        // secondLayout, not secondLayout3, which is slot 1.
        sViewsWithIds.put(MineCenterResources.Id.photo_third_layout, 2);
        sViewsWithIds.put(MineCenterResources.Id.photo_second_text, 3);
        sViewsWithIds.put(MineCenterResources.Id.photo_second_layout, 4);
        // Slot 5 is cast to RecyclerView and passed as photoList.
        sViewsWithIds.put(MineCenterResources.Id.recycler_view, 5);
        sViewsWithIds.put(MineCenterResources.Id.photo_first_layout, 6);
        sViewsWithIds.put(MineCenterResources.Id.photo_first_text, 7);
    }

    /**
     * -1 at first, 0x1 after invalidateAll, 0 after a pass.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Slot 1 has no id entry; this field is its only handle.
     */
    @NonNull
    public final LinearLayout secondLayout3;

    public UserActAccostPhotoLayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 8 covers slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public UserActAccostPhotoLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields; the casts follow the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[5]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the marker that placed the root in slot 0.
        this.rootLayout.setTag(null);
        this.secondLayout3 = (LinearLayout) bindings[1];
        // Clears the marker for slot 1.
        this.secondLayout3.setTag(null);
        setRootTag(root);
        // Schedules the first pass, leaving hasPendingBindings true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is changed only under this object's lock.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value is pending, including -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing; true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this returns false and never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // The pass only clears the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
