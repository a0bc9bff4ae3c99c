/*
 * Declares the abstract binding type for the layout resource user_item_accost_greet_lay. It holds
 * five final view references, two image views and three text views, assigned once by the
 * constructor. The public inflate and bind methods pass DataBindingUtil's default component to the
 * deprecated variants, which call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * this layout id and cast the result to this type.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public abstract class UserItemAccostGreetLayBinding extends ViewDataBinding {

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView actionText;

    /**
     * Parameters are positional, and the three TextView parameters share one type. This means
     * titleText, contentText and actionText can only be kept apart by the order in which the
     * caller passes them.
     */
    public UserItemAccostGreetLayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView leftIcon, ImageView rightIcon, TextView titleText, TextView contentText, TextView
        actionText) {
            super(_bindingComponent, _root, _localFieldCount);
            this.leftIcon = leftIcon;
            this.rightIcon = rightIcon;
            this.titleText = titleText;
            this.contentText = contentText;
            this.actionText = actionText;
        }

    /**
     * If root is non-null it supplies layout params, and the inflated view is added to it only
     * when attachToRoot is true.
     */
    @NonNull
    @Deprecated
    public static UserItemAccostGreetLayBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater,
                                                                     @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<UserItemAccostGreetLayBinding>inflateInternal(inflater,
        MineCenterResources.layout.user_item_accost_greet_lay, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static UserItemAccostGreetLayBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                            @Nullable Object component) {
        // Inflates without a parent, so the returned root has no parent layout params yet.
        return ViewDataBinding.<UserItemAccostGreetLayBinding>inflateInternal(inflater,
        MineCenterResources.layout.user_item_accost_greet_lay, null, false, component);
    }

    @NonNull
    @Deprecated
    public static UserItemAccostGreetLayBinding bindWithComponent(@NonNull View view,
                                                         @Nullable Object component) {
        // The view must be the root of an inflated user_item_accost_greet_lay, otherwise the cast
        // cannot hold.
        return (UserItemAccostGreetLayBinding) ViewDataBinding.bind(component, view, MineCenterResources.layout.user_item_accost_greet_lay);
    }

    @NonNull
    public static UserItemAccostGreetLayBinding inflate(@NonNull LayoutInflater inflater) {
        // The default component may be null unless the app has set one through DataBindingUtil.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserItemAccostGreetLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean
            attachToRoot) {
        // This forwards to the deprecated variant with the default component looked up at the
        // moment of the call.
        return inflateWithParentAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserItemAccostGreetLayBinding bind(@NonNull View view) {
        // This is for wrapping a view that was inflated elsewhere.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }
}
