/*
 * Binding type for a layout that exposes no child views, only the root held by ViewDataBinding.
 * Static factories inflate the layout or bind a view already inflated from it; the overloads
 * without a component fill in the default component and forward to the ones that take one.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public abstract class UserActAccInfoLayBinding extends ViewDataBinding {
    /**
     * Takes no view arguments; UserActAccInfoLayBindingImpl passes a local field count of 0.
     */
    public UserActAccInfoLayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static UserActAccInfoLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup
            root, boolean attachToRoot) {
        // Delegates with DataBindingUtil.getDefaultComponent(), which is null unless the app has
        // set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UserActAccInfoLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup
            root, boolean attachToRoot, @Nullable Object component) {
        // Inflates this layout's id under the given parent; with attachToRoot false, the parent
        // only supplies layout parameters.
        return ViewDataBinding.<UserActAccInfoLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_acc_info_lay, root, attachToRoot, component);
    }

    @NonNull
    public static UserActAccInfoLayBinding inflate(@NonNull LayoutInflater inflater) {
        // This variant has no parent and uses the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UserActAccInfoLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false: the returned root is detached and has no container layout
        // parameters.
        return ViewDataBinding.<UserActAccInfoLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_acc_info_lay, null, false, component);
    }

    public static UserActAccInfoLayBinding bind(@NonNull View view) {
        // Binds an already inflated view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserActAccInfoLayBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the general ViewDataBinding returned by the base helper to this type.
        return (UserActAccInfoLayBinding)bind(component, view, MineCenterResources.MinecenterResourceIdsMain.user_act_acc_info_lay);
    }
}
