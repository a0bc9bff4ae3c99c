/*
 * Locates the views of user_item_announced_lay with mapBindings, hands five TextViews to the
 * parent and keeps the root LinearLayout itself. A single dirty bit drives rebinding:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports it. With no variables or observed fields, a rebind changes nothing on screen.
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

public class UserItemAnnouncedLayBindingImpl extends UserItemAnnouncedLayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Holds -1 before construction finishes. invalidateAll then sets it to 0x1, and
     * executeBindings resets it to 0.
     */
    public long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(MineCenterResources.Id.announced_content_text, 1);
        sViewsWithIds.put(MineCenterResources.Id.announced_name_text, 2);
        sViewsWithIds.put(MineCenterResources.Id.announced_title_text, 3);
        sViewsWithIds.put(MineCenterResources.Id.announced_count_text, 4);
        // The five ids fill slots 1 to 5, and slot 0 is the root, which gives the array length of
        // 6 below.
        sViewsWithIds.put(MineCenterResources.Id.announced_time_text, 5);
    }

    public UserItemAnnouncedLayBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                           @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public UserItemAnnouncedLayBindingImpl(DataBindingComponent bindingComponent, View root,
                                           Object[] bindings) {
        // The casts reorder slots into the parent's parameter order: titleText is slot 3,
        // contentText slot 1, timeText slot 5, countText slot 4 and nameText slot 2. Adding an id
        // means updating both the map and these indices.
        super(bindingComponent, root, 0, (TextView) bindings[3], (TextView) bindings[1],
                (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[2]);
        // The root LinearLayout is not a parent field, so it is cast and stored here before its
        // binding tag is cleared.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after all views are stored, because the first rebind it schedules works on this
        // object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Requests the rebind after leaving the synchronized block.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                // True from construction until the first executeBindings, and again after each
                // invalidateAll.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without keeping the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Never asks for a rebind, since nothing is observed.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only resets the flag; no view is updated.
            this.dirtyFlags = 0;
        }
    }
}
