/*
 * Supplies the concrete binding for the layout with the option row. It maps twenty-two view ids to
 * slots 1 to 22 of a twenty-three-element array and keeps slot 0 as the root LinearLayout. Each
 * slot is cast to the type the parent's constructor expects. The dirty flag is the only state:
 * invalidateAll raises it and requests a rebind, and executeBindings lowers it without setting any
 * view values.
 */
package com.torletor.module_minecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.torletor.module_minecenter.MineCenterResources;

public class UserActRealNameTencentV2LayBindingImpl extends UserActRealNameTencentV2LayBinding  {

    public static final IncludedLayouts includes = null;
    // Maps view ids to their index in the bindings array
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Slot 0 belongs to the root, so ids start at 1; the highest slot, 22, is
        // second_action_image.
        viewIdMap.put(MineCenterResources.id.scroll_view, 1);
        viewIdMap.put(MineCenterResources.id.content_layout, 2);
        viewIdMap.put(MineCenterResources.id.title_text, 3);
        viewIdMap.put(MineCenterResources.id.option_layout, 4);
        viewIdMap.put(MineCenterResources.id.divider_view, 5);
        viewIdMap.put(MineCenterResources.id.option_image, 6);
        viewIdMap.put(MineCenterResources.id.select_image, 7);
        viewIdMap.put(MineCenterResources.id.option_title_text, 8);
        viewIdMap.put(MineCenterResources.id.option_desc_text, 9);
        viewIdMap.put(MineCenterResources.id.status_text, 10);
        viewIdMap.put(MineCenterResources.id.form_layout, 11);
        viewIdMap.put(MineCenterResources.id.first_item_image, 12);
        viewIdMap.put(MineCenterResources.id.second_item_image, 13);
        viewIdMap.put(MineCenterResources.id.first_hint_text, 14);
        viewIdMap.put(MineCenterResources.id.second_hint_text, 15);
        viewIdMap.put(MineCenterResources.id.notice_text, 16);
        viewIdMap.put(MineCenterResources.id.third_hint_text, 17);
        viewIdMap.put(MineCenterResources.id.bottom_layout, 18);
        viewIdMap.put(MineCenterResources.id.bottom_text, 19);
        viewIdMap.put(MineCenterResources.id.action_layout, 20);
        viewIdMap.put(MineCenterResources.id.first_action_image, 21);
        viewIdMap.put(MineCenterResources.id.second_action_image, 22);
    }
    public final LinearLayout rootLayout;

    public UserActRealNameTencentV2LayBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 23 is the twenty-two mapped ids plus the root slot; a slot number at or above this size
        // would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, includes, viewIdMap));
    }
    public UserActRealNameTencentV2LayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to fit the parent's parameters. For example, bindings[4] is
        // option_layout and becomes the first argument, and bindings[5], divider_view, is passed
        // as a plain View. The last argument, bindings[14], is first_hint_text. A view that
        // changes type in the layout makes its cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to it.
        this.rootLayout.setTag(null);


        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and asks for the first rebind.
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
    public boolean setVariable(int variableId, Object variable) {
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
