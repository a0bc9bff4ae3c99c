/*
 * Declares typed references to the icon and description views of the userActRatesExplainLay
 * layout, plus static factories that inflate that layout or wrap a view inflated from it. The
 * overloads without a component pass DataBindingUtil's default component to the deprecated ones.
 * Those delegate to ViewDataBinding and cast the result to this type.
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

public abstract class UserActRatesExplainLayBinding extends ViewDataBinding {
    public final ImageView idIconImage;
    public final TextView idDescriptionText;

    /**
     * Passes the component, root and observed-field count to ViewDataBinding, then stores the two
     * views.
     */
    public UserActRatesExplainLayBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView idIconImage, TextView idDescriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idIconImage = idIconImage;
        this.idDescriptionText = idDescriptionText;
    }

    /**
     * Null parent and false through the component overload, so the inflated root stays unattached.
     */
    public static UserActRatesExplainLayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserActRatesExplainLayBinding inflate(LayoutInflater inflater,
            Object component) {
        return (UserActRatesExplainLayBinding) ViewDataBinding.inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.userActRatesExplainLay,
                null, false, component);
    }

    /**
     * Same chain with the caller's parent and attach flag; with attachToRoot false the parent only
     * supplies layout parameters.
     */
    public static UserActRatesExplainLayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserActRatesExplainLayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        return (UserActRatesExplainLayBinding) ViewDataBinding.inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.userActRatesExplainLay, root, attachToRoot, component);
    }

    /**
     * Wraps an already inflated view; the cast throws ClassCastException if the binding found for
     * it has another type.
     */
    public static UserActRatesExplainLayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserActRatesExplainLayBinding bind(View view, Object component) {
        return (UserActRatesExplainLayBinding) bind(component, view, MineCenterResources.MinecenterResourceIdsMain.userActRatesExplainLay);
    }

}
