/*
 * Typed handle on the main_item_reconnend_user_lay layout, exposing a single image view as
 * avatarImage. Callers either create the layout through the inflate overloads or wrap an existing
 * view with bind. The overloads without a component supply DataBindingUtil.getDefaultComponent()
 * and forward to the deprecated ones, which pass the layout id to ViewDataBinding.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.commonui.widget.custom.CircleImageView;
import com.torletor.module_main.R;

public abstract class MainItemReconnendUserLayBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never reassigned. The subclass fills it from binding slot 1.
   */
  @NonNull
  public final CircleImageView avatarImage;

  public MainItemReconnendUserLayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView avatarImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
  }

  @NonNull
  public static MainItemReconnendUserLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the parent only supplies layout parameters and
    // the view is returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainItemReconnendUserLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainItemReconnendUserLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainItemReconnendUserLayBinding>inflateInternal(inflater, R.layout.main_item_reconnend_user_lay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainItemReconnendUserLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainItemReconnendUserLayBinding>inflateInternal(inflater, R.layout.main_item_reconnend_user_lay, null, false, component);
  }

  /**
   * Call this only on a view inflated from this layout. The cast in the two-argument form assumes
   * the binding ViewDataBinding finds for that layout id is of this type.
   */
  public static MainItemReconnendUserLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainItemReconnendUserLayBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MainItemReconnendUserLayBinding)bind(component, view, R.layout.main_item_reconnend_user_lay);
  }
}
