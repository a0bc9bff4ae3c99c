/*
 * Gives typed access to a layout with four LinearLayouts and three TextViews, plus static
 * factories that inflate the layout or bind a view already inflated from it. The overloads without
 * a component use DataBindingUtil.getDefaultComponent() and forward to the component variants.
 * Those variants give this layout's id to ViewDataBinding's inflateInternal or bind helper. The
 * constructor takes the views in the order of its parameters and assigns each final field once.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

/**
 * Abstract; a concrete subclass must look up the views and call the constructor.
 */
public abstract class UserActAccostSettingLayBinding extends ViewDataBinding {
    /**
     * The fields are final and set only by the constructor.
     */
    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final LinearLayout secondLayout;

    @NonNull
    public final LinearLayout thirdLayout;

    @NonNull
    public final LinearLayout fourthLayout;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView firstText;

    /**
     * _localFieldCount sizes ViewDataBinding's table of observed fields. The seven views must be
     * passed in exactly this order, which puts the layouts first and then secondText, thirdText
     * and firstText.
     */
    public UserActAccostSettingLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          LinearLayout firstLayout, LinearLayout secondLayout,
                                          LinearLayout thirdLayout, LinearLayout fourthLayout,
                                          TextView secondText, TextView thirdText, TextView firstText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.firstText = firstText;
    }

    @NonNull
    public static UserActAccostSettingLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                         boolean attachToRoot) {
        // The default component is null unless the app has set one through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UserActAccostSettingLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                         boolean attachToRoot, @Nullable Object component) {
        // Inflates under root; with attachToRoot false, root only supplies layout parameters and
        // the view is not added.
        return ViewDataBinding.<UserActAccostSettingLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_accost_setting_lay, root, attachToRoot, component);
    }

    @NonNull
    public static UserActAccostSettingLayBinding inflate(@NonNull LayoutInflater inflater) {
        // This variant has no parent and uses the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UserActAccostSettingLayBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
        // Null parent and false: the returned root is detached, with no container layout
        // parameters.
        return ViewDataBinding.<UserActAccostSettingLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_accost_setting_lay, null, false, component);
    }

    public static UserActAccostSettingLayBinding bind(@NonNull View view) {
        // Binds an already inflated view with the default component instead of inflating.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserActAccostSettingLayBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the general ViewDataBinding returned by the base helper to this type.
        return (UserActAccostSettingLayBinding)bind(component, view, MineCenterResources.MinecenterResourceIdsMain.user_act_accost_setting_lay);
    }
}
