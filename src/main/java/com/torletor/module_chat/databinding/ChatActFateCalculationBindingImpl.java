/*
 * Builds the fate calculation binding by mapping the inflated tree into 25 slots and casting each
 * slot to the view type the parent constructor expects. The static sViewsWithIds table sends each
 * of 24 view ids to a slot from 1 to 24. Slot 0 is the root frame, kept as mboundView0. With no
 * includes, variables or observed fields, the single dirty bit only records that a pass is due,
 * and executeBindings clears it without touching any view.
 */
package com.torletor.module_chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ChatActFateCalculationBindingImpl extends ChatActFateCalculationBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags, so mapBindings receives null for the include table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id fixes a slot. R.id.fate_scroll_view goes to slot 1, so bindings[1] becomes
        // scrollView; R.id.top_icon goes to slot 2, which the constructor passes up as shareImage.
        sViewsWithIds.put(com.torletor.module_chat.R.id.fate_scroll_view, 1);
        sViewsWithIds.put(com.torletor.module_chat.R.id.top_icon, 2);
        sViewsWithIds.put(com.torletor.module_chat.R.id.fate_user_avatar, 3);
        sViewsWithIds.put(com.torletor.module_chat.R.id.fate_avatar_image, 4);
        sViewsWithIds.put(com.torletor.module_chat.R.id.fate_level_label_text, 5);
        sViewsWithIds.put(com.torletor.module_chat.R.id.fate_date_text, 6);
        sViewsWithIds.put(com.torletor.module_chat.R.id.fate_user_name_text, 7);
        sViewsWithIds.put(com.torletor.module_chat.R.id.fate_header_frame, 8);
        sViewsWithIds.put(com.torletor.module_chat.R.id.fate_age_text, 9);
        sViewsWithIds.put(com.torletor.module_chat.R.id.fate_chart_frame, 10);
        sViewsWithIds.put(com.torletor.module_chat.R.id.fate_return_image, 11);
        sViewsWithIds.put(com.torletor.module_chat.R.id.fate_info_layout, 12);
        sViewsWithIds.put(com.torletor.module_chat.R.id.fate_result_title_text, 13);
        sViewsWithIds.put(com.torletor.module_chat.R.id.fate_info_text, 14);
        sViewsWithIds.put(com.torletor.module_chat.R.id.fate_name_text, 15);
        sViewsWithIds.put(com.torletor.module_chat.R.id.fate_user_avatar2, 16);
        sViewsWithIds.put(com.torletor.module_chat.R.id.fate_partner_avatar, 17);
        sViewsWithIds.put(com.torletor.module_chat.R.id.fate_info_label_text, 18);
        sViewsWithIds.put(com.torletor.module_chat.R.id.fate_type_text, 19);
        sViewsWithIds.put(com.torletor.module_chat.R.id.fate_radar_view, 20);
        sViewsWithIds.put(com.torletor.module_chat.R.id.fate_background_image, 21);
        sViewsWithIds.put(com.torletor.module_chat.R.id.fate_decor_image, 22);
        sViewsWithIds.put(com.torletor.module_chat.R.id.fate_avatar_frame, 23);
        sViewsWithIds.put(com.torletor.module_chat.R.id.fate_result_frame, 24);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ChatActFateCalculationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 25 entries, one more than the highest slot, 24, so slot 0 is left for
        // the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    public ChatActFateCalculationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the parent's parameter order, not numerically. For example, slot 8
        // (fate_header_frame) comes first as headerFrame, and slot 5 (fate_level_label_text) comes
        // last as levelLabelText.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (com.torletor.module_chat.view.widget.FateRadarView) bindings[20]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[17]
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[16]
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            );
        // The root sits in slot 0 and has no entry in the id table; it is kept only in this field.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the marker tag the mapping used to identify the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass; because executeBindings does no view work, that pass only resets
        // the flag.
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
