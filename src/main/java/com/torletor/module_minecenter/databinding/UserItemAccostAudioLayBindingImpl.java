/*
 * Wraps an inflated layout whose root is a ConstraintLayout and locates ten descendant views by
 * id. The static table gives each id a slot from 1 to 10, mapBindings fills an array of those
 * slots, and the second constructor passes them to the superclass in its parameter order. A rebind
 * only clears the dirty flag, so no view values are ever written here.
 */
package com.torletor.module_minecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torletor.module_minecenter.MineCenterResources;

public class UserItemAccostAudioLayBindingImpl extends UserItemAccostAudioLayBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    // view ids and their indexes in the bindings array
    static {
        // Slots start at 1 because mapBindings keeps the root view in slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(MineCenterResources.id.idAudioContentText, 1);
        sViewsWithIds.put(MineCenterResources.id.idTimeText, 2);
        sViewsWithIds.put(MineCenterResources.id.idAvatarIcon, 3);
        sViewsWithIds.put(MineCenterResources.id.idAudioContainer, 4);
        sViewsWithIds.put(MineCenterResources.id.idLeftIcon, 5);
        sViewsWithIds.put(MineCenterResources.id.idAudioWave, 6);
        sViewsWithIds.put(MineCenterResources.id.idAudioActionText, 7);
        sViewsWithIds.put(MineCenterResources.id.idAudioNameText, 8);
        sViewsWithIds.put(MineCenterResources.id.idDurationText, 9);
        sViewsWithIds.put(MineCenterResources.id.idRightIcon, 10);
    }
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public UserItemAccostAudioLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 is slot 0 for the root plus the ten table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public UserItemAccostAudioLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters. For example, leftIcon takes bindings[5]
        // from idLeftIcon, and contentText takes bindings[1] from idAudioContentText, the first
        // entry in the table.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // This clears the root's tag that mapping read, and setRootTag then ties this binding to
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This must come after the field assignments, because it requests the rebind that runs
        // executeBindings.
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
            // This is true from construction until executeBindings clears the flags.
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
        // No observable fields were registered, since 0 was passed as the local field count.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flag, and no view is touched.
            mDirtyFlags = 0;
        }
    }
}
