/*
 * Declares the binding type for the card image item, whose only exposed view is an ImageView. The
 * two short factories pass DataBindingUtil's default component to the component-taking ones. Those
 * inflate or bind the middle_item_card_img_lay layout through ViewDataBinding and cast the result
 * to this type.
 */
package com.torvavio.lib_middle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvavio.lib_middle.ResourceIds;

public abstract class MiddleItemCardImgLayBinding extends ViewDataBinding {
  /**
   * In the subclass this is slot 0, the layout root, so the whole layout is this one ImageView.
   */
  @NonNull
  public final android.widget.ImageView imageView;
  public MiddleItemCardImgLayBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
  @NonNull
  public static MiddleItemCardImgLayBinding inflateLayout(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the ImageView is unattached and has no container layout params.
    return inflateDetachedLayout(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MiddleItemCardImgLayBinding inflateLayoutWithParent(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, and it also receives the ImageView only when
    // attachToParent is true.
    return inflateLayoutWithComponent(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static MiddleItemCardImgLayBinding inflateLayoutWithComponent(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ((MiddleItemCardImgLayBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIds.MiddleResLayouts.middle_item_card_img_lay, parent, attachToParent, component));
  }
  @NonNull
  @Deprecated
  public static MiddleItemCardImgLayBinding inflateDetachedLayout(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ((MiddleItemCardImgLayBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIds.MiddleResLayouts.middle_item_card_img_lay, null, false, component));
  }

  @NonNull
  public static MiddleItemCardImgLayBinding bindLayout(@NonNull View view) {
    return bindLayoutWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static MiddleItemCardImgLayBinding bindLayoutWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The view must be a root produced by this layout, or the cast fails.
    return (MiddleItemCardImgLayBinding)bind(component, view, ResourceIds.MiddleResLayouts.middle_item_card_img_lay);
  }
}
