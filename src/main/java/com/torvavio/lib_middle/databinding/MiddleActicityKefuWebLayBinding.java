/*
 * Holds typed references to the seven views of the kefu web layout and offers static entry points
 * that either inflate that layout or attach to an already-inflated view. Each public inflate and
 * bind overload passes the default binding component to the matching deprecated overload. That
 * overload hands the layout id to ViewDataBinding's inflateInternal or bind, and the concrete
 * subclass's constructor then fills these final fields in order.
 */
package com.torvavio.lib_middle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class MiddleActicityKefuWebLayBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.webkit.WebView webView;
    @NonNull
    public final android.view.View contentView;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout layoutNetwork;
    @NonNull
    public final android.widget.ProgressBar networkProgressBar;
    @NonNull
    public final android.widget.Button networkButton;
    @NonNull
    public final android.widget.TextView networkText;

    /**
     * Arguments arrive in declaration order, not slot order, so a subclass must pass each cast
     * view in exactly this sequence. The local field count goes straight to the base class.
     */
    public MiddleActicityKefuWebLayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.webkit.WebView webView
        , android.view.View contentView
        , android.widget.LinearLayout rootLayout
        , android.widget.LinearLayout layoutNetwork
        , android.widget.ProgressBar networkProgressBar
        , android.widget.Button networkButton
        , android.widget.TextView networkText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
        this.contentView = contentView;
        this.rootLayout = rootLayout;
        this.layoutNetwork = layoutNetwork;
        this.networkProgressBar = networkProgressBar;
        this.networkButton = networkButton;
        this.networkText = networkText;
    }
    /**
     * Adds the inflated layout to root only when attachToRoot is true; root may be null, in which
     * case no parent layout parameters apply.
     */
    @NonNull
    public static com.torvavio.lib_middle.databinding.MiddleActicityKefuWebLayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.torvavio.lib_middle.databinding.MiddleActicityKefuWebLayBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Finds or creates the binding for a view that was inflated from this layout, using the
     * default component.
     */
    @NonNull
    public static com.torvavio.lib_middle.databinding.MiddleActicityKefuWebLayBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static com.torvavio.lib_middle.databinding.MiddleActicityKefuWebLayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MiddleActicityKefuWebLayBinding>inflateInternal(inflater, com.torvavio.lib_middle.ResourceIds.MiddleResLayouts.kefuWebLayout, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static com.torvavio.lib_middle.databinding.MiddleActicityKefuWebLayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root is detached and the caller must add
        // it to a hierarchy itself.
        return ViewDataBinding.<MiddleActicityKefuWebLayBinding>inflateInternal(inflater, com.torvavio.lib_middle.ResourceIds.MiddleResLayouts.kefuWebLayout, null, false, component);
    }
    @Deprecated
    @NonNull
    public static com.torvavio.lib_middle.databinding.MiddleActicityKefuWebLayBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (MiddleActicityKefuWebLayBinding)bind(component, view, com.torvavio.lib_middle.ResourceIds.MiddleResLayouts.kefuWebLayout);
    }
}
