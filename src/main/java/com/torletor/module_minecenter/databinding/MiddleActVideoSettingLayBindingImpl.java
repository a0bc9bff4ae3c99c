/*
 * Concrete binding for middle_act_video_setting_lay: ViewDataBinding.mapBindings gathers the tree
 * into eight slots, slot 0 the root ConstraintLayout and slots 1 to 7 the views whose ids
 * viewIdMap lists, and the second constructor casts those slots into the abstract binding's
 * fields. With no variables or observed fields, dirtyFlags is only a pending-rebind marker, set by
 * invalidateAll and cleared by executeBindings.
 */
package com.torletor.module_minecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public class MiddleActVideoSettingLayBindingImpl extends MiddleActVideoSettingLayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    static {
        // Each slot number is the index the constructor reads; slot 3 is registered under the
        // subtitle_text id and is passed as labelThree, and slot 5, under label_one, becomes
        // labelOne.
        viewIdMap.put(MineCenterResources.Id.divider_view, 1);
        viewIdMap.put(MineCenterResources.Id.left_row, 2);
        viewIdMap.put(MineCenterResources.Id.subtitle_text, 3);
        viewIdMap.put(MineCenterResources.Id.label_two, 4);
        viewIdMap.put(MineCenterResources.Id.label_one, 5);
        viewIdMap.put(MineCenterResources.Id.right_row, 6);
        viewIdMap.put(MineCenterResources.Id.label_four, 7);
    }

    public MiddleActVideoSettingLayBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(
                component,
                view,
                8,
                includedLayouts,
                viewIdMap));
    }

    public MiddleActVideoSettingLayBindingImpl(
            DataBindingComponent component,
            View view,
            Object[] bindings) {
        super(
                component,
                view,
                0,
                (View) bindings[1],
                (LinearLayout) bindings[2],
                (LinearLayout) bindings[6],
                (TextView) bindings[5],
                (TextView) bindings[4],
                (TextView) bindings[3],
                (TextView) bindings[7]);

        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that mapping read from the root.
        rootLayout.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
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
        // Accepts every variable id and reports it as handled without storing it, so no call here
        // changes the views.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
