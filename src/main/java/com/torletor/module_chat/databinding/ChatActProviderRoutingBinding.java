/*
 * Typed view holder for the chat_act_provider_routing layout: it keeps final references to five of
 * its views and a bindable ViewModel slot. The inflate overloads without a component take
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which call
 * ViewDataBinding.inflateInternal with this layout id. bind follows the same route through the
 * inherited three-argument bind. Each view is set once in the constructor and never reassigned.
 */
package com.torletor.module_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import com.torletor.module_chat.ChatResources;

public abstract class ChatActProviderRoutingBinding extends ViewDataBinding {
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final LinearLayout routingContainer;
    @NonNull
    public final TextView messageText;
    /**
     * Set only by subclasses; it stays null until then.
     */
    @Bindable
    public ViewModel viewModel;

    /**
     * The views arrive in this parameter order, confirm button first, and the subclass must match
     * it.
     */
    public ChatActProviderRoutingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button confirmButton, ImageButton closeButton, ProgressBar loadingBar,
            LinearLayout routingContainer, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.closeButton = closeButton;
        this.loadingBar = loadingBar;
        this.routingContainer = routingContainer;
        this.messageText = messageText;
    }

    @Deprecated
    @NonNull
    public static ChatActProviderRoutingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the root view comes back unattached.
        return ViewDataBinding.inflateInternal(inflater, ChatResources.ResourceIdsBlockOne.chat_act_provider_routing,
                null, false, component);
    }

    @Deprecated
    @NonNull
    public static ChatActProviderRoutingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, ChatResources.ResourceIdsBlockOne.chat_act_provider_routing,
                root, attachToRoot, component);
    }

    @NonNull
    public static ChatActProviderRoutingBinding inflate(@NonNull LayoutInflater inflater) {
        // The default component may be null; it is passed on as is.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatActProviderRoutingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ChatActProviderRoutingBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatActProviderRoutingBinding bind(@NonNull View view, @Nullable Object component) {
        // The component comes first in the inherited bind, and the returned binding is cast to
        // this type.
        return (ChatActProviderRoutingBinding) bind(component, view,
                ChatResources.ResourceIdsBlockOne.chat_act_provider_routing);
    }

    public abstract void setViewModel(@Nullable ViewModel viewModel);

    @Nullable
    public ViewModel getViewModel() {
        return viewModel;
    }
}
