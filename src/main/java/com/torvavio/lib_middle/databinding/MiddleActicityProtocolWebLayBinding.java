/*
 * Exposes the protocol web layout's container, divider and web view as final fields, and provides
 * static factories to inflate that layout or bind an existing view to it. Each non-deprecated
 * factory supplies DataBindingUtil's default component and forwards to a deprecated overload. That
 * overload passes the layout id to ViewDataBinding so the matching concrete binding is created.
 */
package com.torvavio.lib_middle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class MiddleActicityProtocolWebLayBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout containerLayout;
    @NonNull
    public final android.view.View dividerView;
    @NonNull
    public final android.webkit.WebView protocolWebView;

    /**
     * A subclass supplies the three views in this order; they are stored once and never
     * reassigned.
     */
    public MiddleActicityProtocolWebLayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout containerLayout
        , android.view.View dividerView
        , android.webkit.WebView protocolWebView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.dividerView = dividerView;
        this.protocolWebView = protocolWebView;
    }
    /**
     * With attachToRoot true the inflated layout is added to root; otherwise root, if not null,
     * only supplies layout parameters.
     */
    @NonNull
    public static com.torvavio.lib_middle.databinding.MiddleActicityProtocolWebLayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.torvavio.lib_middle.databinding.MiddleActicityProtocolWebLayBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Uses the default component to bind a view that already holds this layout.
     */
    @NonNull
    public static com.torvavio.lib_middle.databinding.MiddleActicityProtocolWebLayBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static com.torvavio.lib_middle.databinding.MiddleActicityProtocolWebLayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Forwards the layout id together with all caller arguments unchanged.
        return ViewDataBinding.<MiddleActicityProtocolWebLayBinding>inflateInternal(inflater, com.torvavio.lib_middle.ResourceIds.MiddleResLayouts.protocolWebLayout, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static com.torvavio.lib_middle.databinding.MiddleActicityProtocolWebLayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MiddleActicityProtocolWebLayBinding>inflateInternal(inflater, com.torvavio.lib_middle.ResourceIds.MiddleResLayouts.protocolWebLayout, null, false, component);
    }
    /**
     * The cast assumes the binding found or created for view is of this type, so view must come
     * from the protocol layout.
     */
    @Deprecated
    @NonNull
    public static com.torvavio.lib_middle.databinding.MiddleActicityProtocolWebLayBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (MiddleActicityProtocolWebLayBinding)bind(component, view, com.torvavio.lib_middle.ResourceIds.MiddleResLayouts.protocolWebLayout);
    }
}
