/*
 * Concrete binding for act_setting_lay: the first constructor has ViewDataBinding.mapBindings
 * collect the layout's views into a three-slot array, and the second unpacks that array into the
 * recycler view and two LinearLayouts. The layout has no variables or observed fields, so
 * dirtyFlags only tracks whether a rebind is pending: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package com.torletor.module_minecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.module_minecenter.MineCenterResources;

public class ActSettingLayBindingImpl extends ActSettingLayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public final LinearLayout contentContainer;
    public final LinearLayout rootContainer;
    public long dirtyFlags = -1L;

    static {
        // Only the recycler view is placed by its id; slot 0 (the root) and slot 1 are not listed
        // here, so they are filled from binding tags on the views.
        viewIdMap.put(MineCenterResources.Id.recycler_view, 2);
    }

    public ActSettingLayBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(
                component,
                view,
                3,
                includedLayouts,
                viewIdMap));
    }

    public ActSettingLayBindingImpl(
            DataBindingComponent component,
            View view,
            Object[] bindings) {
        super(component, view, 0, (RecyclerView) bindings[2]);

        rootContainer = (LinearLayout) bindings[0];
        // Clears the tag that mapping read, so the view keeps no binding marker.
        rootContainer.setTag(null);

        contentContainer = (LinearLayout) bindings[1];
        contentContainer.setTag(null);

        setRootTag(view);
        // Marks the binding dirty at once, so hasPendingBindings is true until the first
        // executeBindings.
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
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
