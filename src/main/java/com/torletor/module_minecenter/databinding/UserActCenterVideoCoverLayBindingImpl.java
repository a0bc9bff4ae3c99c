/*
 * Maps the video cover tree into an 8-slot array, passes six views to the base class, and keeps
 * the two LinearLayouts that have no entry in sViewsWithIds as its own fields. A binding pass only
 * clears mDirtyFlags, because the layout has no variables or expressions. After construction, only
 * invalidateAll makes work pending again.
 */
package com.torletor.module_minecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class UserActCenterVideoCoverLayBindingImpl extends UserActCenterVideoCoverLayBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Indexes 2 to 7 are set here; slots 0 and 1 are filled by mapBindings from the views'
        // tags and are read into mboundView0 and mboundView1.
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.video_cover_title_text, 2);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.video_cover_cover_image, 3);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.video_cover_info_bar, 4);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.video_cover_play_icon, 5);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.video_cover_view_count_text, 6);
        sViewsWithIds.put(com.torletor.module_minecenter.R.id.video_cover_duration_text, 7);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * Slot 1 is held here because the base class has no field for it.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView1;

    public UserActCenterVideoCoverLayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots cover indexes 0 to 7, and 7 is the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public UserActCenterVideoCoverLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // Slot 0 is the root, so this cast needs the layout's root to be a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find each of these two views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Queues one pass, and that pass only resets the flags.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }



    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to apply, so the pass only zeroes the flags under the lock.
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
