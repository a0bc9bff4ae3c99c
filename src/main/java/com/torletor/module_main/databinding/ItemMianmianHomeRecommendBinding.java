/*
 * Declares the typed view holder for the home recommend item layout: three ImageViews, two
 * TextViews, a FullScreenVideoView and the LinearLayout root. Each is a final field assigned once
 * by the constructor, and there are no bindable variables. The static factories resolve the
 * binding component, using DataBindingUtil.getDefaultComponent() when none is given. They then
 * cast the result of ViewDataBinding.inflateInternal or bind for item_mianmian_home_recommend.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.commonui.widget.FullScreenVideoView;
import com.torletor.module_main.R;

public abstract class ItemMianmianHomeRecommendBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvName;

  /**
   * A video view from the common library, held like any other view. Nothing in this class starts
   * or stops playback.
   */
  @NonNull
  public final FullScreenVideoView videoView;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Views arrive in field order, ending with rootLayout. The three ImageViews are adjacent
   * parameters of one type, as are the two TextViews, so their order must match the fields.
   */
  public ItemMianmianHomeRecommendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAvatar, ImageView ivCover, ImageView ivLike,
      TextView tvTitle, TextView tvName, FullScreenVideoView videoView, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.ivLike = ivLike;
    this.tvTitle = tvTitle;
    this.tvName = tvName;
    this.videoView = videoView;
    this.rootLayout = rootLayout;
  }

  @NonNull
  @Deprecated
  public static ItemMianmianHomeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull Object bindingComponent) {
    // With a null parent and attachToRoot false, the returned root view is detached.
    return (ItemMianmianHomeRecommendBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_mianmian_home_recommend, null, false, bindingComponent);
  }

  @NonNull
  public static ItemMianmianHomeRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMianmianHomeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @NonNull Object bindingComponent) {
    // Passing attachToRoot true adds the inflated item to root.
    return (ItemMianmianHomeRecommendBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_mianmian_home_recommend, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemMianmianHomeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMianmianHomeRecommendBinding bind(@NonNull View view,
      @NonNull Object bindingComponent) {
    // The view must be the root of item_mianmian_home_recommend for the cast to hold.
    return (ItemMianmianHomeRecommendBinding)bind(bindingComponent, view, R.layout.item_mianmian_home_recommend);
  }

  public static ItemMianmianHomeRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
