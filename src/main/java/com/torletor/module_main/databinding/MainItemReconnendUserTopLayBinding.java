/*
 * Gives typed access to three views of the main_item_reconnend_user_top_lay layout: an avatar
 * image and two text views. Instances come from the static inflate overloads, which create the
 * layout, or from the bind overloads, which wrap a view already inflated from it. Overloads
 * lacking a component use DataBindingUtil.getDefaultComponent(). The fields are final and are set
 * only through the constructor called by the concrete subclass.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.commonui.widget.custom.CircleImageView;
import com.torletor.module_main.R;

public abstract class MainItemReconnendUserTopLayBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatarImage;

  /**
   * Declared as TextView, so whatever view fills it must be a TextView, or the subclass cast fails
   * at construction.
   */
  @NonNull
  public final TextView onlineStatus;

  @NonNull
  public final TextView nameText;

  /**
   * Arguments are stored in the order given. onlineStatus and nameText are both TextView, so
   * swapping them compiles but binds the wrong views.
   */
  public MainItemReconnendUserTopLayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView avatarImage, TextView onlineStatus, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.onlineStatus = onlineStatus;
    this.nameText = nameText;
  }

  @NonNull
  public static MainItemReconnendUserTopLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainItemReconnendUserTopLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainItemReconnendUserTopLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the layout id, parent and attach flag straight to ViewDataBinding.inflateInternal.
    // The one-argument inflate reaches inflateInternal by a separate path with a null parent.
    return ViewDataBinding.<MainItemReconnendUserTopLayBinding>inflateInternal(inflater, R.layout.main_item_reconnend_user_top_lay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainItemReconnendUserTopLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainItemReconnendUserTopLayBinding>inflateInternal(inflater, R.layout.main_item_reconnend_user_top_lay, null, false, component);
  }

  public static MainItemReconnendUserTopLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainItemReconnendUserTopLayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that the binding built for this layout id is of this type.
    return (MainItemReconnendUserTopLayBinding)bind(component, view, R.layout.main_item_reconnend_user_top_lay);
  }
}
