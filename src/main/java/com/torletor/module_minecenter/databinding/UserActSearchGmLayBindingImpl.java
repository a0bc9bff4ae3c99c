/*
 * Concrete binding for user_act_search_gm_lay that only finds its five views. mapBindings puts the
 * root at slot 0 and the four views named in sViewsWithIds at slots 1 to 4. The long constructor
 * casts those slots into the parent's fields. The layout has no expressions, so executeBindings
 * only clears the dirty flag.
 */
package com.torletor.module_minecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.module_minecenter.MineCenterResources;

public class UserActSearchGmLayBindingImpl extends UserActSearchGmLayBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to slot: title 1, input 2, icon 3, result list 4.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final LinearLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(MineCenterResources.Id.search_gm_title, 1);
        sparseIntArray.put(MineCenterResources.Id.search_gm_input, 2);
        sparseIntArray.put(MineCenterResources.Id.search_gm_icon, 3);
        sparseIntArray.put(MineCenterResources.Id.search_gm_result_list, 4);
    }

    public UserActSearchGmLayBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots cover the root at 0 plus the highest mapped slot, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public UserActSearchGmLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, search_gm_input is put at slot 2, so bindings[2] is cast to EditText and
        // becomes searchInput. Changing a slot number here requires the same change in
        // sViewsWithIds.
        super(bindingComponent, root, 0, (EditText) bindings[2], (RecyclerView) bindings[4], (ImageView) bindings[3], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules executeBindings, which then only clears it.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
