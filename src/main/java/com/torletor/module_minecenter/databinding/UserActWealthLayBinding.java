/*
 * Holds final references to the seven views of the layout named by
 * MinecenterResourceIdsMain.layoutWealth, among them a TabLayout, a NoScrollViewPager and a
 * SafeAreaLinearLayout. Each non-deprecated inflate or bind overload adds the default component
 * and forwards to a deprecated overload. Those deprecated overloads call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with layoutWealth.
 * UserActWealthLayBindingImpl supplies the views to the constructor.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.torletor.lib_common.commonui.widget.NoScrollViewPager;
import com.torletor.lib_common.commonui.widget.safearea.SafeAreaLinearLayout;
import com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain;

public abstract class UserActWealthLayBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameHeader;
    @NonNull
    public final ImageView imageBack;
    /**
     * SafeAreaLinearLayout and NoScrollViewPager are lib_common widget types; this class only
     * stores references to them.
     */
    @NonNull
    public final SafeAreaLinearLayout layoutSafeArea;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView textSubtitle;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final NoScrollViewPager viewPagerTabs;

    /**
     * Parameter order, frameHeader first and viewPagerTabs last, differs from field order and must
     * match the argument order in UserActWealthLayBindingImpl; that subclass passes 0 as
     * _localFieldCount.
     */
    public UserActWealthLayBinding(Object _bindingComponent, View _root,
                                      int _localFieldCount, FrameLayout frameHeader,
                                      ImageView imageBack, TextView textTitle,
                                      SafeAreaLinearLayout layoutSafeArea, TabLayout tabLayout,
                                      TextView textSubtitle, NoScrollViewPager viewPagerTabs) {
        super(_bindingComponent, _root, _localFieldCount);
        // Two TextView parameters, textTitle and textSubtitle, are easy to swap without a compile
        // error.
        this.frameHeader = frameHeader;
        this.imageBack = imageBack;
        this.textTitle = textTitle;
        this.layoutSafeArea = layoutSafeArea;
        this.tabLayout = tabLayout;
        this.textSubtitle = textSubtitle;
        this.viewPagerTabs = viewPagerTabs;
    }

    /**
     * Inflates detached, with no parent and attachToRoot false, through the two-argument overload.
     */
    @NonNull
    public static UserActWealthLayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A non-null root provides layout params; with attachToRoot true, the inflated view is also
     * added to it.
     */
    @NonNull
    public static UserActWealthLayBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated, though the three-argument overload depends on it.
     */
    @NonNull
    @Deprecated
    public static UserActWealthLayBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<UserActWealthLayBinding>inflateInternal(inflater, MinecenterResourceIdsMain.layoutWealth, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static UserActWealthLayBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object component) {
        return ViewDataBinding.<UserActWealthLayBinding>inflateInternal(inflater, MinecenterResourceIdsMain.layoutWealth, null, false, component);
    }

    /**
     * Attaches to a view inflated from layoutWealth using the default component.
     */
    public static UserActWealthLayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserActWealthLayBinding bind(@NonNull View view,
                                               @Nullable Object component) {
        // The cast throws ClassCastException if the view's binding is of another class.
        return (UserActWealthLayBinding)bind(component, view, MinecenterResourceIdsMain.layoutWealth);
    }
}
