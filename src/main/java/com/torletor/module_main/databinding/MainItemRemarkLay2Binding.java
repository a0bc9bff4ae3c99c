/*
 * Gives typed access to three views of the main_item_remark_lay2 layout: an avatar image and two
 * text views. The inflate overloads create the layout, and the bind overloads wrap an existing
 * view. Any overload missing a component fills in DataBindingUtil.getDefaultComponent() and
 * forwards to a deprecated overload, which passes R.layout.main_item_remark_lay2 to
 * ViewDataBinding.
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

public abstract class MainItemRemarkLay2Binding extends ViewDataBinding {
  /**
   * Final and non-null. It is filled once by the subclass constructor from binding slot 1 and
   * never reassigned.
   */
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView remarkDesc;

  @NonNull
  public final TextView remarkTime;

  /**
   * remarkDesc and remarkTime are both TextView, so only argument order keeps them apart.
   */
  public MainItemRemarkLay2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatarImage, TextView remarkDesc, TextView remarkTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.remarkDesc = remarkDesc;
    this.remarkTime = remarkTime;
  }

  @NonNull
  public static MainItemRemarkLay2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the parent only supplies layout parameters and
    // the view is returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainItemRemarkLay2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainItemRemarkLay2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainItemRemarkLay2Binding>inflateInternal(inflater, R.layout.main_item_remark_lay2, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainItemRemarkLay2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainItemRemarkLay2Binding>inflateInternal(inflater, R.layout.main_item_remark_lay2, null, false, component);
  }

  /**
   * The view must be inflated from this layout, since the two-argument form casts the binding it
   * gets back for that layout id.
   */
  public static MainItemRemarkLay2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainItemRemarkLay2Binding bind(@NonNull View view, @Nullable Object component) {
    return (MainItemRemarkLay2Binding)bind(component, view, R.layout.main_item_remark_lay2);
  }
}
