/*
 * Concrete act_launch_video binding. It takes the views found under an inflated act_launch_video
 * root, casts slot 1 to PlayerView, slot 2 to ImageView and slot 3 to TextView, and passes them up
 * to ActLaunchVideoBinding. With no variables or observed fields, a binding pass updates no views.
 * dirtyFlags only records whether a pass is owed: invalidateAll sets it, executeBindings clears it
 * and hasPendingBindings reads it, all under the instance lock.
 */
package com.torletor.cdx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torletor.cdx.R;

public class ActLaunchVideoBindingImpl extends ActLaunchVideoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Keys are view ids and values are slot indexes: playerView 1, soundBut 2, timeBut 3, with
        // slot 0 left for the root.
        sViewsWithIds.put(R.id.playerView, 1);
        sViewsWithIds.put(R.id.soundBut, 2);
        sViewsWithIds.put(R.id.timeBut, 3);
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public long dirtyFlags = -1L;

    public ActLaunchVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, because this layout has three views with ids plus the root, one more than
        // the other launch layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActLaunchVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.media3.ui.PlayerView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );

        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag after mapping, and setRootTag then stores this binding on
        // the root instead.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last so the flag and rebind request are set only after every field above is
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
        // The layout observes no fields, so a field change never marks this binding dirty.
        return false;
    }



    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
