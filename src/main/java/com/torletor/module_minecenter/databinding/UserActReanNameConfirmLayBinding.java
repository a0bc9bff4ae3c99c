/*
 * Declares a binding for a confirmation layout with four images and one info text, and the static
 * entry points that inflate or bind it. Each entry point reaches ViewDataBinding.inflateInternal
 * or bind with the layout id user_act_rean_name_confirm_lay. The overloads without a component
 * argument fill in DataBindingUtil.getDefaultComponent(). The subclass passes the five views to
 * the constructor, which stores them after the base class call.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public abstract class UserActReanNameConfirmLayBinding extends ViewDataBinding {
    public final ImageView iconImage;
    public final ImageView cardImage;
    public final ImageView avatarImage;
    public final ImageView tipImage;
    public final TextView infoText;
    /**
     * The views must come in this order, which differs from their slots in the subclass. For
     * example, iconImage is slot 4 and cardImage is slot 1, so any reordering here needs the same
     * change there.
     */
    public UserActReanNameConfirmLayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconImage
        , ImageView cardImage
        , ImageView avatarImage
        , ImageView tipImage
        , TextView infoText
    ) {
        // The base class receives the root and the local field count before any view field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.cardImage = cardImage;
        this.avatarImage = avatarImage;
        this.tipImage = tipImage;
        this.infoText = infoText;
    }
    /**
     * The result is detached, because inflateDetachedView passes a null parent and false.
     */
    public static UserActReanNameConfirmLayBinding inflateView(LayoutInflater inflater) {
        return inflateDetachedView(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToParent true the root joins parent during inflation; with false, parent only
     * supplies layout parameters.
     */
    public static UserActReanNameConfirmLayBinding inflateViewWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        UserActReanNameConfirmLayBinding inflateViewWithComponent = inflateViewWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
        return inflateViewWithComponent;
    }

    /**
     * The component-free inflateViewWithParent delegates here.
     */
    @Deprecated
    public static UserActReanNameConfirmLayBinding inflateViewWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return (UserActReanNameConfirmLayBinding) ViewDataBinding.inflateInternal(inflater, MineCenterResources.layout.user_act_rean_name_confirm_lay, parent, attachToParent, component);
    }

    @Deprecated
    public static UserActReanNameConfirmLayBinding inflateDetachedView(LayoutInflater inflater, Object component) {
        return (UserActReanNameConfirmLayBinding) ViewDataBinding.inflateInternal(inflater, MineCenterResources.layout.user_act_rean_name_confirm_lay, null, false, component);
    }

    /**
     * Binds an existing root of this layout instead of inflating a new one.
     */
    public static UserActReanNameConfirmLayBinding bindView(View view) {
        UserActReanNameConfirmLayBinding bindViewWithComponent = bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());

        return bindViewWithComponent;
    }


    /**
     * Both bindView paths end here, and the result of bind is cast to this type.
     */
    @Deprecated
    public static UserActReanNameConfirmLayBinding bindViewWithComponent(View view, Object component) {
        return (UserActReanNameConfirmLayBinding) bind(component, view, MineCenterResources.layout.user_act_rean_name_confirm_lay);
    }


}
