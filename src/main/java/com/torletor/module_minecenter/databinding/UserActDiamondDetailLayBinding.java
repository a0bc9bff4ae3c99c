/*
 * Declares typed view fields for one layout, plus static factories that either inflate that layout
 * or wrap a view already inflated from it. Each public overload without a component argument
 * supplies DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload. That
 * overload calls ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id
 * MinecenterResourceIdsMain.v8 and casts the result to this type. The constructor only stores
 * views it is given; finding them in the view tree is left to the concrete subclass.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torletor.module_minecenter.MineCenterResources;

public abstract class UserActDiamondDetailLayBinding extends ViewDataBinding {
    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final LinearLayout rightPanel;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView amountView;

    @NonNull
    public final TextView balanceView;

    /**
     * Assigns each received view to the field of the same position in the parameter list. Passing
     * two views of the same type in swapped order would put them in the wrong fields without any
     * error.
     */
    public UserActDiamondDetailLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView leftImage, ImageView rightImage, LinearLayout leftPanel,
            LinearLayout rightPanel, RecyclerView recyclerView,
            SmartRefreshLayout refreshLayout, TextView titleView,
            TextView subtitleView, TextView amountView, TextView balanceView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.amountView = amountView;
        this.balanceView = balanceView;
    }

    @NonNull
    public static UserActDiamondDetailLayBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, going through the two-argument overload, which passes a null
        // root and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserActDiamondDetailLayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach choice and fills in only the default binding
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UserActDiamondDetailLayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The new root is added to root only when attachToRoot is true. The cast relies on
        // inflateInternal returning the binding built for layout v8.
        return (UserActDiamondDetailLayBinding)ViewDataBinding.inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.v8, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static UserActDiamondDetailLayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (UserActDiamondDetailLayBinding)ViewDataBinding.inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.v8, null, false, component);
    }

    public static UserActDiamondDetailLayBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated from this layout instead of inflating a new one,
        // using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserActDiamondDetailLayBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on ViewDataBinding.bind producing the binding for layout v8 from the
        // given view.
        return (UserActDiamondDetailLayBinding)ViewDataBinding.bind(component, view, MineCenterResources.MinecenterResourceIdsMain.v8);
    }
}
