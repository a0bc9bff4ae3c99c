/*
 * Gives typed access to three views of the main_item_remark_lay3 layout: an avatar image and two
 * text views held in final fields. The inflate overloads create the layout, and the bind overloads
 * wrap a view already inflated from it. Each overload without a component argument uses
 * DataBindingUtil.getDefaultComponent() and delegates to a deprecated form that passes
 * R.layout.main_item_remark_lay3 to ViewDataBinding.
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

public abstract class MainItemRemarkLay3Binding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatarImage;

  /**
   * titleText and subtitleText share the TextView type, so the constructor relies on argument
   * order to keep them apart.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Stores the views as passed, without checks, and hands _localFieldCount to ViewDataBinding
   * unchanged.
   */
  public MainItemRemarkLay3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatarImage, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static MainItemRemarkLay3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainItemRemarkLay3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainItemRemarkLay3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the layout id, parent and attach flag straight to ViewDataBinding.inflateInternal.
    // With attachToRoot true and a non-null root, the view is added to that parent.
    return ViewDataBinding.<MainItemRemarkLay3Binding>inflateInternal(inflater, R.layout.main_item_remark_lay3, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainItemRemarkLay3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainItemRemarkLay3Binding>inflateInternal(inflater, R.layout.main_item_remark_lay3, null, false, component);
  }

  /**
   * Only views inflated from main_item_remark_lay3 fit here, because the two-argument form casts
   * the binding found for that layout id.
   */
  public static MainItemRemarkLay3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainItemRemarkLay3Binding bind(@NonNull View view, @Nullable Object component) {
    return (MainItemRemarkLay3Binding)bind(component, view, R.layout.main_item_remark_lay3);
  }
}
