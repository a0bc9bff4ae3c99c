/*
 * Finds the six views of user_item_black_lay with mapBindings and passes all of them, root
 * included, to the parent constructor, so this class adds no view field of its own. After that it
 * tracks only one dirty bit: invalidateAll sets it and requests a rebind, and executeBindings
 * clears it without touching any view.
 */
package com.torletor.module_minecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.commonui.widget.custom.CircleImageView;
import com.torletor.module_minecenter.MineCenterResources;

public class UserItemBlackLayBindingImpl extends UserItemBlackLayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Pending-rebind flags: -1 at field initialisation, 0x1 after invalidateAll and 0 after
     * executeBindings.
     */
    public long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(MineCenterResources.Id.black_avatar, 1);
        sViewsWithIds.put(MineCenterResources.Id.black_content_text, 2);
        sViewsWithIds.put(MineCenterResources.Id.black_name_text, 3);
        sViewsWithIds.put(MineCenterResources.Id.black_tag_text, 4);
        // The ids fill slots 1 to 5. The root takes slot 0 through its binding tag, so mapBindings
        // gets a length of 6.
        sViewsWithIds.put(MineCenterResources.Id.black_time_text, 5);
    }

    public UserItemBlackLayBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                       @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public UserItemBlackLayBindingImpl(DataBindingComponent bindingComponent, View root,
                                       Object[] bindings) {
        // Slot indices follow sViewsWithIds: avatar is 1, name 3, time 5, tag 4 and content 2, and
        // the root at 0 goes to rootLayout. A mismatched index would hand the wrong view to a
        // field or fail the cast.
        super(bindingComponent, root, 0, (CircleImageView) bindings[1], (ConstraintLayout) bindings[0],
                (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[2]);
        // rootLayout is the parent's field and is already set by super, so its binding tag can be
        // cleared right away.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the first rebind pending until the library runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // requestRebind runs after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                // Stays pending until executeBindings has run.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Reports success for any variable while storing nothing.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Nothing is observed, so field changes never cause a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind for this layout.
            this.dirtyFlags = 0;
        }
    }
}
