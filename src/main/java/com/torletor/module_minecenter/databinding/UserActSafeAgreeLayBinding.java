/*
 * Holds the four LinearLayout references of the user_act_safe_agree_lay layout and supplies static
 * bind and inflate factories for it. The short factories pass DataBindingUtil's default component
 * to the deprecated overloads. Those hand the layout id to ViewDataBinding and cast the returned
 * binding to this type.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public abstract class UserActSafeAgreeLayBinding extends ViewDataBinding {
    public final LinearLayout footerLayout;
    public final LinearLayout headerLayout;
    public final LinearLayout lowerItemLayout;
    public final LinearLayout upperItemLayout;

    /**
     * All four parameters are LinearLayouts, so the compiler cannot catch a swapped pair. The
     * subclass passes them in footer, header, lower, upper order.
     */
    public UserActSafeAgreeLayBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout footerLayout, LinearLayout headerLayout, LinearLayout lowerItemLayout, LinearLayout upperItemLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.lowerItemLayout = lowerItemLayout;
        this.upperItemLayout = upperItemLayout;
    }

    /**
     * Wraps an already inflated root of this layout, using the default component.
     */
    public static UserActSafeAgreeLayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast relies on the library mapping user_act_safe_agree_lay to a subclass of this type.
     */
    @Deprecated
    public static UserActSafeAgreeLayBinding bind(View view, Object component) {
        return (UserActSafeAgreeLayBinding) ViewDataBinding.bind(component, view, MineCenterResources.MinecenterResourceIdsMain.user_act_safe_agree_lay);
    }

    public static UserActSafeAgreeLayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, root only lends its layout params, and the caller adds the view
     * later.
     */
    public static UserActSafeAgreeLayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserActSafeAgreeLayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (UserActSafeAgreeLayBinding) ViewDataBinding.inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_safe_agree_lay, root, attachToRoot, component);
    }

    /**
     * Passes a null parent and false, so the inflated root comes back unattached.
     */
    @Deprecated
    public static UserActSafeAgreeLayBinding inflate(LayoutInflater inflater, Object component) {
        return (UserActSafeAgreeLayBinding) ViewDataBinding.inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_safe_agree_lay, null, false, component);
    }
}
