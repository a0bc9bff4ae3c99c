/*
 * Declares a binding for a layout holding a top view and a WebView, along with static entry points
 * to inflate it or bind an existing view. Each entry point reaches ViewDataBinding.inflateInternal
 * or bind with the layout id user_act_real_person_faceid_web_lay. The overloads without a
 * component argument use DataBindingUtil.getDefaultComponent(). A concrete subclass passes both
 * views, and the constructor stores them.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public abstract class UserActRealPersonFaceidWebLayBinding extends ViewDataBinding {
    public final View topView;
    public final WebView webView;
    /**
     * The order topView then webView must match the subclass, which passes slots 1 and 2 in that
     * order.
     */
    public UserActRealPersonFaceidWebLayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View topView
        , WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topView = topView;
        this.webView = webView;
    }
    /**
     * Returns a root with no parent, because inflateDetachedView passes a null parent and false.
     */
    public static UserActRealPersonFaceidWebLayBinding inflateView(LayoutInflater inflater) {
        return inflateDetachedView(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToParent true the root is added to parent while inflating.
     */
    public static UserActRealPersonFaceidWebLayBinding inflateViewWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        UserActRealPersonFaceidWebLayBinding inflateViewWithComponent = inflateViewWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
        return inflateViewWithComponent;
    }

    /**
     * The component-free inflateViewWithParent delegates here.
     */
    @Deprecated
    public static UserActRealPersonFaceidWebLayBinding inflateViewWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return (UserActRealPersonFaceidWebLayBinding) ViewDataBinding.inflateInternal(inflater, MineCenterResources.layout.user_act_real_person_faceid_web_lay, parent, attachToParent, component);
    }

    @Deprecated
    public static UserActRealPersonFaceidWebLayBinding inflateDetachedView(LayoutInflater inflater, Object component) {
        return (UserActRealPersonFaceidWebLayBinding) ViewDataBinding.inflateInternal(inflater, MineCenterResources.layout.user_act_real_person_faceid_web_lay, null, false, component);
    }

    /**
     * Wraps an already inflated view of this layout without inflating again.
     */
    public static UserActRealPersonFaceidWebLayBinding bindView(View view) {
        UserActRealPersonFaceidWebLayBinding bindViewWithComponent = bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());

        return bindViewWithComponent;
    }


    /**
     * Both bindView paths end here, and the result of bind is cast to this type.
     */
    @Deprecated
    public static UserActRealPersonFaceidWebLayBinding bindViewWithComponent(View view, Object component) {
        return (UserActRealPersonFaceidWebLayBinding) bind(component, view, MineCenterResources.layout.user_act_real_person_faceid_web_lay);
    }


}
