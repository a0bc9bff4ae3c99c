/*
 * Wires user_item_center_user_tag to its binding. mapBindings fills two slots, the TextView goes
 * to the parent and the root LinearLayout stays here. The dirty flag is the only state:
 * invalidateAll sets it, executeBindings clears it, and nothing on screen changes in between.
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

import com.torletor.module_minecenter.MineCenterResources;

public class UserItemCenterUserTagBindingImpl extends UserItemCenterUserTagBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Nonzero means a rebind is pending. Every read and write in the methods below happens under
     * synchronized (this).
     */
    public long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // One id in slot 1 plus the root in slot 0 gives the length of 2 used below.
        sViewsWithIds.put(MineCenterResources.Id.label_text, 1);
    }

    public UserItemCenterUserTagBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public UserItemCenterUserTagBindingImpl(DataBindingComponent bindingComponent, View root,
                                            Object[] bindings) {
        // Slot 1 holds label_text, which is stored as tagText.
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the root's binding tag once the root is found; setRootTag then attaches this
        // binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the first executeBindings completes.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true for any id and stores nothing.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Nothing is observed, so this never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The rebind consists of clearing the flag.
            this.dirtyFlags = 0;
        }
    }
}
