/*
 * Gives typed access to the views of the photo upload item layout, user_item_photo_up_lay: three
 * image views and a title text. The static inflate methods create a new tree, and bind wraps a
 * tree that is already inflated. Each path hands this layout's id to ViewDataBinding, which
 * returns the concrete subclass. That subclass finds the four views and passes them to the
 * constructor, which assigns every final field once.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public abstract class UserItemPhotoUpLayBinding extends ViewDataBinding {
  /**
   * The three image fields are separate views. Each must be loaded on its own, and nothing here
   * ties them to an order of photos.
   */
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final TextView titleText;

  /**
   * The views are passed by position, so a subclass must supply them in this order.
   * _localFieldCount sizes the observable tracking in ViewDataBinding.
   */
  public UserItemPhotoUpLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstImage, ImageView secondImage, ImageView thirdImage, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.titleText = titleText;
  }

  @NonNull
  public static UserItemPhotoUpLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to DataBindingUtil's default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserItemPhotoUpLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the root is detached and its layout_ attributes are not applied
    // until it is added somewhere.
    return ViewDataBinding.<UserItemPhotoUpLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_item_photo_up_lay, null, false, bindingComponent);
  }

  @NonNull
  public static UserItemPhotoUpLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For grid or list items, pass the container as root with attachToRoot false to get its layout
    // params without adding the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserItemPhotoUpLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The library inflates user_item_photo_up_lay and builds the matching subclass.
    return ViewDataBinding.<UserItemPhotoUpLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_item_photo_up_lay, root, attachToRoot, bindingComponent);
  }

  public static UserItemPhotoUpLayBinding bind(@NonNull View view) {
    // The view must be the root of a tree built from user_item_photo_up_lay.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static UserItemPhotoUpLayBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Casts the binding the library returns for this layout id to this type.
    return (UserItemPhotoUpLayBinding)bind(bindingComponent, view, MineCenterResources.MinecenterResourceIdsMain.user_item_photo_up_lay);
  }
}
