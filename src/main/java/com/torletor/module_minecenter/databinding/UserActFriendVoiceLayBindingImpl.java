/*
 * Concrete binding for the layout declared by UserActFriendVoiceLayBinding. Six views are found by
 * id and two by position, filling an eight-slot array. The mapped views are cast into the parent's
 * fields, and the FrameLayout root and an inner ConstraintLayout are kept here. No data is bound,
 * so invalidateAll, hasPendingBindings and executeBindings only set, test and clear a single dirty
 * flag.
 */
package com.torletor.module_minecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public class UserActFriendVoiceLayBindingImpl extends UserActFriendVoiceLayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Begins at -1L so hasPendingBindings is true from construction until the first
     * executeBindings.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // view id -> slot in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Slots 0 and 1 are absent, so mapBindings fills them from the root and a tagged view
        // rather than from ids.
        sViewsWithIds.put(MineCenterResources.Id.divider, 2);
        sViewsWithIds.put(MineCenterResources.Id.rootLayout, 3);
        sViewsWithIds.put(MineCenterResources.Id.actionView, 4);
        sViewsWithIds.put(MineCenterResources.Id.inputField, 5);
        // The view with id voiceTitleView goes to slot 6, which the constructor passes as the
        // parent's titleView. In the same way, voiceSubtitleView at slot 7 becomes subtitleView.
        sViewsWithIds.put(MineCenterResources.Id.voiceTitleView, 6);
        sViewsWithIds.put(MineCenterResources.Id.voiceSubtitleView, 7);
    }

    public UserActFriendVoiceLayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indices 0 through 7, the highest mapped one being 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public UserActFriendVoiceLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order. rootLayout takes bindings[3], not slot 1,
        // and divider is cast only to View.
        super(bindingComponent, root, 0, ((androidx.constraintlayout.widget.ConstraintLayout) bindings[3]), ((android.widget.EditText) bindings[5]), ((android.view.View) bindings[2]), ((android.widget.TextView) bindings[6]), ((android.widget.TextView) bindings[7]), ((android.widget.TextView) bindings[4]));
        this.mboundView0 = ((android.widget.FrameLayout) bindings[0]);
        this.mboundView0.setTag(null);
        // This ConstraintLayout at slot 1 is a different view from rootLayout at slot 3 and is
        // held only in this subclass.
        this.mboundView1 = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[1]);
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs after all fields and tags are set, so the rebind it requests sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the same lock that hasPendingBindings and executeBindings take.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable fields exist here, so any id is accepted and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so changes are never handled.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With nothing to evaluate, a rebind only resets the flags to 0.
            mDirtyFlags = 0;
        }
    }
}
