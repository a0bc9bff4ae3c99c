/*
 * Typed handle on the inflated middle_verification_pop layout, exposing its WebView and its
 * count-down TextView. A binding is made by inflate or bind, which pass the layout id and
 * DataBindingUtil's default component to ViewDataBinding. The concrete binding finds both views in
 * the tree and hands them to the constructor, which stores them in final fields.
 */
package com.torvavio.lib_middle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of middle_verification_pop: the views it binds, in slot order after the root.
 */
public abstract class MiddleVerificationPopBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Child with id webView, fixed for the binding's life.
     */
    @NonNull
    public final android.webkit.WebView webView;
    /**
     * Child with id tv_count_down.
     */
    @NonNull
    public final android.widget.TextView tvCountDown;

    public MiddleVerificationPopBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.webkit.WebView webView
        , android.widget.TextView tvCountDown
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
        this.tvCountDown = tvCountDown;
    }

    @NonNull
    public static MiddleVerificationPopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends layout parameters.
        return ViewDataBinding.<MiddleVerificationPopBinding>inflateInternal(inflater, com.torvavio.lib_middle.R.layout.middle_verification_pop, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MiddleVerificationPopBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return ViewDataBinding.<MiddleVerificationPopBinding>inflateInternal(inflater, com.torvavio.lib_middle.R.layout.middle_verification_pop, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MiddleVerificationPopBinding bind(@NonNull android.view.View view) {
        // The view must be the root of an inflated middle_verification_pop for the cast to hold.
        return (MiddleVerificationPopBinding)bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.torvavio.lib_middle.R.layout.middle_verification_pop);
    }
}
