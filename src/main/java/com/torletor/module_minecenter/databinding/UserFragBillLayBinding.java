/*
 * Gives typed access to the eight views of user_frag_bill_lay: a SmartRefreshLayout, a
 * RecyclerView, an image, a linear layout, a progress bar and three texts. The static inflate
 * overloads create the layout through ViewDataBinding.inflateInternal, and the bind overloads wrap
 * an existing view. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated variants, which do the
 * actual work. Instances come from a subclass that passes the views to the constructor.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torletor.module_minecenter.MineCenterResources;

public abstract class UserFragBillLayBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final LinearLayout linearLayout;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  /**
   * Parameters are positional and must keep this order for the subclass that supplies them. Each
   * view is kept in a final field for the life of the binding.
   */
  public UserFragBillLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, LinearLayout linearLayout, ProgressBar progressBar,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TextView firstText,
      TextView secondText, TextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  /**
   * The result's root is not attached to any parent, so the caller must add it.
   */
  public static UserFragBillLayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToParent false, parent only supplies layout parameters to the inflated root.
   */
  public static UserFragBillLayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserFragBillLayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    return ViewDataBinding.<UserFragBillLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_frag_bill_lay, parent, attachToParent, component);
  }

  @Deprecated
  public static UserFragBillLayBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<UserFragBillLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_frag_bill_lay, null, false, component);
  }

  public static UserFragBillLayBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of user_frag_bill_lay, because the result is cast to this type.
   */
  @Deprecated
  public static UserFragBillLayBinding bind(View view, Object component) {
    return (UserFragBillLayBinding)bind(component, view, MineCenterResources.MinecenterResourceIdsMain.user_frag_bill_lay);
  }
}
