/*
 * Declares a layout binding whose only typed view is a WebView, plus static factories that inflate
 * the layout or wrap an already inflated view. The overloads without a component argument add
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones. Those pass layout id
 * MinecenterResourceIdsMain.z8 to ViewDataBinding.inflateInternal or ViewDataBinding.bind and cast
 * the result to this type.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public abstract class UserActGroupBuyLayBinding extends ViewDataBinding {
    @NonNull
    public final WebView webView;

    public UserActGroupBuyLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
            WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }

    @NonNull
    public static UserActGroupBuyLayBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent: a null root and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserActGroupBuyLayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach choice and adds the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UserActGroupBuyLayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on inflateInternal returning the binding for layout z8.
        return (UserActGroupBuyLayBinding)ViewDataBinding.inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.z8, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static UserActGroupBuyLayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (UserActGroupBuyLayBinding)ViewDataBinding.inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.z8, null, false, component);
    }

    public static UserActGroupBuyLayBinding bind(@NonNull View view) {
        // Wraps an existing view from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserActGroupBuyLayBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on ViewDataBinding.bind returning the binding for layout z8.
        return (UserActGroupBuyLayBinding)ViewDataBinding.bind(component, view, MineCenterResources.MinecenterResourceIdsMain.z8);
    }
}
