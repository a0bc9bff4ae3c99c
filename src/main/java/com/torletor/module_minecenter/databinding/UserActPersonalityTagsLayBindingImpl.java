/*
 * Builds the concrete personality tags binding: mapBindings fills a 12-entry array from the
 * inflated hierarchy using viewIdIndexes, and the constructor casts each slot to the base class's
 * parameter types. Slot 0 is the root ConstraintLayout, held in a field here, and slot 1 is
 * contentLayout; neither appears in the id table. The remaining overrides only track a pending
 * rebind through mDirtyFlags.
 */
package com.torletor.module_minecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.module_minecenter.MineCenterResources;

public class UserActPersonalityTagsLayBindingImpl extends UserActPersonalityTagsLayBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slots 2 to 11 are keyed by view id; 0 and 1 come from the views' binding tags.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        viewIdIndexes.put(MineCenterResources.Id.idHeaderDivider, 2);
        viewIdIndexes.put(MineCenterResources.Id.idTagsSubtitleText, 3);
        viewIdIndexes.put(MineCenterResources.Id.idCancelText, 4);
        viewIdIndexes.put(MineCenterResources.Id.idLimitText, 5);
        viewIdIndexes.put(MineCenterResources.Id.idSelectedTagsList, 6);
        viewIdIndexes.put(MineCenterResources.Id.idConfirmText, 7);
        viewIdIndexes.put(MineCenterResources.Id.idHintText, 8);
        viewIdIndexes.put(MineCenterResources.Id.idTagsList, 9);
        viewIdIndexes.put(MineCenterResources.Id.idTagsLayout, 10);
        viewIdIndexes.put(MineCenterResources.Id.idTagsTitleText, 11);
    }

    public final ConstraintLayout rootLayout;
    /**
     * -1L at first, set to 1L by invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;

    public UserActPersonalityTagsLayBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 slots, one more than the highest index, 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, viewIdIndexes));
    }

    public UserActPersonalityTagsLayBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Base constructor order, not slot order: idTagsList takes bindings[9] and
        // idSelectedTagsList takes bindings[6].
        super(bindingComponent, root, 0,
                (View) bindings[2],
                (LinearLayout) bindings[10],
                (LinearLayout) bindings[1],
                (RecyclerView) bindings[9],
                (RecyclerView) bindings[6],
                (TextView) bindings[11],
                (TextView) bindings[3],
                (TextView) bindings[8],
                (TextView) bindings[7],
                (TextView) bindings[4],
                (TextView) bindings[5]
        );
        // The two tagged views, contentLayout and the root, have their tags cleared after mapping.
        this.contentLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on root, then marks it dirty and schedules the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only the flag write is under the lock; requestRebind runs after it.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * True until executeBindings resets the flag to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * No local fields are observed, so this never requests a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Stores nothing; returns true for any id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Only clears the flag; no view is written.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
