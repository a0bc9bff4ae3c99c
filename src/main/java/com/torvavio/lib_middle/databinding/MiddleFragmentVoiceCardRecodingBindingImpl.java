/*
 * Fills the voice card recording binding from the inflated views. A static table gives each id a
 * slot, the slots are cast and passed to the parent, and the root LinearLayout is held here in
 * mboundView0 because the parent has no field for it. A single dirty flag, set in the constructor
 * and cleared by executeBindings, is the only binding state.
 */
package com.torvavio.lib_middle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MiddleFragmentVoiceCardRecodingBindingImpl extends MiddleFragmentVoiceCardRecodingBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven ids take slots 1 to 11, and slot 0 is the root. Example: the playIcon id maps to
        // 10, and bindings[10] is cast to ImageView and passed as the parent's playIcon.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torvavio.lib_middle.ResourceIds.Id.cancelLayout, 1);
        sViewsWithIds.put(com.torvavio.lib_middle.ResourceIds.Id.chronometer, 2);
        sViewsWithIds.put(com.torvavio.lib_middle.ResourceIds.Id.tipText, 3);
        sViewsWithIds.put(com.torvavio.lib_middle.ResourceIds.Id.sendLayout, 4);
        sViewsWithIds.put(com.torvavio.lib_middle.ResourceIds.Id.pauseIcon, 5);
        sViewsWithIds.put(com.torvavio.lib_middle.ResourceIds.Id.durationText, 6);
        sViewsWithIds.put(com.torvavio.lib_middle.ResourceIds.Id.stopIcon, 7);
        sViewsWithIds.put(com.torvavio.lib_middle.ResourceIds.Id.progressView, 8);
        sViewsWithIds.put(com.torvavio.lib_middle.ResourceIds.Id.recordLayout, 9);
        sViewsWithIds.put(com.torvavio.lib_middle.ResourceIds.Id.playIcon, 10);
        sViewsWithIds.put(com.torvavio.lib_middle.ResourceIds.Id.titleText, 11);
    }
    /**
     * Root view of the layout, taken from slot 0 of the mapped array.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public MiddleFragmentVoiceCardRecodingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root plus eleven listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public MiddleFragmentVoiceCardRecodingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torvavio.lib_middle.widge.CircularProgressView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.Chronometer) bindings[2]
            );
        // Set after super returns because the parent constructor does not take the root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag and stores this binding on it; invalidateAll then turns the
        // all-ones initial flag into 0x1 and requests a rebind.
        this.mboundView0.setTag(null);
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
     * Stores nothing and returns true for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Always false, since nothing is observed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
