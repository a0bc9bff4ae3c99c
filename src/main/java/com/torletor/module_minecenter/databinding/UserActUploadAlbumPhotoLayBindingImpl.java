/*
 * Builds the binding for the album-and-photo layout by walking the inflated tree once into a
 * ten-slot array, passing eight views to the superclass and keeping the two LinearLayouts in slots
 * 0 and 1. Nothing is bound from variables; invalidateAll, executeBindings and hasPendingBindings
 * only set, clear and test mDirtyFlags under the object's lock.
 */
package com.torletor.module_minecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.R;

public class UserActUploadAlbumPhotoLayBindingImpl extends UserActUploadAlbumPhotoLayBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers decide which superclass field each id feeds: photo_label_one in slot 3
        // becomes albumLabelThree, photo_recycler in slot 6 becomes albumRecycler, and
        // photo_label_two in slot 9 becomes albumLabelFour.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.divider_view, 2);
        sViewsWithIds.put(R.id.photo_label_one, 3);
        sViewsWithIds.put(R.id.album_label_one, 4);
        sViewsWithIds.put(R.id.album_section_two, 5);
        sViewsWithIds.put(R.id.photo_recycler, 6);
        sViewsWithIds.put(R.id.album_section_one, 7);
        sViewsWithIds.put(R.id.album_label_two, 8);
        sViewsWithIds.put(R.id.photo_label_two, 9);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;

    public UserActUploadAlbumPhotoLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the highest slot, 9, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public UserActUploadAlbumPhotoLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            );
        // Slots 0 and 1 are absent from sViewsWithIds; their tags are cleared before the root is
        // tagged with this binding and the first rebind is requested.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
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

    /**
     * Returns true for any id without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets mDirtyFlags to 0, which ends the pending state set by invalidateAll; no view
     * changes.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
