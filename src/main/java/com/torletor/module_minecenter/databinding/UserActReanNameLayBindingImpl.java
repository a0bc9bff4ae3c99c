/*
 * Concrete binding for user_act_rean_name_lay: it finds the views once and then calls
 * commonViewRadius on three of them. The short constructor calls mapBindings to fill a 24-slot
 * array. Slot 0 is the root, slots 1 to 3 are views located through their binding tags, and slots
 * 4 to 23 are views found through sViewsWithIds. The long constructor casts each slot into the
 * parent's fields, marks the binding dirty and requests a rebind. The later executeBindings
 * consumes the dirty bit under the object lock. With no variables or observable fields, only
 * invalidateAll makes the binding dirty again.
 */
package com.torletor.module_minecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.commonui.utils.DetailBindingAdaptersKt;
import com.torletor.lib_common.commonui.widget.custom.CircleImageView;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.widge.DashedLineView;

public class UserActReanNameLayBindingImpl extends UserActReanNameLayBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id in the layout to its slot in the bindings array. The keys are ids and the
     * values are slots 4 to 23.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0 set means the radius calls are still pending. Only code that holds synchronized(this)
     * reads or writes it.
     */
    public long mDirtyFlags;
    /**
     * The root LinearLayout from slot 0, kept here because the parent has no field for it.
     */
    public final LinearLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(MineCenterResources.Id.rean_name_scroll_view, 4);
        sparseIntArray.put(MineCenterResources.Id.rean_name_content_layout, 5);
        sparseIntArray.put(MineCenterResources.Id.rean_name_start_frame, 6);
        sparseIntArray.put(MineCenterResources.Id.rean_name_start_indicator, 7);
        sparseIntArray.put(MineCenterResources.Id.rean_name_start_label, 8);
        sparseIntArray.put(MineCenterResources.Id.rean_name_dashed_line, 9);
        sparseIntArray.put(MineCenterResources.Id.rean_name_end_frame, 10);
        sparseIntArray.put(MineCenterResources.Id.rean_name_end_indicator, 11);
        sparseIntArray.put(MineCenterResources.Id.rean_name_end_label, 12);
        sparseIntArray.put(MineCenterResources.Id.rean_name_title_text, 13);
        sparseIntArray.put(MineCenterResources.Id.rean_name_subtitle_text, 14);
        sparseIntArray.put(MineCenterResources.Id.rean_name_info_layout, 15);
        sparseIntArray.put(MineCenterResources.Id.rean_name_info_title_text, 16);
        sparseIntArray.put(MineCenterResources.Id.rean_name_circle_image, 17);
        sparseIntArray.put(MineCenterResources.Id.rean_name_info_value_text, 18);
        sparseIntArray.put(MineCenterResources.Id.rean_name_form_layout, 19);
        sparseIntArray.put(MineCenterResources.Id.rean_name_form_title_text, 20);
        sparseIntArray.put(MineCenterResources.Id.rean_name_form_hint_text, 21);
        sparseIntArray.put(MineCenterResources.Id.rean_name_input_edit_text, 22);
        sparseIntArray.put(MineCenterResources.Id.rean_name_bottom_layout, 23);
    }

    public UserActReanNameLayBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 24 is the root plus the twenty-three views the parent exposes, and it must
        // cover every index used below, up to 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    public UserActReanNameLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the slot given in sViewsWithIds or the tag order. For
        // example, rean_name_input_edit_text is put at 22, so bindings[22] is cast to EditText and
        // becomes inputEditText.
        super(bindingComponent, root, 0, (LinearLayout) bindings[23], (EditText) bindings[22], (FrameLayout) bindings[6], (FrameLayout) bindings[10], (ImageView) bindings[1], (CircleImageView) bindings[17], (LinearLayout) bindings[15], (LinearLayout) bindings[19], (ConstraintLayout) bindings[5], (NestedScrollView) bindings[4], (TextView) bindings[16], (TextView) bindings[18], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[20], (TextView) bindings[13], (TextView) bindings[8], (TextView) bindings[14], (TextView) bindings[12], (TextView) bindings[21], (View) bindings[7], (View) bindings[11], (DashedLineView) bindings[9]);
        // invalidateAll replaces this at once, narrowing the flags to bit 0.
        this.mDirtyFlags = -1L;
        // Drops the binding tags, which mapBindings has already used to find these views.
        this.cardImage.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        this.submitButton.setTag(null);
        this.cancelButton.setTag(null);
        // Stores this binding on the root view so the library can later find it from that view.
        setRootTag(root);
        // Sets bit 0 and schedules the first executeBindings, which is the step that applies the
        // radii.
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 1) != 0) {
            DetailBindingAdaptersKt.commonViewRadius(this.cardImage, 12);
            DetailBindingAdaptersKt.commonViewRadius(this.submitButton, 28);
            DetailBindingAdaptersKt.commonViewRadius(this.cancelButton, 28);
        }
    }
}
