/*
 * Builds the greeting-layout binding. mapBindings fills a 10-slot array: slot 0 is the root
 * LinearLayout, slot 1 is a second LinearLayout with no id entry, and slots 2 to 9 come from the
 * id table. The second constructor hands the id-mapped slots to the base class and keeps slots 0
 * and 1 in its own fields. It then clears their markers, stores the binding on the root and
 * schedules a pass that only resets mDirtyFlags.
 */
package com.torletor.module_minecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.module_minecenter.MineCenterResources;

public class UserActAccostGreetLayBindingImpl extends UserActAccostGreetLayBinding {
    /**
     * No included layouts to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // Maps view ids to their index in the bindings array.
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each number is an array slot. greet_second_layout goes to slot 2 and becomes the base
        // field secondLayout, which is a different view from secondLayout2 in slot 1.
        sViewsWithIds.put(MineCenterResources.Id.greet_second_layout, 2);
        sViewsWithIds.put(MineCenterResources.Id.greet_first_text, 3);
        sViewsWithIds.put(MineCenterResources.Id.greet_edit_text, 4);
        sViewsWithIds.put(MineCenterResources.Id.greet_second_text, 5);
        sViewsWithIds.put(MineCenterResources.Id.greet_fourth_text, 6);
        sViewsWithIds.put(MineCenterResources.Id.greet_third_text, 7);
        sViewsWithIds.put(MineCenterResources.Id.greet_first_layout, 8);
        // Slot 9 is cast to RecyclerView, so the view with this id must be one.
        sViewsWithIds.put(MineCenterResources.Id.recycler_view, 9);
    }

    /**
     * -1 until invalidateAll sets 0x1, and 0 after a pass.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Slot 1 has no id entry, so it is reachable only through this field.
     */
    @NonNull
    public final LinearLayout secondLayout2;

    public UserActAccostGreetLayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 10 covers slots 0 to 9, one more than the largest index in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public UserActAccostGreetLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields; each cast matches a slot from sViewsWithIds.
        super(bindingComponent, root, 0
            , (EditText) bindings[4]
            , (LinearLayout) bindings[8]
            , (RecyclerView) bindings[9]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the marker that placed the root in slot 0.
        this.rootLayout.setTag(null);
        this.secondLayout2 = (LinearLayout) bindings[1];
        // Clears the marker that placed this layout in slot 1.
        this.secondLayout2.setTag(null);
        // Stores this binding on the root view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is changed under this object's lock, as in hasPendingBindings and
        // executeBindings.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero, including the initial -1, means pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing; returns true whatever the id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions, so a pass only resets the flag to 0.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
