/*
 * Declares the typed view holder for the recommended-user item layout: a ConstraintLayout, the
 * LinearLayout root, two ImageViews and a TextView, each a final field set once in the
 * constructor. There are no bindable variables. Inflate and bind overloads without a component
 * pass DataBindingUtil.getDefaultComponent() to the deprecated ones. Those call
 * ViewDataBinding.inflateInternal or bind with item_lay_recommend_user and cast the result.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

public abstract class ItemLayRecommendUserBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout conItemImgLay;

  /**
   * This field is also the binding's root view, held in slot 0 of the subclass's bindings array.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView ivCheckIcon;

  /**
   * On each full rebind, the subclass passes this view and the value 10 to commonViewRadius.
   */
  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final TextView tvUserName;

  /**
   * The parameters arrive in field order. The two ImageView parameters sit side by side, so
   * swapping them would still compile.
   */
  public ItemLayRecommendUserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout conItemImgLay, LinearLayout rootLayout,
      ImageView ivCheckIcon, ImageView ivUserAvatar, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conItemImgLay = conItemImgLay;
    this.rootLayout = rootLayout;
    this.ivCheckIcon = ivCheckIcon;
    this.ivUserAvatar = ivUserAvatar;
    this.tvUserName = tvUserName;
  }

  @NonNull
  @Deprecated
  public static ItemLayRecommendUserBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull Object bindingComponent) {
    return (ItemLayRecommendUserBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_lay_recommend_user, null, false, bindingComponent);
  }

  @NonNull
  public static ItemLayRecommendUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLayRecommendUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @NonNull Object bindingComponent) {
    // With a non-null root and attachToRoot false, the root only supplies layout params and the
    // view stays detached.
    return (ItemLayRecommendUserBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_lay_recommend_user, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemLayRecommendUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLayRecommendUserBinding bind(@NonNull View view,
      @NonNull Object bindingComponent) {
    // The cast assumes the view is the root of item_lay_recommend_user.
    return (ItemLayRecommendUserBinding)bind(bindingComponent, view, R.layout.item_lay_recommend_user);
  }

  public static ItemLayRecommendUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
