/*
 * Gives typed access to a RecyclerView and a SmartRefreshLayout from one layout. The factories
 * either inflate that layout or bind an existing tree from it, using the default component unless
 * one is given.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torletor.module_minecenter.MineCenterResources;

public abstract class UserActBlackListLayBinding extends ViewDataBinding {

public static UserActBlackListLayBinding inflateView(LayoutInflater layoutInflater) {
    return inflateViewWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
}

@Deprecated
public static UserActBlackListLayBinding inflateViewWithComponent(LayoutInflater layoutInflater, Object obj) {
    // Returns a detached root: parent is null and attachToParent is false.
    return (UserActBlackListLayBinding) ViewDataBinding.inflateInternal(layoutInflater, MineCenterResources.MinecenterResourceIdsMain.userActBlackListLay, null, false, obj);
}

public static UserActBlackListLayBinding inflateIntoGroup(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
    return inflateIntoGroupWithComponent(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
}

@Deprecated
public static UserActBlackListLayBinding inflateIntoGroupWithComponent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
    // If z is true and viewGroup is non-null, the inflated root is added to viewGroup before it is
    // returned.
    return (UserActBlackListLayBinding) ViewDataBinding.inflateInternal(layoutInflater, MineCenterResources.MinecenterResourceIdsMain.userActBlackListLay, viewGroup, z, obj);
}

public static UserActBlackListLayBinding bindView(View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
}

@Deprecated
public static UserActBlackListLayBinding bindViewWithComponent(View view, Object obj) {
    // view must be a root inflated from this layout, or the resulting binding will not match this
    // type.
    return (UserActBlackListLayBinding) ViewDataBinding.bind(obj, view, MineCenterResources.MinecenterResourceIdsMain.userActBlackListLay);
}

/**
 * The RecyclerView argument comes first and becomes recyclerList, then the refresh layout becomes
 * refreshLayout.
 */
public UserActBlackListLayBinding(Object bg, View view, int index, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
    super(bg, view, index);
    this.recyclerList = recyclerView;
    this.refreshLayout = smartRefreshLayout;
}

public final RecyclerView recyclerList;

public final SmartRefreshLayout refreshLayout;
}
