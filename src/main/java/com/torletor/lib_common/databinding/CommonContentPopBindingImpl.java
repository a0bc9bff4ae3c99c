/*
 * Binds the content pop layout's views and sets one value on them. The two-argument constructor
 * lets mapBindings walk the inflated tree into a five-slot array. The three-argument constructor
 * casts those slots into the parent's fields. After that, a single dirty bit drives one call to
 * the corner-radius adapter on the background view. No layout variables or observed fields are
 * handled, so the only rebind that runs is the one invalidateAll schedules.
 */
package com.torletor.lib_common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.R;
import com.torletor.lib_common.commonui.utils.DetailBindingAdaptersKt;

public class CommonContentPopBindingImpl extends CommonContentPopBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slots 0 and 1, the root and the
        // background view, are not in this map; mapBindings fills them another way.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentText, 2);
        sViewsWithIds.put(R.id.cancelBut, 3);
        sViewsWithIds.put(R.id.okBut, 4);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    public CommonContentPopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 5 covers the root, the background view and the three id-mapped views
        // at slots 2 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public CommonContentPopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not the map's order: slot 3 goes first
        // and slot 2 second. Each cast must match the view class held in that slot.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (View) bindings[1]
            , (TextView) bindings[4]
            );
        // Clears the background view's tag once mapping is done, before setRootTag stores this
        // binding on the root.
        this.dialogBackground.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves bit 0 dirty, so the first executeBindings pass applies the radius.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 0 rather than OR-ing it in, which also discards the all-ones start
                // value.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A concurrent invalidateAll either lands
        // before the copy or sets the bit again for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Bit 0 is set only by invalidateAll, so the radius of 12 is passed again after every full
        // invalidation and at no other time.
        if ((dirtyFlags & 0x1L) != 0) {
            // rounds the corners of the background view on the first binding pass
            DetailBindingAdaptersKt.commonViewRadius(this.dialogBackground, 12);
        }
    }

    /**
     * Starts as all ones, so the binding reads as pending before the constructor's invalidateAll
     * narrows it to bit 0.
     */
    @SuppressWarnings("unused")
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
