/*
 * Supplies the concrete binding for the scrolling form layout. It maps fourteen view ids to fixed
 * slots in a fifteen-element array and casts each slot into the parent's constructor. It keeps
 * slot 0 as the root LinearLayout. No variables or observable fields exist, so the dirty flag is
 * the only state. invalidateAll sets that flag and executeBindings clears it without touching any
 * view.
 */
package com.torletor.module_minecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.torletor.module_minecenter.MineCenterResources;

public class UserActRealNameTencentLayBindingImpl extends UserActRealNameTencentLayBinding  {

    public static final IncludedLayouts includes = null;
    // Maps view ids to their index in the bindings array
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Numbering starts at 1 because mapBindings places the root in slot 0; the fourteen ids
        // fill slots 1 through 14.
        viewIdMap.put(MineCenterResources.id.scroll_view, 1);
        viewIdMap.put(MineCenterResources.id.content_layout, 2);
        viewIdMap.put(MineCenterResources.id.head_image, 3);
        viewIdMap.put(MineCenterResources.id.input_edit, 4);
        viewIdMap.put(MineCenterResources.id.title_text, 5);
        viewIdMap.put(MineCenterResources.id.form_layout, 6);
        viewIdMap.put(MineCenterResources.id.first_hint_text, 7);
        viewIdMap.put(MineCenterResources.id.second_hint_text, 8);
        viewIdMap.put(MineCenterResources.id.notice_text, 9);
        viewIdMap.put(MineCenterResources.id.bottom_layout, 10);
        viewIdMap.put(MineCenterResources.id.bottom_text, 11);
        viewIdMap.put(MineCenterResources.id.action_layout, 12);
        viewIdMap.put(MineCenterResources.id.first_action_image, 13);
        viewIdMap.put(MineCenterResources.id.second_action_image, 14);
    }
    public final LinearLayout rootLayout;

    public UserActRealNameTencentLayBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 is the fourteen mapped ids plus the root slot; it must grow with every id added
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewIdMap));
    }
    public UserActRealNameTencentLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is chosen by slot to match the parent's parameter order. For example,
        // bindings[9] holds notice_text and becomes noticeText, the first parameter, while
        // bindings[1] holds scroll_view and becomes scrollView. A view whose type changes in the
        // layout makes its cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to it.
        this.rootLayout.setTag(null);


        setRootTag(root);
        // By this point the mDirtyFlags initializer has run, so the all-ones start value is
        // replaced by 0x1 and a first rebind is requested.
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
