/*
 * Concrete binding for user_act_safe_agree_lay that only finds views and never changes them.
 * mapBindings fills six slots: the root at 0, a tagged FrameLayout at 1 and the four id-mapped
 * LinearLayouts at 2 to 5. The constructor and invalidateAll set the dirty flag. executeBindings
 * just clears it, because the layout has no binding expressions.
 */
package com.torletor.module_minecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public class UserActSafeAgreeLayBindingImpl extends UserActSafeAgreeLayBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final LinearLayout mboundView0;
    /**
     * Kept here because the parent has no field for this FrameLayout from slot 1.
     */
    public final FrameLayout mboundView1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(MineCenterResources.Id.safe_agree_header_layout, 2);
        sparseIntArray.put(MineCenterResources.Id.safe_agree_upper_item_layout, 3);
        sparseIntArray.put(MineCenterResources.Id.safe_agree_lower_item_layout, 4);
        sparseIntArray.put(MineCenterResources.Id.safe_agree_footer_layout, 5);
    }

    public UserActSafeAgreeLayBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots, indices 0 to 5: the highest slot in sViewsWithIds plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public UserActSafeAgreeLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 5 is passed first as the footer and slot 3
        // last as the upper item.
        super(bindingComponent, root, 0, (LinearLayout) bindings[5], (LinearLayout) bindings[2], (LinearLayout) bindings[4], (LinearLayout) bindings[3]);
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        FrameLayout frameLayout = (FrameLayout) bindings[1];
        this.mboundView1 = frameLayout;
        frameLayout.setTag(null);
        // Records this binding on the root view so the library can find it again from that view.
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
        // Stays true after construction until the first executeBindings runs.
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
