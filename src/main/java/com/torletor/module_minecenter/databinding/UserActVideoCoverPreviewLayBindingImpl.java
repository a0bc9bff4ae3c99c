/*
 * Binds the video cover preview layout, whose ConstraintLayout root holds eight views located by
 * id and has no binding expressions. The view tree is mapped into a nine-slot array, and the slots
 * are passed to the superclass constructor in its parameter order. Construction ends by marking
 * the binding dirty, and executing a rebind only resets that mark.
 */
package com.torletor.module_minecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public class UserActVideoCoverPreviewLayBindingImpl extends UserActVideoCoverPreviewLayBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow the order the ids are listed here, not the superclass parameter
        // order; slots 1 through 8 plus the root at 0 explain the 9 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(MineCenterResources.Id.idVideoFrame, 1);
        sViewsWithIds.put(MineCenterResources.Id.idCloseImage, 2);
        sViewsWithIds.put(MineCenterResources.Id.idCoverContainer, 3);
        sViewsWithIds.put(MineCenterResources.Id.idPreviewContainer, 4);
        sViewsWithIds.put(MineCenterResources.Id.idPlayImage, 5);
        sViewsWithIds.put(MineCenterResources.Id.idOverlayLayout, 6);
        sViewsWithIds.put(MineCenterResources.Id.idCoverImage, 7);
        sViewsWithIds.put(MineCenterResources.Id.idCoverTitleText, 8);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public UserActVideoCoverPreviewLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public UserActVideoCoverPreviewLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the remapping: coverContainer is the first parameter but comes from slot 3,
        // while videoFrame, the third parameter, comes from slot 1.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty mark and, through requestRebind, schedules executeBindings instead of
        // running it now.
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
        // Only this binding's own flag is checked, because sIncludes is null and there are no
        // included child bindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, since the local field count passed to the
        // superclass is 0.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
