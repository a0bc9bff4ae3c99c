/*
 * Fills the single ImageView from the first entry of the image list. setImages and invalidateAll
 * each set a bit in a shared flag word and request a rebind. executeBindings takes and clears the
 * word under the lock, then calls the rounded-image helper if either bit was set. Bit 0x1 means
 * the list changed and bit 0x2 means a full refresh.
 */
package com.torletor.module_main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.BR;

public class DynaItemDynamicSingleImgLayBindingImpl extends DynaItemDynamicSingleImgLayBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
        // dirty flag
    public  long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // The only view is the root, reached through slot 0, so no id map is needed.
        sViewsWithIds = null;
    }

    public DynaItemDynamicSingleImgLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public DynaItemDynamicSingleImgLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[0]
            );
        this.image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A fresh binding starts at -1 and is set to 0x2 here; the first executeBindings
                // then sees 0x2 & 0x3 != 0 and draws the view.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        if (BR.images == variableId) {
            setImages((java.util.List<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImages(@Nullable java.util.List<java.lang.String> Images) {
        this.mImages = Images;
        synchronized(this) {
            // OR rather than assign, so a pending full refresh (0x2) is kept.
            mDirtyFlags |= 0x1L;
        }
        // Property listeners for images are told before the rebind is scheduled.
        notifyPropertyChanged(BR.images);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear in one locked step, so a setImages that races with this pass sets a
            // bit that survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String imagesI0 = null;
        java.util.List<java.lang.String> images = mImages;

        // Mask 0x3 covers both the list bit and the refresh bit.
        if ((dirtyFlags & 0x3L) != 0) {

            if (images != null) {
                // first image, or null when the list is empty
                imagesI0 = androidx.databinding.ViewDataBinding.getFromList(images, 0);
            }
            // Runs with a null value too: imagesI0 stays null for a null or empty list, and for
            // ["a","b"] it is "a". The arguments 12.0f and 0 are the same on every call.
            com.torletor.lib_common.commonui.utils.DetailBindingAdaptersKt.commonImageRounded(this.image, imagesI0, 12.0f, 0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): images
        flag 1 (0x2L): null
    flag mapping end*/
}
