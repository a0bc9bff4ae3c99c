/*
 * Concrete binding for user_item_accost_photo_lay. It finds the five views once with mapBindings,
 * hands them to the parent constructor, and then runs the dirty-flag cycle of invalidateAll,
 * requestRebind and executeBindings. The class holds no variables and no observed fields, so a
 * rebind only clears the flag and changes no view.
 */
package com.torletor.module_minecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public class UserItemAccostPhotoLayBindingImpl extends UserItemAccostPhotoLayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll narrows it to 0x1;
     * any nonzero value means a rebind is pending. Every read and write in the methods below
     * happens inside synchronized (this).
     */
    public long dirtyFlags = -1;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root,
        // which is found by its binding tag rather than an id, so the array length passed below is
        // 5: the root plus four ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(MineCenterResources.Id.accost_photo_image, 1);
        sViewsWithIds.put(MineCenterResources.Id.accost_desc_text, 2);
        sViewsWithIds.put(MineCenterResources.Id.accost_frame_layout, 3);
        sViewsWithIds.put(MineCenterResources.Id.accost_name_text, 4);
    }

    public UserItemAccostPhotoLayBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                             @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public UserItemAccostPhotoLayBindingImpl(DataBindingComponent bindingComponent, View root,
                                             Object[] bindings) {
        // The array indices must match sViewsWithIds. For example, accost_frame_layout was put at
        // 3, so bindings[3] becomes frameLayout, and accost_name_text at 4 becomes nameText.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (FrameLayout) bindings[3],
                (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[2]);
        // Clears the tag that mapBindings used to recognise the root. setRootTag then stores this
        // binding on the root view so that the binding can be looked up from the view later.
        this.constraintRoot.setTag(null);
        setRootTag(root);
        // Sets the initial dirty bit and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Setting the flag under the lock keeps it from racing with the reset in
            // executeBindings. requestRebind runs after the lock is released.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variableId and object, stores nothing and still returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields are registered, because the constructor passed 0, so there is
        // nothing to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no binding expressions, so executing only clears the pending flag. After
            // that, hasPendingBindings returns false.
            this.dirtyFlags = 0;
        }
    }
}
