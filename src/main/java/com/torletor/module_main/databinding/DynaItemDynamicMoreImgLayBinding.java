/*
 * Binding for a layout whose root is the RecyclerView itself, exposed as one final field. It has
 * no bindable variable. The inflate and bind helpers all target dyna_item_dynamic_more_img_lay,
 * and the non-deprecated ones pass DataBindingUtil's default component, which may be null.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.module_main.R;

public abstract class DynaItemDynamicMoreImgLayBinding extends ViewDataBinding {
  /**
   * The only view, and also the root of the layout, so binding an arbitrary view only makes sense
   * if that view is this RecyclerView.
   */
  @NonNull
  public final RecyclerView imgMoreRecyclerView;

  /**
   * Receives the single view after the super call has registered the component, root and local
   * field count.
   */
  public DynaItemDynamicMoreImgLayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView imgMoreRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgMoreRecyclerView = imgMoreRecyclerView;
  }

  /**
   * Inflates detached, with a null parent, so layout_ attributes on the root RecyclerView are
   * ignored.
   */
  @NonNull
  public static DynaItemDynamicMoreImgLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Adds the result to root only when attachToRoot is true; root still supplies layout params
   * either way.
   */
  @NonNull
  public static DynaItemDynamicMoreImgLayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DynaItemDynamicMoreImgLayBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DynaItemDynamicMoreImgLayBinding>inflateInternal(inflater, R.layout.dyna_item_dynamic_more_img_lay, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DynaItemDynamicMoreImgLayBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DynaItemDynamicMoreImgLayBinding>inflateInternal(inflater, R.layout.dyna_item_dynamic_more_img_lay, root, attachToRoot, component);
  }

  @NonNull
  public static DynaItemDynamicMoreImgLayBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DynaItemDynamicMoreImgLayBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from dyna_item_dynamic_more_img_lay.
    return (DynaItemDynamicMoreImgLayBinding)bind(component, view, R.layout.dyna_item_dynamic_more_img_lay);
  }
}
