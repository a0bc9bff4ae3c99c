/*
 * Declares typed view fields for one layout, plus static factories that inflate it or wrap an
 * already inflated view. Overloads without a component argument add
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones. Those pass layout id
 * MinecenterResourceIdsMain.x8 to ViewDataBinding.inflateInternal or ViewDataBinding.bind and cast
 * the result to this type. The constructor only stores the views it receives, which the concrete
 * subclass locates.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public abstract class UserActFriendVoiceLayBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView actionView;

    /**
     * Stores the views in parameter order; for example, divider may be any View, not only a
     * TextView.
     */
    public UserActFriendVoiceLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, EditText inputField, View divider,
            TextView titleView, TextView subtitleView, TextView actionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.inputField = inputField;
        this.divider = divider;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
    }

    @NonNull
    public static UserActFriendVoiceLayBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, reaching inflateInternal with a null root and attachToRoot
        // false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserActFriendVoiceLayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach choice and supplies only the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UserActFriendVoiceLayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The inflated root joins root only when attachToRoot is true. The cast relies on
        // inflateInternal returning the binding for layout x8.
        return (UserActFriendVoiceLayBinding)ViewDataBinding.inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.x8, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static UserActFriendVoiceLayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (UserActFriendVoiceLayBinding)ViewDataBinding.inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.x8, null, false, component);
    }

    public static UserActFriendVoiceLayBinding bind(@NonNull View view) {
        // Wraps an existing view from this layout rather than inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserActFriendVoiceLayBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on ViewDataBinding.bind producing the binding for layout x8.
        return (UserActFriendVoiceLayBinding)ViewDataBinding.bind(component, view, MineCenterResources.MinecenterResourceIdsMain.x8);
    }
}
