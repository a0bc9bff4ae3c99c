/*
 * Gives typed access to the views of the album grid item layout, user_item_compile_album_grid.
 * Callers get an instance in one of two ways: an inflate method builds a new view tree from the
 * layout, and bind wraps a tree that is already inflated. Both routes hand off to ViewDataBinding,
 * which returns the concrete subclass for that layout. That subclass finds the five views and
 * passes them to the constructor, and each view field is assigned once there.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public abstract class UserItemCompileAlbumGridBinding extends ViewDataBinding {
  /**
   * Every view field is final and marked non-null; the subclass must supply a real view for each
   * one, found by id in the inflated tree.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * The subclass calls this with views it has already found. _localFieldCount tells
   * ViewDataBinding how many observable fields to track; the subclass passes 0.
   */
  public UserItemCompileAlbumGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, ImageView imageView, LinearLayout linearLayout, TextView titleText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static UserItemCompileAlbumGridBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is whatever DataBindingUtil holds process-wide, and it may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserItemCompileAlbumGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the returned root stays detached. Its layout_
    // attributes get no parent-built LayoutParams until a caller adds it to a container.
    return ViewDataBinding.<UserItemCompileAlbumGridBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_item_compile_album_grid, null, false, bindingComponent);
  }

  @NonNull
  public static UserItemCompileAlbumGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For adapter items, pass the list container as root with attachToRoot false. The root's
    // layout params are then read from that parent, but the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserItemCompileAlbumGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates through the data binding library so that the typed subclass is created along with
    // the views.
    return ViewDataBinding.<UserItemCompileAlbumGridBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_item_compile_album_grid, root, attachToRoot, bindingComponent);
  }

  public static UserItemCompileAlbumGridBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static UserItemCompileAlbumGridBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Whatever binding the library maps for this layout id is cast to this abstract type.
    return (UserItemCompileAlbumGridBinding)bind(bindingComponent, view, MineCenterResources.MinecenterResourceIdsMain.user_item_compile_album_grid);
  }
}
