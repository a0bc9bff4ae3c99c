/*
 * Gives typed access to the refresh container and the list view of the user_act_contact_user
 * layout. Callers get an instance through the static factories. These inflate the layout or wrap a
 * view that is already inflated, then rely on ViewDataBinding to construct the concrete subclass
 * that fills both final fields.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torletor.module_minecenter.MineCenterResources;

public abstract class UserActContactUserLayBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Each field is assigned once here. The subclass passes the list view first and the refresh
   * layout second, matching this parameter order.
   */
  public UserActContactUserLayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static UserActContactUserLayBinding bindView(@NonNull View view) {
    // Shortcut that supplies the default component registered with DataBindingUtil.
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserActContactUserLayBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Binds a view tree that is already inflated under the user_act_contact_user layout id, then
    // casts the result to this type.
    return (UserActContactUserLayBinding) bind(component, view, MineCenterResources.layout.user_act_contact_user);
  }

  @NonNull
  public static UserActContactUserLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public static UserActContactUserLayBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The result may be null, as its annotation allows. attachToParent decides whether the root is
    // added to parent or parent only provides layout params.
    return inflateWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @Nullable
  public static UserActContactUserLayBinding inflateWithParentAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return (UserActContactUserLayBinding)inflateInternal(inflater, MineCenterResources.layout.user_act_contact_user, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static UserActContactUserLayBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (UserActContactUserLayBinding)inflateInternal(inflater, MineCenterResources.layout.user_act_contact_user, null, false, component);
  }
}
