/*
 * Gives typed access to the views of the dyna_item_dynamic_item_1 layout, plus one bindable
 * DynamicViewModule slot. Static factories either inflate that layout or wrap a view that is
 * already inflated. A subclass passes every view through the constructor in the declared order and
 * implements setViewModule, after which callers read the final view fields directly. Every inflate
 * and bind variant ends in inflateInternal or the library bind with the same layout id, and the
 * non-deprecated ones supply DataBindingUtil's default component.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.lib_common.commonui.widget.SafeVideoView;
import com.torletor.module_main.R;
import com.torletor.module_main.viewmodule.DynamicViewModule;

public abstract class DynaItemDynamicItem1Binding extends ViewDataBinding {
  /**
   * Each view field is final and is set once in the constructor, so a reference read here stays
   * tied to the same view for the whole life of this binding.
   */
  @NonNull
  public final ImageView avatarImage;

  /**
   * The Barrier fields are ConstraintLayout helpers that position other views rather than draw
   * anything themselves.
   */
  @NonNull
  public final Barrier barrierContent;

  @NonNull
  public final Barrier barrierImages;

  @NonNull
  public final Barrier barrierUserInfo;

  /**
   * Root of the item; the subclass fills it from slot 0 of its bindings array, which is the
   * inflated root view itself.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final FrameLayout flVideoContainer;

  @NonNull
  public final RecyclerView imgMoreRecyclerView;

  @NonNull
  public final ImageView ivChatDs;

  @NonNull
  public final ImageView ivCommentIcon;

  @NonNull
  public final ImageView ivFmImg;

  @NonNull
  public final ImageView ivIpIcon;

  @NonNull
  public final ImageView ivLikeIcon;

  @NonNull
  public final ImageView ivLoadingIcon;

  @NonNull
  public final ImageView ivPlayIcon;

  @NonNull
  public final ImageView ivRenameIcon;

  @NonNull
  public final ImageView ivSexIcon;

  @NonNull
  public final ImageView ivSmIcon;

  @NonNull
  public final LinearLayout llBottomAction;

  @NonNull
  public final LinearLayout llGenderAge;

  @NonNull
  public final LinearLayout llLikeLay;

  @NonNull
  public final LinearLayout llNewsLay;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final SafeVideoView videoView;

  /**
   * Holds the model last stored by setViewModule, or null before any call; getViewModule returns
   * it unchanged.
   */
  @Bindable
  public DynamicViewModule mViewModule;

  /**
   * Views arrive in exactly the order the fields are declared. A subclass that passed them out of
   * order would put them in the wrong fields, and swapping two neighbours of the same type, such
   * as the ImageViews, would raise no cast error to show it.
   */
  public DynaItemDynamicItem1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, Barrier barrierContent, Barrier barrierImages,
      Barrier barrierUserInfo, ConstraintLayout rootLayout, TextView contentText,
      FrameLayout flVideoContainer, RecyclerView imgMoreRecyclerView, ImageView ivChatDs,
      ImageView ivCommentIcon, ImageView ivFmImg, ImageView ivIpIcon, ImageView ivLikeIcon,
      ImageView ivLoadingIcon, ImageView ivPlayIcon, ImageView ivRenameIcon, ImageView ivSexIcon,
      ImageView ivSmIcon, LinearLayout llBottomAction, LinearLayout llGenderAge,
      LinearLayout llLikeLay, LinearLayout llNewsLay, TextView nameText, TextView tvCity,
      TextView tvCommentNum, TextView tvGender, TextView tvLikeNum, TextView tvTime,
      SafeVideoView videoView) {
    // The super constructor must run before the fields are set; it records the component, the root
    // and the observable local field count used for rebinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.barrierContent = barrierContent;
    this.barrierImages = barrierImages;
    this.barrierUserInfo = barrierUserInfo;
    this.rootLayout = rootLayout;
    this.contentText = contentText;
    this.flVideoContainer = flVideoContainer;
    this.imgMoreRecyclerView = imgMoreRecyclerView;
    this.ivChatDs = ivChatDs;
    this.ivCommentIcon = ivCommentIcon;
    this.ivFmImg = ivFmImg;
    this.ivIpIcon = ivIpIcon;
    this.ivLikeIcon = ivLikeIcon;
    this.ivLoadingIcon = ivLoadingIcon;
    this.ivPlayIcon = ivPlayIcon;
    this.ivRenameIcon = ivRenameIcon;
    this.ivSexIcon = ivSexIcon;
    this.ivSmIcon = ivSmIcon;
    this.llBottomAction = llBottomAction;
    this.llGenderAge = llGenderAge;
    this.llLikeLay = llLikeLay;
    this.llNewsLay = llNewsLay;
    this.nameText = nameText;
    this.tvCity = tvCity;
    this.tvCommentNum = tvCommentNum;
    this.tvGender = tvGender;
    this.tvLikeNum = tvLikeNum;
    this.tvTime = tvTime;
    this.videoView = videoView;
  }

  /**
   * The subclass decides what storing the model involves; this class only declares the slot and
   * its getter.
   */
  public abstract void setViewModule(@Nullable DynamicViewModule viewModule);

  @Nullable
  public DynamicViewModule getViewModule() {
    return mViewModule;
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the returned root is detached, and
   * LayoutInflater ignores any layout_ attributes on the root element.
   */
  @Deprecated
  @NonNull
  public static DynaItemDynamicItem1Binding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DynaItemDynamicItem1Binding>inflateInternal(inflater, R.layout.dyna_item_dynamic_item_1, null, false, component);
  }

  /**
   * Same as inflateWithComponent with DataBindingUtil's default component, which is whatever the
   * app registered and may be null.
   */
  @NonNull
  public static DynaItemDynamicItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout params for the returned view.
   */
  @Deprecated
  @NonNull
  public static DynaItemDynamicItem1Binding inflateWithComponent(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DynaItemDynamicItem1Binding>inflateInternal(inflater, R.layout.dyna_item_dynamic_item_1, root, attachToRoot, component);
  }

  @NonNull
  public static DynaItemDynamicItem1Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing view instead of inflating one; the cast assumes the view came from this same
   * layout id.
   */
  @Deprecated
  @NonNull
  public static DynaItemDynamicItem1Binding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (DynaItemDynamicItem1Binding)bind(component, view, R.layout.dyna_item_dynamic_item_1);
  }

  /**
   * Non-deprecated entry point for binding a view that was inflated elsewhere, for example by a
   * RecyclerView adapter.
   */
  @NonNull
  public static DynaItemDynamicItem1Binding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }
}
