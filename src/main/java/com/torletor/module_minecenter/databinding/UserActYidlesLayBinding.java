/*
 * Declares the typed handle for one layout with fifteen views, each held in a final field that the
 * constructor sets once. The static factories inflate or bind that layout and return the handle.
 * The overloads without a component fill in the default one and forward to the deprecated
 * overloads that take one, which call into ViewDataBinding with the layout ID.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torletor.module_minecenter.MineCenterResources;

/**
 * Abstract; the factories below return a concrete subclass chosen for the layout ID.
 */
public abstract class UserActYidlesLayBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textAmount;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textHint;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textAction;

  @NonNull
  public final TextView textNote;

  /**
   * Parameters are positional and UserActYidlesLayBindingImpl supplies them from its slot array,
   * so reordering them here needs a matching change there.
   */
  public UserActYidlesLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintRoot, FrameLayout frameContainer, ImageView imageBack,
      LinearLayout linearContent, RecyclerView recyclerList, SmartRefreshLayout refreshLayout,
      TabLayout tabLayout, TextView textTitle, TextView textSubtitle, TextView textAmount,
      TextView textStatus, TextView textHint, TextView textDate, TextView textAction,
      TextView textNote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintRoot = constraintRoot;
    this.frameContainer = frameContainer;
    this.imageBack = imageBack;
    this.linearContent = linearContent;
    this.recyclerList = recyclerList;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.textAmount = textAmount;
    this.textStatus = textStatus;
    this.textHint = textHint;
    this.textDate = textDate;
    this.textAction = textAction;
    this.textNote = textNote;
  }

  @NonNull
  @Deprecated
  public static UserActYidlesLayBinding inflateNoGroup(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root unattached, and the root's layout
    // parameters are not resolved against any parent.
    return ViewDataBinding.inflateInternal(inflater, MineCenterResources.Layout.layoutUserActYidles, null, false, component);
  }

  @NonNull
  public static UserActYidlesLayBinding inflateWithGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, which may be null.
    return inflateWithGroup(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserActYidlesLayBinding inflateWithGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root before the handle is returned.
    return ViewDataBinding.inflateInternal(inflater, MineCenterResources.Layout.layoutUserActYidles, root, attachToRoot, component);
  }

  @NonNull
  public static UserActYidlesLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, the same as inflateNoGroup with the default component.
    return inflateNoGroup(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserActYidlesLayBinding bind(@NonNull View view) {
    // view is expected to be the root of this layout; the default component is added and the call
    // forwarded.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserActYidlesLayBinding bind(@NonNull View view, @Nullable Object component) {
    // A view that already holds a binding gets that binding back; otherwise a new one is created
    // for this layout ID.
    return (UserActYidlesLayBinding)bind(component, view, MineCenterResources.Layout.layoutUserActYidles);
  }
}
