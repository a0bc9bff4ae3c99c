/*
 * Declares typed references to the views of the personality tags layout and the static factories
 * that inflate userActPersonalityTagsLay or wrap a view inflated from it. Overloads without a
 * component forward DataBindingUtil's default component to the deprecated ones.
 * UserActPersonalityTagsLayBindingImpl locates the views and passes them to the constructor, which
 * keeps them in public final fields.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.module_minecenter.MineCenterResources;

public abstract class UserActPersonalityTagsLayBinding extends ViewDataBinding {
    public final View idHeaderDivider;
    public final LinearLayout idTagsLayout;
    /**
     * In the Impl this view has no id entry and comes from slot 1 instead.
     */
    public final LinearLayout contentLayout;
    /**
     * Two RecyclerView fields; only their position in the constructor tells them apart.
     */
    public final RecyclerView idTagsList;
    public final RecyclerView idSelectedTagsList;
    public final TextView idTitleText;
    public final TextView idSubtitleText;
    public final TextView idHintText;
    public final TextView idConfirmText;
    public final TextView idCancelText;
    public final TextView idLimitText;

    /**
     * Stores the views in parameter order. Six TextView parameters in a row mean an argument
     * swapped in the Impl would compile and bind the wrong view.
     */
    public UserActPersonalityTagsLayBinding(Object _bindingComponent, View _root, int _localFieldCount, View idHeaderDivider, LinearLayout idTagsLayout, LinearLayout contentLayout, RecyclerView idTagsList, RecyclerView idSelectedTagsList, TextView idTitleText, TextView idSubtitleText, TextView idHintText, TextView idConfirmText, TextView idCancelText, TextView idLimitText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idHeaderDivider = idHeaderDivider;
        this.idTagsLayout = idTagsLayout;
        this.contentLayout = contentLayout;
        this.idTagsList = idTagsList;
        this.idSelectedTagsList = idSelectedTagsList;
        this.idTitleText = idTitleText;
        this.idSubtitleText = idSubtitleText;
        this.idHintText = idHintText;
        this.idConfirmText = idConfirmText;
        this.idCancelText = idCancelText;
        this.idLimitText = idLimitText;
    }

    /**
     * Null parent and false via the component overload, so the inflated root is not attached.
     */
    public static UserActPersonalityTagsLayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserActPersonalityTagsLayBinding inflate(LayoutInflater inflater,
            Object component) {
        return (UserActPersonalityTagsLayBinding) ViewDataBinding.inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.userActPersonalityTagsLay,
                null, false, component);
    }

    /**
     * Same chain with the caller's parent and attach flag; with attachToRoot false the parent only
     * supplies layout parameters.
     */
    public static UserActPersonalityTagsLayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserActPersonalityTagsLayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        return (UserActPersonalityTagsLayBinding) ViewDataBinding.inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.userActPersonalityTagsLay, root, attachToRoot, component);
    }

    /**
     * Wraps an already inflated view; the cast throws ClassCastException if the binding found for
     * it is of another type.
     */
    public static UserActPersonalityTagsLayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserActPersonalityTagsLayBinding bind(View view, Object component) {
        return (UserActPersonalityTagsLayBinding) bind(component, view, MineCenterResources.MinecenterResourceIdsMain.userActPersonalityTagsLay);
    }
}
