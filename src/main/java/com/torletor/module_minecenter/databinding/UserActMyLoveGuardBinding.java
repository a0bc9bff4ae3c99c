/*
 * Declares typed references to the views of the userActMyLoveGuard layout and the static inflate
 * and bind factories for it. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated ones, which delegate to ViewDataBinding and cast the result.
 * UserActMyLoveGuardBindingImpl supplies the views to the constructor, which stores them in public
 * final fields.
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

public abstract class UserActMyLoveGuardBinding extends ViewDataBinding {
    /**
     * Fields declared together in one statement are still each final and assigned once in the
     * constructor.
     */
    public final LinearLayout idTopLayout, idBodyLayout, idFooterLayout;
    public final RecyclerView idGuardList;
    public final TextView idNameText, idLevelText, idTimeText, idCountText, idTipText;
    public final View idDividerTop, idDividerBottom;

    /**
     * Stores the views in parameter order. Five parameters are TextView and three are
     * LinearLayout, so the Impl must keep its argument order in step or views are silently
     * swapped.
     */
    public UserActMyLoveGuardBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout idTopLayout, LinearLayout idBodyLayout, LinearLayout idFooterLayout, RecyclerView idGuardList, TextView idNameText, TextView idLevelText, TextView idTimeText, TextView idCountText, TextView idTipText, View idDividerTop, View idDividerBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idTopLayout = idTopLayout;
        this.idBodyLayout = idBodyLayout;
        this.idFooterLayout = idFooterLayout;
        this.idGuardList = idGuardList;
        this.idNameText = idNameText;
        this.idLevelText = idLevelText;
        this.idTimeText = idTimeText;
        this.idCountText = idCountText;
        this.idTipText = idTipText;
        this.idDividerTop = idDividerTop;
        this.idDividerBottom = idDividerBottom;
    }

    /**
     * Null parent and false through the component overload, so the inflated root is left
     * unattached.
     */
    public static UserActMyLoveGuardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserActMyLoveGuardBinding inflate(LayoutInflater inflater,
            Object component) {
        return (UserActMyLoveGuardBinding) ViewDataBinding.inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.userActMyLoveGuard,
                null, false, component);
    }

    /**
     * Same chain with the caller's parent and attach flag; with attachToRoot false the parent only
     * supplies layout parameters.
     */
    public static UserActMyLoveGuardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserActMyLoveGuardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        return (UserActMyLoveGuardBinding) ViewDataBinding.inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.userActMyLoveGuard, root, attachToRoot, component);
    }

    /**
     * Wraps an existing view; the cast throws ClassCastException if the binding found for it has
     * another type.
     */
    public static UserActMyLoveGuardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserActMyLoveGuardBinding bind(View view, Object component) {
        return (UserActMyLoveGuardBinding) bind(component, view, MineCenterResources.MinecenterResourceIdsMain.userActMyLoveGuard);
    }

}
