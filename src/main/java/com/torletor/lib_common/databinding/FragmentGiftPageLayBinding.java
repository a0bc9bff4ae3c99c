/*
 * Exposes the seven views of fragment_gift_page_lay, which are a FrameLayout, a GridView, a notify
 * row with its name text and three images. It also provides inflate and bind entry points for that
 * layout. Overloads without a component pass DataBindingUtil.getDefaultComponent() to deprecated
 * twins that call inflateInternal or bind with R.layout.fragment_gift_page_lay.
 */
package com.torletor.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.R;

public abstract class FragmentGiftPageLayBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flGiftContent;

  @NonNull
  public final GridView giftGridView;

  @NonNull
  public final ImageView ivGiftEmpty;

  @NonNull
  public final ImageView ivGiftError;

  @NonNull
  public final ImageView ivGiftNotify;

  @NonNull
  public final LinearLayout llGiftNotify;

  @NonNull
  public final TextView tvGiftNotifyName;

  /**
   * FragmentGiftPageLayBindingImpl supplies slots 1, 2, 6, 7, 5, 3 and 4 in this order. The three
   * ImageView parameters are interchangeable to the compiler, so swapping them silently swaps
   * ivGiftEmpty, ivGiftError and ivGiftNotify.
   */
  public FragmentGiftPageLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flGiftContent, GridView giftGridView, ImageView ivGiftEmpty, ImageView ivGiftError,
      ImageView ivGiftNotify, LinearLayout llGiftNotify, TextView tvGiftNotifyName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flGiftContent = flGiftContent;
    this.giftGridView = giftGridView;
    this.ivGiftEmpty = ivGiftEmpty;
    this.ivGiftError = ivGiftError;
    this.ivGiftNotify = ivGiftNotify;
    this.llGiftNotify = llGiftNotify;
    this.tvGiftNotifyName = tvGiftNotifyName;
  }

  @NonNull
  public static FragmentGiftPageLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller adds the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGiftPageLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGiftPageLayBinding>inflateInternal(inflater, R.layout.fragment_gift_page_lay, null, false, component);
  }

  @NonNull
  public static FragmentGiftPageLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the container lets the root's layout attributes resolve against it even when
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGiftPageLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGiftPageLayBinding>inflateInternal(inflater, R.layout.fragment_gift_page_lay, root, attachToRoot, component);
  }

  public static FragmentGiftPageLayBinding bind(@NonNull View view) {
    // The view must be a root inflated from fragment_gift_page_lay.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGiftPageLayBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding that bind returns to this type.
    return (FragmentGiftPageLayBinding)bind(component, view, R.layout.fragment_gift_page_lay);
  }
}
