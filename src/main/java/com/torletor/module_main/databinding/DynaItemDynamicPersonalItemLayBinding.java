/*
 * Gives typed access to the views of the dyna_item_dynamic_personal_item_lay layout and holds one
 * bindable DynamicViewModule slot. A subclass supplies every view through the constructor, in its
 * parameter order, and implements setViewModule. The static factories inflate the layout or wrap
 * an existing view; each ends in inflateInternal or the library bind with the same layout id. The
 * non-deprecated variants pass DataBindingUtil's default component.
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

public abstract class DynaItemDynamicPersonalItemLayBinding extends ViewDataBinding {
  /**
   * Every view field is final and is assigned once in the constructor, so its reference does not
   * change for the life of this binding.
   */
  @NonNull
  public final ImageView avatarImage;

  /**
   * barrierContent and barrierImages are ConstraintLayout helpers that position other views rather
   * than draw content; unlike item_1, this layout has no user-info barrier.
   */
  @NonNull
  public final Barrier barrierContent;

  @NonNull
  public final Barrier barrierImages;

  /**
   * Root of the item, placed fifth in the constructor, after avatarImage and the two barriers.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView nameText;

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

  /**
   * Kept under the generic names linearLayout, textView and textView2, the same as the layout's
   * ids; renaming them requires matching changes in the layout and the subclass.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView contentText;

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
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final SafeVideoView videoView;

  /**
   * Stays null until setViewModule stores a model, and getViewModule returns it unchanged.
   */
  @Bindable
  public DynamicViewModule mViewModule;

  /**
   * The constructor takes 31 views. Parameters are ordered differently from the item_1 binding:
   * nameText comes fifth and contentText comes after linearLayout. A subclass copied from item_1
   * would therefore misassign same-typed TextViews without any cast error.
   */
  public DynaItemDynamicPersonalItemLayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView avatarImage, Barrier barrierContent, Barrier barrierImages,
      ConstraintLayout rootLayout, TextView nameText, FrameLayout flVideoContainer,
      RecyclerView imgMoreRecyclerView, ImageView ivChatDs, ImageView ivCommentIcon,
      ImageView ivFmImg, ImageView ivIpIcon, ImageView ivLikeIcon, ImageView ivLoadingIcon,
      ImageView ivPlayIcon, ImageView ivRenameIcon, ImageView ivSexIcon, ImageView ivSmIcon,
      LinearLayout llBottomAction, LinearLayout llGenderAge, LinearLayout llLikeLay,
      LinearLayout llNewsLay, LinearLayout linearLayout, TextView contentText, TextView tvCity,
      TextView tvCommentNum, TextView tvGender, TextView tvLikeNum, TextView tvTime,
      TextView textView, TextView textView2, SafeVideoView videoView) {
    // The super call comes first; it records the component, root and observable local field count
    // before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.barrierContent = barrierContent;
    this.barrierImages = barrierImages;
    this.rootLayout = rootLayout;
    this.nameText = nameText;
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
    this.linearLayout = linearLayout;
    this.contentText = contentText;
    this.tvCity = tvCity;
    this.tvCommentNum = tvCommentNum;
    this.tvGender = tvGender;
    this.tvLikeNum = tvLikeNum;
    this.tvTime = tvTime;
    this.textView = textView;
    this.textView2 = textView2;
    this.videoView = videoView;
  }

  /**
   * Implemented by the subclass; this class only declares the slot and its getter.
   */
  public abstract void setViewModule(@Nullable DynamicViewModule viewModule);

  @Nullable
  public DynamicViewModule getViewModule() {
    return mViewModule;
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the root is returned detached and its
   * layout_ attributes are ignored.
   */
  @Deprecated
  @NonNull
  public static DynaItemDynamicPersonalItemLayBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DynaItemDynamicPersonalItemLayBinding>inflateInternal(inflater, R.layout.dyna_item_dynamic_personal_item_lay, null, false, component);
  }

  /**
   * Uses DataBindingUtil's default component, which may be null when the app registered none.
   */
  @NonNull
  public static DynaItemDynamicPersonalItemLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Root always supplies layout params, and the new view is attached to it only when attachToRoot
   * is true.
   */
  @Deprecated
  @NonNull
  public static DynaItemDynamicPersonalItemLayBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DynaItemDynamicPersonalItemLayBinding>inflateInternal(inflater, R.layout.dyna_item_dynamic_personal_item_lay, root, attachToRoot, component);
  }

  @NonNull
  public static DynaItemDynamicPersonalItemLayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing view; the cast is valid only for a view inflated from
   * dyna_item_dynamic_personal_item_lay.
   */
  @Deprecated
  @NonNull
  public static DynaItemDynamicPersonalItemLayBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (DynaItemDynamicPersonalItemLayBinding)bind(component, view, R.layout.dyna_item_dynamic_personal_item_lay);
  }

  /**
   * Non-deprecated way to bind a view inflated elsewhere, such as by an adapter.
   */
  @NonNull
  public static DynaItemDynamicPersonalItemLayBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }
}
