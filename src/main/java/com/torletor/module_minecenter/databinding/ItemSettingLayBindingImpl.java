/*
 * Concrete binding for item_setting_lay. Its first constructor has ViewDataBinding.mapBindings
 * walk the inflated tree into a sixteen-slot array, using viewIdMap to place each listed view in
 * slots 1 to 15, and the second constructor casts each slot to the type the abstract binding
 * expects and passes them in that constructor's order. No variables are bound, so the dirty flag
 * only records whether a rebind is pending.
 */
package com.torletor.module_minecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;
import com.torvavio.lib_middle.widge.SwitchEx;

public class ItemSettingLayBindingImpl extends ItemSettingLayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public final LinearLayout rootLayout3;
    public long dirtyFlags = -1L;

    static {
        // Slot numbers here must match the indexes read in the constructor below: for example the
        // root_layout id lands in slot 7, which becomes rootLayout, while slot 0 is left for the
        // tagged root view.
        viewIdMap.put(MineCenterResources.Id.divider_bottom, 1);
        viewIdMap.put(MineCenterResources.Id.title_text, 2);
        viewIdMap.put(MineCenterResources.Id.row_second, 3);
        viewIdMap.put(MineCenterResources.Id.row_third, 4);
        viewIdMap.put(MineCenterResources.Id.frame_container, 5);
        viewIdMap.put(MineCenterResources.Id.icon_start, 6);
        viewIdMap.put(MineCenterResources.Id.root_layout, 7);
        viewIdMap.put(MineCenterResources.Id.subtitle_text, 8);
        viewIdMap.put(MineCenterResources.Id.divider_top, 9);
        viewIdMap.put(MineCenterResources.Id.extra_text, 10);
        viewIdMap.put(MineCenterResources.Id.icon_end, 11);
        viewIdMap.put(MineCenterResources.Id.switch_view, 12);
        viewIdMap.put(MineCenterResources.Id.row_first, 13);
        viewIdMap.put(MineCenterResources.Id.remark_text, 14);
        viewIdMap.put(MineCenterResources.Id.divider_middle, 15);
    }

    public ItemSettingLayBindingImpl(DataBindingComponent component, View view) {
        // 16 is one slot for the root plus the fifteen ids in viewIdMap.
        this(component, view, ViewDataBinding.mapBindings(
                component,
                view,
                16,
                includedLayouts,
                viewIdMap));
    }

    public ItemSettingLayBindingImpl(
            DataBindingComponent component,
            View view,
            Object[] bindings) {
        super(
                component,
                view,
                0,
                (ConstraintLayout) bindings[7],
                (FrameLayout) bindings[5],
                (SwitchEx) bindings[12],
                (ImageView) bindings[6],
                (ImageView) bindings[11],
                (LinearLayout) bindings[13],
                (LinearLayout) bindings[3],
                (LinearLayout) bindings[4],
                (View) bindings[9],
                (View) bindings[15],
                (View) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[8],
                (TextView) bindings[14],
                (TextView) bindings[10]);

        // Slot 0 is the layout's outer LinearLayout, distinct from the ConstraintLayout in slot 7;
        // its tag is cleared after mapping.
        rootLayout3 = (LinearLayout) bindings[0];
        rootLayout3.setTag(null);

        setRootTag(view);
        // Sets dirtyFlags to 1 and requests a rebind, so the binding reports pending work until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing to apply, so executing only clears the pending state that hasPendingBindings
            // reads.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
