/*
 * Builds the binding for user_item_center_img_lay. mapBindings fills four slots, the parent
 * receives the two icons and the divider, and the root ConstraintLayout is kept here. Unlike a
 * plain flag reset, the rebind here does real work: when the dirty bit is set, executeBindings
 * passes iconLeft and the value 10 to DetailBindingAdaptersKt.commonViewRadius.
 */
package com.torletor.module_minecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.commonui.utils.DetailBindingAdaptersKt;
import com.torletor.module_minecenter.MineCenterResources;

public class UserItemCenterImgLayBindingImpl extends UserItemCenterImgLayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Starts at -1. Bit 0x1 means the iconLeft radius step still has to run.
     */
    public long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(MineCenterResources.Id.center_img_divider, 2);
        // Only two views are mapped by id. Slot 0, the root, and slot 1, iconLeft, are found
        // through binding tags instead, as the setTag(null) calls below show, which gives a length
        // of 4.
        sViewsWithIds.put(MineCenterResources.Id.center_img_icon_right, 3);
    }

    public UserItemCenterImgLayBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                           @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public UserItemCenterImgLayBindingImpl(DataBindingComponent bindingComponent, View root,
                                           Object[] bindings) {
        // Slot 1 is iconLeft, slot 3 is iconRight and slot 2 is the divider, matching the map
        // above.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[3],
                (View) bindings[2]);
        // iconLeft carried a binding tag for mapBindings; clearing it leaves the view's tag null.
        this.iconLeft.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 so that the first executeBindings runs the radius step on iconLeft.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Every invalidateAll re-arms the radius step, so it runs again on the next
            // executeBindings.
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
        boolean variableSet = true;
        // Any id is reported as set; nothing is stored, and the radius does not depend on it.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Always false, because no field is observed.
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied to a local and the field is zeroed under the lock. The adapter call
        // below then runs without the lock, and an invalidateAll that arrives meanwhile sets a
        // fresh bit instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // For example, after the constructor the local copy is 0x1, so the radius is applied. A
        // second executeBindings without an invalidateAll sees 0 and skips the call.
        if ((dirtyFlags & 0x1L) != 0) {
            DetailBindingAdaptersKt.commonViewRadius(this.iconLeft, (int) 10);
        }
    }
}
