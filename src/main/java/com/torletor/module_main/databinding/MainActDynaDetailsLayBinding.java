/*
 * Holds typed references to the views of the main_act_dyna_details_lay layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id.
 * Both return a concrete subclass whose constructor fills the final view fields. Callers read
 * those fields to fill the header, post content, media area, like and comment counters, remark
 * list and bottom input row. Fields are assigned once and never change, so a binding stays tied to
 * the one view tree it was created from.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.lib_common.commonui.widget.SafeVideoView;
import com.torletor.lib_common.commonui.widget.safearea.SafeAreaLinearLayout;
import com.torletor.module_main.R;

/**
 * Abstract, so instances come only from the factories below, which return a subclass that finds
 * each view by its slot in the inflated hierarchy.
 */
public abstract class MainActDynaDetailsLayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  /**
   * The four Barrier fields draw no content of their own; they place sibling views against the
   * farthest edge of the views they reference.
   */
  @NonNull
  public final Barrier barrierAuthIcons;

  @NonNull
  public final Barrier barrierContent;

  @NonNull
  public final Barrier barrierImages;

  @NonNull
  public final Barrier barrierRightAction;

  @NonNull
  public final View butLine;

  @NonNull
  public final ConstraintLayout conBottomLay;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final EditText etInputLay;

  @NonNull
  public final FrameLayout flVideoContainer;

  @NonNull
  public final RecyclerView imgMoreRecyclerView;

  @NonNull
  public final ImageView ivBack;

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
  public final LinearLayout llAuditMore;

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
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView openUpText;

  @NonNull
  public final RecyclerView remarkRecyclerView;

  @NonNull
  public final SafeAreaLinearLayout topLay;

  @NonNull
  public final TextView tvAuditStatus;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvEmptyRemark;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvHtTagDesc;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvRemarkNum;

  /**
   * Declared as an ImageView, unlike the other tv-prefixed fields here, which are TextViews; code
   * that calls setText on it will not compile.
   */
  @NonNull
  public final ImageView tvRight;

  @NonNull
  public final TextView tvSendRemark;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SafeVideoView videoView;

  /**
   * Only the subclass calls this, passing views by position in exactly this order. Swapping two
   * arguments of the same type, for example two of the many ImageViews, would compile and quietly
   * bind the wrong view. _localFieldCount is the number of observable fields the subclass tracks.
   */
  public MainActDynaDetailsLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, Barrier barrierAuthIcons, Barrier barrierContent,
      Barrier barrierImages, Barrier barrierRightAction, View butLine,
      ConstraintLayout conBottomLay, TextView contentText, EditText etInputLay,
      FrameLayout flVideoContainer, RecyclerView imgMoreRecyclerView, ImageView ivBack,
      ImageView ivChatDs, ImageView ivCommentIcon, ImageView ivFmImg, ImageView ivIpIcon,
      ImageView ivLikeIcon, ImageView ivLoadingIcon, ImageView ivPlayIcon, ImageView ivRenameIcon,
      ImageView ivSexIcon, ImageView ivSmIcon, LinearLayout llAuditMore, LinearLayout llBottomAction,
      LinearLayout llGenderAge, LinearLayout llLikeLay, LinearLayout llNewsLay, TextView nameText,
      NestedScrollView nestedScrollView, TextView openUpText, RecyclerView remarkRecyclerView,
      SafeAreaLinearLayout topLay, TextView tvAuditStatus, TextView tvCity, TextView tvCommentNum,
      TextView tvEmptyRemark, TextView tvGender, TextView tvHtTagDesc, TextView tvLikeNum,
      TextView tvRemarkNum, ImageView tvRight, TextView tvSendRemark, TextView tvTime,
      TextView tvTitle, SafeVideoView videoView) {
    // Registers the root view and binding component with the base class; the count sizes its table
    // of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.barrierAuthIcons = barrierAuthIcons;
    this.barrierContent = barrierContent;
    this.barrierImages = barrierImages;
    this.barrierRightAction = barrierRightAction;
    this.butLine = butLine;
    this.conBottomLay = conBottomLay;
    this.contentText = contentText;
    this.etInputLay = etInputLay;
    this.flVideoContainer = flVideoContainer;
    this.imgMoreRecyclerView = imgMoreRecyclerView;
    this.ivBack = ivBack;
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
    this.llAuditMore = llAuditMore;
    this.llBottomAction = llBottomAction;
    this.llGenderAge = llGenderAge;
    this.llLikeLay = llLikeLay;
    this.llNewsLay = llNewsLay;
    this.nameText = nameText;
    this.nestedScrollView = nestedScrollView;
    this.openUpText = openUpText;
    this.remarkRecyclerView = remarkRecyclerView;
    this.topLay = topLay;
    this.tvAuditStatus = tvAuditStatus;
    this.tvCity = tvCity;
    this.tvCommentNum = tvCommentNum;
    this.tvEmptyRemark = tvEmptyRemark;
    this.tvGender = tvGender;
    this.tvHtTagDesc = tvHtTagDesc;
    this.tvLikeNum = tvLikeNum;
    this.tvRemarkNum = tvRemarkNum;
    this.tvRight = tvRight;
    this.tvSendRemark = tvSendRemark;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  /**
   * Uses the default binding component, which is whatever DataBindingUtil.setDefaultComponent last
   * stored and may be null.
   */
  @NonNull
  public static MainActDynaDetailsLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActDynaDetailsLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and attachToParent false, so the returned root carries no layout
    // params from a container. The caller must add it to a hierarchy itself.
    return (MainActDynaDetailsLayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.main_act_dyna_details_lay, null, false, bindingComponent);
  }

  /**
   * Passing a parent lets the inflater build layout params suited to it; attachToParent true also
   * adds the root to that parent right away.
   */
  @NonNull
  public static MainActDynaDetailsLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActDynaDetailsLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // Same path as the two-argument form, but the parent and attach flag are handed on to
    // inflateInternal unchanged.
    return (MainActDynaDetailsLayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.main_act_dyna_details_lay, parent, attachToParent, bindingComponent);
  }

  /**
   * For a view that was inflated from this layout without these factories; the view must be that
   * layout's root.
   */
  public static MainActDynaDetailsLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActDynaDetailsLayBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id is what selects the binding class built for the supplied view.
    return (MainActDynaDetailsLayBinding)bind(bindingComponent, view, R.layout.main_act_dyna_details_lay);
  }
}
