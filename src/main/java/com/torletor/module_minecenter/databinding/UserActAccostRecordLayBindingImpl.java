/*
 * Builds the record-layout binding. mapBindings fills an 8-slot array: slot 0 is the root
 * LinearLayout, slot 1 is a LinearLayout with no id entry, and slots 2 to 7 come from the id
 * table. The id-mapped slots go to the base constructor, and slots 0 and 1 stay in this class's
 * fields. Construction then clears their markers, stores the binding on the root and schedules a
 * pass that only clears mDirtyFlags.
 */
package com.torletor.module_minecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public class UserActAccostRecordLayBindingImpl extends UserActAccostRecordLayBinding {
    /**
     * No included layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // Maps view ids to their index in the bindings array.
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each value is a slot. record_divider lands in slot 3 and is cast to View, and
        // record_frame_layout lands in slot 7 and is cast to FrameLayout.
        sViewsWithIds.put(MineCenterResources.Id.record_first_layout, 2);
        sViewsWithIds.put(MineCenterResources.Id.record_divider, 3);
        sViewsWithIds.put(MineCenterResources.Id.record_third_text, 4);
        sViewsWithIds.put(MineCenterResources.Id.record_second_text, 5);
        sViewsWithIds.put(MineCenterResources.Id.record_first_text, 6);
        sViewsWithIds.put(MineCenterResources.Id.record_frame_layout, 7);
    }

    /**
     * -1 initially, 0x1 after invalidateAll, 0 after a pass.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Slot 1, which has no id entry; the base class has no field of this name.
     */
    @NonNull
    public final LinearLayout secondLayout;

    public UserActAccostRecordLayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 8 covers slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public UserActAccostRecordLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields; each cast lines up with the base constructor's parameters.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[7]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (View) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the marker for slot 0.
        this.rootLayout.setTag(null);
        this.secondLayout = (LinearLayout) bindings[1];
        // Clears the marker for slot 1.
        this.secondLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is changed under this object's lock here, in hasPendingBindings and in
        // executeBindings.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero, including the starting -1, means pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Keeps nothing; returns true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions; the pass only resets the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
