/*
 * Supplies the concrete binding for the confirmation layout and is the only binding here whose
 * executeBindings touches views. It maps three ids to slots 3 to 5 of a six-element array. It
 * leaves slots 1 and 2, the card and avatar images, to be filled by mapBindings from their tags,
 * and then clears those tags. On the first pass after invalidateAll, executeBindings hands both
 * images to DetailBindingAdaptersKt.commonViewRadius with the value 10.
 */
package com.torletor.module_minecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.torletor.lib_common.commonui.utils.DetailBindingAdaptersKt;
import com.torletor.module_minecenter.MineCenterResources;

public class UserActReanNameConfirmLayBindingImpl extends UserActReanNameConfirmLayBinding  {

    public static final IncludedLayouts includes = null;
    // Maps view ids to their index in the bindings array
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Ids start at 3 because slot 0 is the root, and slots 1 and 2 belong to views found by
        // tag rather than by id.
        viewIdMap.put(MineCenterResources.id.info_text, 3);
        viewIdMap.put(MineCenterResources.id.icon_image, 4);
        viewIdMap.put(MineCenterResources.id.tip_image, 5);
    }
    public final LinearLayout rootLayout;

    public UserActReanNameConfirmLayBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 covers the root, the two tagged images and the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }
    public UserActReanNameConfirmLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags on the two tagged images, which mapBindings has already used to place
        // them in slots 1 and 2.
        this.cardImage.setTag(null);
        this.avatarImage.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);


        setRootTag(root);
        // Sets the flags to 0x1, so the first executeBindings applies the corner radius.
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies the flags and zeroes them under the lock, then works from the copy. An
        // invalidateAll that arrives after the clear sets the bit again and causes another pass,
        // rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Rounds the corners of both images whenever all bindings were invalidated
        if ((dirtyFlags & 0x1L) != 0) {
            // The same value, 10, goes to both images, so changing one without the other makes
            // their corners differ.
            DetailBindingAdaptersKt.commonViewRadius(this.cardImage, 10);
            DetailBindingAdaptersKt.commonViewRadius(this.avatarImage, 10);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
