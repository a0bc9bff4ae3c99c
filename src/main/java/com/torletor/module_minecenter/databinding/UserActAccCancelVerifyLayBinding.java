/*
 * Holds typed references to the views of one layout resource: a FrameLayout, a LinearLayout, a
 * MsgCodeBoxView, a NestedScrollView and seven TextViews. Static factories either inflate that
 * resource or bind a view already inflated from it. Each overload without a component argument
 * fills in DataBindingUtil.getDefaultComponent() and forwards to the overload that takes one,
 * which passes this layout's id to the ViewDataBinding helpers.
 * UserActAccCancelVerifyLayBindingImpl looks up the views and passes them to the constructor, so
 * every field is set once and not reassigned.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;
import com.torvavio.lib_middle.widge.MsgCodeBoxView;

/**
 * Abstract so that callers see only the view fields and factories; the lookup and the rebind logic
 * live in UserActAccCancelVerifyLayBindingImpl.
 */
public abstract class UserActAccCancelVerifyLayBinding extends ViewDataBinding {
    /**
     * The view fields are final and filled only by the constructor, from slots of the subclass's
     * lookup array.
     */
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final MsgCodeBoxView msgCodeBox;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView seventhText;

    @NonNull
    public final TextView sixthText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final TextView fifthText;

    @NonNull
    public final TextView firstText;

    /**
     * _localFieldCount sizes ViewDataBinding's table of observed fields, and the subclass passes
     * 0. The view parameters come in a different order from the lookup indices, so each cast in
     * the subclass must match its position here.
     */
    public UserActAccCancelVerifyLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            FrameLayout frameLayout, LinearLayout linearLayout,
                                            MsgCodeBoxView msgCodeBox, NestedScrollView scrollView,
                                            TextView secondText, TextView seventhText, TextView sixthText,
                                            TextView thirdText, TextView fourthText, TextView fifthText,
                                            TextView firstText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.linearLayout = linearLayout;
        this.msgCodeBox = msgCodeBox;
        this.scrollView = scrollView;
        this.secondText = secondText;
        this.seventhText = seventhText;
        this.sixthText = sixthText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.firstText = firstText;
    }

    @NonNull
    public static UserActAccCancelVerifyLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup
            root, boolean attachToRoot) {
        // The default component stays null unless the app has set one through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UserActAccCancelVerifyLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup
            root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout under the given parent and returns the binding for
        // its root. With attachToRoot false, the parent only supplies layout parameters and the
        // view is not added to it.
        return ViewDataBinding.<UserActAccCancelVerifyLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_acc_cancel_verify_lay, root, attachToRoot, component);
    }

    @NonNull
    public static UserActAccCancelVerifyLayBinding inflate(@NonNull LayoutInflater inflater) {
        // This variant has no parent and delegates with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UserActAccCancelVerifyLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the root is not attached and gets no layout
        // parameters from a container; the caller must add it to a view tree.
        return ViewDataBinding.<UserActAccCancelVerifyLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_acc_cancel_verify_lay, null, false, component);
    }

    public static UserActAccCancelVerifyLayBinding bind(@NonNull View view) {
        // Binds with the default component and does not inflate anything.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserActAccCancelVerifyLayBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds views already inflated from this layout. The cast is needed because the base
        // helper returns a general ViewDataBinding.
        return (UserActAccCancelVerifyLayBinding)bind(component, view, MineCenterResources.MinecenterResourceIdsMain.user_act_acc_cancel_verify_lay);
    }
}
