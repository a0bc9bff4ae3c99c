/*
 * Holds thirteen view references of the user_act_svip_center_lay layout and static factories that
 * either bind an already inflated root or inflate the layout. Every path ends in
 * ViewDataBinding.bind or ViewDataBinding.inflateInternal with this layout id, and the returned
 * binding is cast to this type. The short overloads only add DataBindingUtil's default component.
 * The fields are final and set once by the constructor that the concrete binding calls.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.module_minecenter.MineCenterResources;

/**
 * Field names keep their mixed spelling because callers refer to them directly, so renaming one
 * means updating every user.
 */
public abstract class UserActSvipCenterLayBinding extends ViewDataBinding {
    public final FrameLayout FL_head;
    public final TextView TV_buy;
    public final ImageView IV_title_blackground;
    public final LinearLayout LL_container;
    public final LinearLayout LL_content;
    public final RecyclerView idRV;
    public final NestedScrollView idSV;
    public final TextView TV_price;
    public final TextView TV_yuan;
    public final TextView TV_dredge_title;
    public final TextView TV_dredge_content;
    public final TextView TV_notice;
    public final TextView TV_desc;

    /**
     * Parameter names differ from field names: fLHead is stored in FL_head, tvBuy in TV_buy and
     * ivTitleBackground in IV_title_blackground. Seven parameters are TextViews, so a caller that
     * swaps two of them still compiles and wires the wrong view.
     */
    public UserActSvipCenterLayBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout fLHead, TextView tvBuy, ImageView ivTitleBackground, LinearLayout llContainer, LinearLayout llContent, RecyclerView idRV, NestedScrollView idSV, TextView tvPrice, TextView tvYuan, TextView tvDredgeTitle, TextView tvDredgeContent, TextView tvNotice, TextView tvDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.FL_head = fLHead;
        this.TV_buy = tvBuy;
        this.IV_title_blackground = ivTitleBackground;
        this.LL_container = llContainer;
        this.LL_content = llContent;
        this.idRV = idRV;
        this.idSV = idSV;
        this.TV_price = tvPrice;
        this.TV_yuan = tvYuan;
        this.TV_dredge_title = tvDredgeTitle;
        this.TV_dredge_content = tvDredgeContent;
        this.TV_notice = tvNotice;
        this.TV_desc = tvDesc;
    }

    /**
     * Wraps an already inflated root of this layout, with the default component.
     */
    public static UserActSvipCenterLayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast relies on the library mapping user_act_svip_center_lay to a subclass of this type,
     * or it throws ClassCastException.
     */
    @Deprecated
    public static UserActSvipCenterLayBinding bind(View view, Object component) {
        return (UserActSvipCenterLayBinding) ViewDataBinding.bind(component, view, MineCenterResources.MinecenterResourceIdsMain.user_act_svip_center_lay);
    }

    /**
     * Inflates with no parent and returns the root unattached.
     */
    public static UserActSvipCenterLayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, root only supplies layout params, and the caller adds the view.
     */
    public static UserActSvipCenterLayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal inflates the layout id and returns the binding built on the new root.
     */
    @Deprecated
    public static UserActSvipCenterLayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (UserActSvipCenterLayBinding) ViewDataBinding.inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_svip_center_lay, root, attachToRoot, component);
    }

    /**
     * Passes a null parent and false, so nothing is attached and the component is the caller's.
     */
    @Deprecated
    public static UserActSvipCenterLayBinding inflate(LayoutInflater inflater, Object component) {
        return (UserActSvipCenterLayBinding) ViewDataBinding.inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_svip_center_lay, null, false, component);
    }
}
