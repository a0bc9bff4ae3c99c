/*
 * Gives typed access to a layout with three LinearLayouts, a RecyclerView held as photoList and
 * two TextViews. Static factories inflate the layout or bind an existing view of it. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the ones that take it, and
 * those call ViewDataBinding with this layout's id. UserActAccostPhotoLayBindingImpl resolves the
 * views and passes them to the constructor, which assigns each final field once.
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
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.module_minecenter.MineCenterResources;

/**
 * Abstract so that callers see only fields and factories; the subclass does the lookup and the
 * dirty-flag bookkeeping.
 */
public abstract class UserActAccostPhotoLayBinding extends ViewDataBinding {
    /**
     * The fields are final and set once in the constructor.
     */
    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final LinearLayout secondLayout;

    @NonNull
    public final RecyclerView photoList;

    @NonNull
    public final LinearLayout thirdLayout;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView firstText;

    /**
     * The parameter order is not the slot order. For example, firstLayout is the first view
     * parameter but comes from bindings[6], so the subclass's casts must follow this order.
     */
    public UserActAccostPhotoLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        LinearLayout firstLayout, LinearLayout secondLayout,
                                        RecyclerView photoList, LinearLayout thirdLayout,
                                        TextView secondText, TextView firstText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.photoList = photoList;
        this.thirdLayout = thirdLayout;
        this.secondText = secondText;
        this.firstText = firstText;
    }

    @NonNull
    public static UserActAccostPhotoLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                       boolean attachToRoot) {
        // Uses the default component, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UserActAccostPhotoLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                       boolean attachToRoot, @Nullable Object component) {
        // Inflates under root; with attachToRoot false, root only supplies layout parameters.
        return ViewDataBinding.<UserActAccostPhotoLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_accost_photo_lay, root, attachToRoot, component);
    }

    @NonNull
    public static UserActAccostPhotoLayBinding inflate(@NonNull LayoutInflater inflater) {
        // This variant has no parent and uses the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UserActAccostPhotoLayBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        // Null parent and false: the caller gets a detached root without container layout
        // parameters.
        return ViewDataBinding.<UserActAccostPhotoLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_accost_photo_lay, null, false, component);
    }

    public static UserActAccostPhotoLayBinding bind(@NonNull View view) {
        // Binds an already inflated view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserActAccostPhotoLayBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the base helper's general ViewDataBinding result to this type.
        return (UserActAccostPhotoLayBinding)bind(component, view, MineCenterResources.MinecenterResourceIdsMain.user_act_accost_photo_lay);
    }
}
