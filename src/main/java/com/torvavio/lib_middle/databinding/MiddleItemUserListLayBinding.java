/*
 * Typed handle on the inflated middle_item_user_list_lay layout, exposing no view but the root.
 * Callers get one from inflate or from bind. Each passes this layout's id and DataBindingUtil's
 * default component, and ViewDataBinding returns the concrete binding for that id.
 */
package com.torvavio.lib_middle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of middle_item_user_list_lay: the views it binds, in slot order after the root.
 */
public abstract class MiddleItemUserListLayBinding extends androidx.databinding.ViewDataBinding {


    public MiddleItemUserListLayBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        // Hands the component, root and number of observed local fields straight to
        // ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static MiddleItemUserListLayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<MiddleItemUserListLayBinding>inflateInternal(inflater, com.torvavio.lib_middle.R.layout.middle_item_user_list_lay, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MiddleItemUserListLayBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return ViewDataBinding.<MiddleItemUserListLayBinding>inflateInternal(inflater, com.torvavio.lib_middle.R.layout.middle_item_user_list_lay, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MiddleItemUserListLayBinding bind(@NonNull android.view.View view) {
        // Binds a view already inflated from middle_item_user_list_lay; the cast relies on the
        // view being that layout's root.
        return (MiddleItemUserListLayBinding)bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.torvavio.lib_middle.R.layout.middle_item_user_list_lay);
    }
}
