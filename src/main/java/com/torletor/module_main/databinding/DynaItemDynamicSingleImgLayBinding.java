/*
 * Declares the binding for a layout holding one ImageView, with a bindable list of image strings
 * and static factories that inflate or bind that layout. The three short factories supply the
 * default data-binding component and delegate to the deprecated overloads that take it explicitly.
 * setImages is left to the subclass, which also writes the list into the view.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

import java.util.List;

public abstract class DynaItemDynamicSingleImgLayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  /**
   * Kept here so getImages can read it; only the subclass setter writes it and marks it changed.
   */
  @Bindable
  public List<String> mImages;

  public DynaItemDynamicSingleImgLayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  /**
   * Implementations must store the list and schedule a rebind for the view to update.
   */
  public abstract void setImages(@Nullable List<String> images);

  @Nullable
  public List<String> getImages() {
    return mImages;
  }

  @NonNull
  public static DynaItemDynamicSingleImgLayBinding inflateLayout(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DynaItemDynamicSingleImgLayBinding inflateLayout(LayoutInflater inflater) {
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public static DynaItemDynamicSingleImgLayBinding bindLayout(View view) {
    return bindLayout(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated view is added under root.
   */
  @NonNull
  @Deprecated
  public static DynaItemDynamicSingleImgLayBinding inflateLayout(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<DynaItemDynamicSingleImgLayBinding>inflateInternal(inflater, R.layout.dyna_item_dynamic_single_img_lay, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static DynaItemDynamicSingleImgLayBinding inflateLayout(LayoutInflater inflater,
      Object bindingComponent) {
    // Passes no parent and false, so the view comes back detached.
    return ViewDataBinding.<DynaItemDynamicSingleImgLayBinding>inflateInternal(inflater, R.layout.dyna_item_dynamic_single_img_lay, null, false, bindingComponent);
  }

  @Nullable
  @Deprecated
  public static DynaItemDynamicSingleImgLayBinding bindLayout(View view, Object bindingComponent) {
    // Casts whatever binding the library returns for this view and layout id.
    return (DynaItemDynamicSingleImgLayBinding) bind(bindingComponent, view, R.layout.dyna_item_dynamic_single_img_lay);
  }
}
