/*
 * Declares typed view fields for one layout, including two SwitchEx widgets, plus static factories
 * that inflate it or wrap an already inflated view. Public overloads supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with layout id
 * MinecenterResourceIdsMain.y8 and cast the result. The constructor just stores views that the
 * concrete subclass has found.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;
import com.torvavio.lib_middle.widge.SwitchEx;

public abstract class UserActGeneralSettingLayBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout firstItem;

    @NonNull
    public final ConstraintLayout secondItem;

    @NonNull
    public final View divider;

    @NonNull
    public final SwitchEx firstSwitch;

    @NonNull
    public final SwitchEx secondSwitch;

    /**
     * Stores the views in parameter order; the subclass must pass firstSwitch and secondSwitch in
     * this order, since both share a type.
     */
    public UserActGeneralSettingLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout firstItem, ConstraintLayout secondItem, View divider,
            SwitchEx firstSwitch, SwitchEx secondSwitch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.divider = divider;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
    }

    @NonNull
    public static UserActGeneralSettingLayBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used: the chain ends in inflateInternal with a null root and attachToRoot
        // false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserActGeneralSettingLayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach choice and supplies the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UserActGeneralSettingLayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The inflated root is attached to root only when attachToRoot is true. The cast relies on
        // inflateInternal returning the binding for layout y8.
        return (UserActGeneralSettingLayBinding)ViewDataBinding.inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.y8, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static UserActGeneralSettingLayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (UserActGeneralSettingLayBinding)ViewDataBinding.inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.y8, null, false, component);
    }

    public static UserActGeneralSettingLayBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of creating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserActGeneralSettingLayBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on ViewDataBinding.bind returning the binding for layout y8.
        return (UserActGeneralSettingLayBinding)ViewDataBinding.bind(component, view, MineCenterResources.MinecenterResourceIdsMain.y8);
    }
}
