/*
 * Builds the concrete guard page binding from an inflated hierarchy: mapBindings fills a 13-entry
 * array, viewIdIndexes places the views that have ids in slots 2 to 12, and the constructor casts
 * each slot to the base class's parameter types. Slots 0 and 1 hold the root and a second
 * LinearLayout, both kept in fields of this class. The dirty flag only marks whether a rebind pass
 * is pending.
 */
package com.torletor.module_minecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.module_minecenter.MineCenterResources;

public class UserActMyLoveGuardBindingImpl extends UserActMyLoveGuardBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slots 0 and 1 are left out and filled from the views' binding tags.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        viewIdIndexes.put(MineCenterResources.Id.idFooterLayout, 2);
        viewIdIndexes.put(MineCenterResources.Id.idTipText, 3);
        viewIdIndexes.put(MineCenterResources.Id.idDividerBottom, 4);
        viewIdIndexes.put(MineCenterResources.Id.idBodyLayout, 5);
        viewIdIndexes.put(MineCenterResources.Id.idCountText, 6);
        viewIdIndexes.put(MineCenterResources.Id.idDividerTop, 7);
        viewIdIndexes.put(MineCenterResources.Id.idTimeText, 8);
        viewIdIndexes.put(MineCenterResources.Id.idGuardList, 9);
        viewIdIndexes.put(MineCenterResources.Id.idTopLayout, 10);
        viewIdIndexes.put(MineCenterResources.Id.idLevelText, 11);
        viewIdIndexes.put(MineCenterResources.Id.idNameText, 12);
    }

    public final LinearLayout rootLayout;
    /**
     * Comes from slot 1; the base class has no field for this view.
     */
    public final LinearLayout footerActionLayout;
    /**
     * -1L at first, set to 1L by the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public UserActMyLoveGuardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 slots, one more than the highest index, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewIdIndexes));
    }

    public UserActMyLoveGuardBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Argument order follows the base constructor: idTopLayout takes bindings[10], the slot of
        // its id, and idGuardList takes bindings[9].
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[10],
                (LinearLayout) bindings[5],
                (LinearLayout) bindings[2],
                (RecyclerView) bindings[9],
                (TextView) bindings[12],
                (TextView) bindings[11],
                (TextView) bindings[8],
                (TextView) bindings[6],
                (TextView) bindings[3],
                (View) bindings[7],
                (View) bindings[4]
        );
        // Each tagged view has its tag cleared once it is taken from the array.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.footerActionLayout = (LinearLayout) bindings[1];
        this.footerActionLayout.setTag(null);
        // Stores this binding on root, then schedules the first rebind.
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
     * No observed fields, so no rebind is ever requested from here.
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
     * Only clears the flag; the views stay as inflated.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
