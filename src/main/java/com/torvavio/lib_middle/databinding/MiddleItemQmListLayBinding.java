/*
 * Typed handle on the inflated middle_item_qm_list_lay layout; no child view is exposed, only the
 * root. Both inflate forms and bind pass the layout id and DataBindingUtil's default component, so
 * ViewDataBinding can build the matching concrete binding.
 */
package com.torvavio.lib_middle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of middle_item_qm_list_lay: the views it binds, in slot order after the root.
 */
public abstract class MiddleItemQmListLayBinding extends androidx.databinding.ViewDataBinding {


    public MiddleItemQmListLayBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * When attachToRoot is true the inflated view is added to root; when false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static MiddleItemQmListLayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<MiddleItemQmListLayBinding>inflateInternal(inflater, com.torvavio.lib_middle.R.layout.middle_item_qm_list_lay, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * With no parent, the inflated root gets no layout parameters until it is added somewhere.
     */
    @NonNull
    public static MiddleItemQmListLayBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return ViewDataBinding.<MiddleItemQmListLayBinding>inflateInternal(inflater, com.torvavio.lib_middle.R.layout.middle_item_qm_list_lay, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MiddleItemQmListLayBinding bind(@NonNull android.view.View view) {
        return (MiddleItemQmListLayBinding)bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.torvavio.lib_middle.R.layout.middle_item_qm_list_lay);
    }
}
