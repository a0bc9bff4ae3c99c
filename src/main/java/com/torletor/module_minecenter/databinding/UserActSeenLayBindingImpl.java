/*
 * Concrete binding for user_act_seen_lay that finds views and applies nothing to them. The short
 * constructor asks mapBindings for 15 slots: the root at 0 and the fourteen id-mapped views at 1
 * to 14. The long constructor casts them into the parent's fields in parameter order, not slot
 * order. The constructor and invalidateAll then set the dirty flag. The scheduled executeBindings
 * only clears it, since there are no variables or expressions.
 */
package com.torletor.module_minecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.module_minecenter.MineCenterResources;

public class UserActSeenLayBindingImpl extends UserActSeenLayBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to slot. Slots 1 to 14 follow the layout order: the start tab, the end tab, the
     * recycler view, the tip and the bottom views.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final LinearLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(MineCenterResources.Id.seen_start_tab_layout, 1);
        sparseIntArray.put(MineCenterResources.Id.seen_start_tab_title, 2);
        sparseIntArray.put(MineCenterResources.Id.seen_start_tab_subtitle, 3);
        sparseIntArray.put(MineCenterResources.Id.seen_start_tab_indicator, 4);
        sparseIntArray.put(MineCenterResources.Id.seen_end_tab_layout, 5);
        sparseIntArray.put(MineCenterResources.Id.seen_end_tab_title, 6);
        sparseIntArray.put(MineCenterResources.Id.seen_end_tab_subtitle, 7);
        sparseIntArray.put(MineCenterResources.Id.seen_end_tab_indicator, 8);
        sparseIntArray.put(MineCenterResources.Id.seen_recycler_view, 9);
        sparseIntArray.put(MineCenterResources.Id.seen_tip_layout, 10);
        sparseIntArray.put(MineCenterResources.Id.seen_tip_title, 11);
        sparseIntArray.put(MineCenterResources.Id.seen_tip_content, 12);
        sparseIntArray.put(MineCenterResources.Id.seen_bottom_layout, 13);
        sparseIntArray.put(MineCenterResources.Id.seen_bottom_text, 14);
    }

    public UserActSeenLayBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fifteen slots: root plus fourteen views, so the highest index used, 14, is in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public UserActSeenLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, bindings[14]
        // (seen_bottom_text) is first and becomes bottomText, and bindings[4] and bindings[8] come
        // last as the two indicator Views.
        super(bindingComponent, root, 0, (TextView) bindings[14], (LinearLayout) bindings[10], (FrameLayout) bindings[1], (LinearLayout) bindings[13], (FrameLayout) bindings[5], (RecyclerView) bindings[9], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[6], (TextView) bindings[7], (View) bindings[4], (View) bindings[8]);
        // invalidateAll replaces this right away with 1.
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        // Clears the root's binding tag now that mapBindings has used it.
        linearLayout.setTag(null);
        // Stores this binding on the root so the library can find it from that view.
        setRootTag(root);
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
