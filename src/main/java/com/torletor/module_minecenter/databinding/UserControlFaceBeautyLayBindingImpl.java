/*
 * Builds the handle for a layout whose single slot holds a FaceBeautyControlView, kept as
 * faceBeautyView. With no ID table and nothing bound, the rebind cycle only sets and clears
 * mDirtyFlags under the instance lock.
 */
package com.torletor.module_minecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UserControlFaceBeautyLayBindingImpl extends UserControlFaceBeautyLayBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is located by ID, so mapBindings needs no table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final com.torvavio.faceunity.nama.control.FaceBeautyControlView faceBeautyView;

    public UserControlFaceBeautyLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: index 0 is the view read as faceBeautyView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public UserControlFaceBeautyLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // The cast throws ClassCastException if slot 0 holds any other view type.
        this.faceBeautyView = (com.torvavio.faceunity.nama.control.FaceBeautyControlView) bindings[0];
        this.faceBeautyView.setTag(null);
        setRootTag(root);
        // Narrows mDirtyFlags from all bits, set by its initializer, to 0x1 and schedules the
        // first pass.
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
        // Accepts any ID without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change marks this binding dirty.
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
