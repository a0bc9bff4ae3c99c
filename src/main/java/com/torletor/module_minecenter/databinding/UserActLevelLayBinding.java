/*
 * Declares typed references to the views of the level page layout and the static factories that
 * produce them. Callers get an instance from an inflate overload, which inflates the
 * userActLevelLay resource, or from bind, which wraps a view that is already inflated. The
 * overloads without a component fill in DataBindingUtil's default component and forward to the
 * deprecated ones. UserActLevelLayBindingImpl passes the views to the constructor, and the public
 * final fields keep them for the life of the binding.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.commonui.widget.NoScrollViewPager;
import com.torletor.lib_common.commonui.widget.safearea.SafeAreaLinearLayout;
import com.torletor.module_minecenter.MineCenterResources;

/**
 * 等级页布局对应的 ViewBinding 基类。
 */
public abstract class UserActLevelLayBinding extends ViewDataBinding {

    /**
     * Every view field is final and is set once in the constructor from the parameter of the same
     * name.
     */
    public final FrameLayout idLevelFrame;

    public final ImageView idIconImage;

    public final ImageView idBadgeImage;

    public final SafeAreaLinearLayout idContentArea;

    public final LinearLayout idRankLayout;

    public final LinearLayout idProgressLayout;

    public final LinearLayout idTabLayout;

    /**
     * 根布局容器
     */
    public final ConstraintLayout rootLayout;

    public final TextView idTitleText;

    public final TextView idSubtitleText;

    public final TextView idDetailText;

    public final NoScrollViewPager idViewPager;

    public final View idDividerLine;

    public final View idFooterView;

    /**
     * Hands the component, root and count of observed local fields to ViewDataBinding before
     * storing the views; the Impl passes 0 for that count. The parameter order here must match the
     * argument order in the Impl, because most neighbouring parameters share a type and a swap
     * would still compile.
     */
    public UserActLevelLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout idLevelFrame, ImageView idIconImage, ImageView idBadgeImage,
            SafeAreaLinearLayout idContentArea, LinearLayout idRankLayout, LinearLayout idProgressLayout,
            LinearLayout idTabLayout, ConstraintLayout rootLayout, TextView idTitleText,
            TextView idSubtitleText, TextView idDetailText, NoScrollViewPager idViewPager, View idDividerLine, View idFooterView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idLevelFrame = idLevelFrame;
        this.idIconImage = idIconImage;
        this.idBadgeImage = idBadgeImage;
        this.idContentArea = idContentArea;
        this.idRankLayout = idRankLayout;
        this.idProgressLayout = idProgressLayout;
        this.idTabLayout = idTabLayout;
        this.rootLayout = rootLayout;
        this.idTitleText = idTitleText;
        this.idSubtitleText = idSubtitleText;
        this.idDetailText = idDetailText;
        this.idViewPager = idViewPager;
        this.idDividerLine = idDividerLine;
        this.idFooterView = idFooterView;
    }

    /**
     * Chains to the component overload with the default component, which passes a null parent and
     * false, so the returned root is attached to nothing.
     */
    public static UserActLevelLayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserActLevelLayBinding inflate(LayoutInflater inflater,
            Object component) {
        return (UserActLevelLayBinding) ViewDataBinding.inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.userActLevelLay,
                null, false, component);
    }

    /**
     * Same chain with the caller's parent and attach flag; with attachToRoot false the parent only
     * supplies layout parameters.
     */
    public static UserActLevelLayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserActLevelLayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        return (UserActLevelLayBinding) ViewDataBinding.inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.userActLevelLay, root, attachToRoot, component);
    }

    /**
     * Wraps a view already inflated from userActLevelLay; the cast throws ClassCastException if
     * the binding returned for it is of another type.
     */
    public static UserActLevelLayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserActLevelLayBinding bind(View view, Object component) {
        return (UserActLevelLayBinding) bind(component, view, MineCenterResources.MinecenterResourceIdsMain.userActLevelLay);
    }
}
