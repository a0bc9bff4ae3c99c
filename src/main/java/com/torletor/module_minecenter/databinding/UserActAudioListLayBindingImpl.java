/*
 * Concrete binding for the audio list layout. It finds its views by walking the inflated tree once
 * and runs a rebinding cycle that applies no values. mapBindings fills a 7-slot array: slot 0 is
 * the root LinearLayout, slot 1 is a second LinearLayout, and slots 2 to 6 come from the id map.
 * The array constructor casts the slots in the parent's parameter order, clears the tags on slots
 * 0 and 1, tags root and marks the binding dirty.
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
import androidx.recyclerview.widget.RecyclerView;

public class UserActAudioListLayBindingImpl extends UserActAudioListLayBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    // view id -> index in the bindings array
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 6 must stay unique and below the array size of 7 passed to mapBindings.
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.audio_list_layout, 2);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.audio_count_text, 3);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.audio_recycler_view, 4);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.audio_footer_layout, 5);
        // The title's id maps to slot 6, the last one, yet it is the second view argument to the
        // parent constructor.
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.audio_title_text, 6);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Unlike the announced binding, slot 1 here is a LinearLayout. It is not exposed by the
     * parent, and only its tag is cleared.
     */
    @NonNull
    public final LinearLayout mboundView1;

    public UserActAudioListLayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is one past the highest slot, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Casts must match the layout's view types, or construction throws ClassCastException. The
     * order follows the parent's parameters, for example bindings[2] as listLayout.
     */
    public UserActAudioListLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[4]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[5]
            );
        // Slot 0 is the root LinearLayout. Its tag and mboundView1's tag are cleared once mapping
        // is done.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding as a tag on root, so that DataBindingUtil.getBinding(root) can find
        // it.
        setRootTag(root);
        // Runs after all fields are set. It marks the binding dirty and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the single flag bit while holding the lock, then requests a rebind outside it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true from construction or invalidateAll until executeBindings resets the flags
        // to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and keeps no variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field change ever causes a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flags, because nothing is bound into the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}
