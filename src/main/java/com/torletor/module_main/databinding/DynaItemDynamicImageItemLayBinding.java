/*
 * Typed access to the thirty-seven id'd views of the dyna_item_dynamic_image_item_lay layout,
 * declared on top of the data binding base class. Each field is final and filled once by the
 * constructor from arguments in the same order, so a binding points at the same views for its
 * whole life. inflate creates a new tree and bind wraps an existing one; both go through the
 * library with its default component.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

/**
 * Binding for the layout of the same name: just the views that its users reach.
 */
public abstract class DynaItemDynamicImageItemLayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  /**
   * Field names copy the layout ids exactly, snake case included, so renaming an id in the layout
   * renames the field and breaks every caller.
   */
  @NonNull
  public final TextView common_cancel_tv;

  @NonNull
  public final TextView common_confirm_tv;

  @NonNull
  public final TextView contentText;

  /**
   * Typed only as View, so any subclass call needs a cast, and that cast fails at run time if the
   * layout element is of another type. The same holds for llAuditMore and videoView.
   */
  @NonNull
  public final View flVideoContainer;

  /**
   * Needs an adapter and a layout manager from the caller before it lays out any children.
   */
  @NonNull
  public final RecyclerView imgMoreRecyclerView;

  /**
   * Declared as ImageView whatever its id suggests; go by the type when calling it.
   */
  @NonNull
  public final ImageView imgSingleRecyclerView;

  @NonNull
  public final ImageView ivChatDs;

  @NonNull
  public final ImageView ivFmImg;

  @NonNull
  public final ImageView ivIpIcon;

  @NonNull
  public final ImageView ivLikeIcon;

  @NonNull
  public final ImageView ivLoadingIcon;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivMoreDots;

  @NonNull
  public final ImageView ivPlayIcon;

  @NonNull
  public final ImageView ivRenameIcon;

  @NonNull
  public final ImageView ivSexIcon;

  @NonNull
  public final ImageView ivSmIcon;

  @NonNull
  public final ImageView ivUOnline;

  @NonNull
  public final View llAuditMore;

  @NonNull
  public final LinearLayout llBottomAction;

  @NonNull
  public final LinearLayout llChatLay;

  @NonNull
  public final LinearLayout llLikeLay;

  @NonNull
  public final LinearLayout llNewsLay;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView openUpText;

  @NonNull
  public final RelativeLayout rlImageLay;

  @NonNull
  public final TextView tvAuditStatus;

  @NonNull
  public final TextView tvChatDs;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvFullText;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View videoView;

  /**
   * Parameters follow the field order one for one, and the subclass passes them by position. Two
   * neighbouring views of the same type swapped here would bind without error and point at the
   * wrong views.
   */
  public DynaItemDynamicImageItemLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage,
      TextView common_cancel_tv,
      TextView common_confirm_tv,
      TextView contentText,
      View flVideoContainer,
      RecyclerView imgMoreRecyclerView,
      ImageView imgSingleRecyclerView,
      ImageView ivChatDs,
      ImageView ivFmImg,
      ImageView ivIpIcon,
      ImageView ivLikeIcon,
      ImageView ivLoadingIcon,
      ImageView ivMore,
      ImageView ivMoreDots,
      ImageView ivPlayIcon,
      ImageView ivRenameIcon,
      ImageView ivSexIcon,
      ImageView ivSmIcon,
      ImageView ivUOnline,
      View llAuditMore,
      LinearLayout llBottomAction,
      LinearLayout llChatLay,
      LinearLayout llLikeLay,
      LinearLayout llNewsLay,
      TextView nameText,
      TextView openUpText,
      RelativeLayout rlImageLay,
      TextView tvAuditStatus,
      TextView tvChatDs,
      TextView tvCity,
      TextView tvCommentNum,
      TextView tvFullText,
      TextView tvGender,
      TextView tvLikeNum,
      TextView tvReport,
      TextView tvTime,
      View videoView) {
    // The base class uses _localFieldCount to size the list of fields it can observe.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.common_cancel_tv = common_cancel_tv;
    this.common_confirm_tv = common_confirm_tv;
    this.contentText = contentText;
    this.flVideoContainer = flVideoContainer;
    this.imgMoreRecyclerView = imgMoreRecyclerView;
    this.imgSingleRecyclerView = imgSingleRecyclerView;
    this.ivChatDs = ivChatDs;
    this.ivFmImg = ivFmImg;
    this.ivIpIcon = ivIpIcon;
    this.ivLikeIcon = ivLikeIcon;
    this.ivLoadingIcon = ivLoadingIcon;
    this.ivMore = ivMore;
    this.ivMoreDots = ivMoreDots;
    this.ivPlayIcon = ivPlayIcon;
    this.ivRenameIcon = ivRenameIcon;
    this.ivSexIcon = ivSexIcon;
    this.ivSmIcon = ivSmIcon;
    this.ivUOnline = ivUOnline;
    this.llAuditMore = llAuditMore;
    this.llBottomAction = llBottomAction;
    this.llChatLay = llChatLay;
    this.llLikeLay = llLikeLay;
    this.llNewsLay = llNewsLay;
    this.nameText = nameText;
    this.openUpText = openUpText;
    this.rlImageLay = rlImageLay;
    this.tvAuditStatus = tvAuditStatus;
    this.tvChatDs = tvChatDs;
    this.tvCity = tvCity;
    this.tvCommentNum = tvCommentNum;
    this.tvFullText = tvFullText;
    this.tvGender = tvGender;
    this.tvLikeNum = tvLikeNum;
    this.tvReport = tvReport;
    this.tvTime = tvTime;
    this.videoView = videoView;
  }

  @NonNull
  public static DynaItemDynamicImageItemLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates a new tree: attachToRoot true also adds it to root, while false uses root only for
    // layout parameters.
    return ViewDataBinding.<DynaItemDynamicImageItemLayBinding>inflateInternal(inflater, R.layout.dyna_item_dynamic_image_item_lay, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DynaItemDynamicImageItemLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root to a container itself.
    return ViewDataBinding.<DynaItemDynamicImageItemLayBinding>inflateInternal(inflater, R.layout.dyna_item_dynamic_image_item_lay, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DynaItemDynamicImageItemLayBinding bind(@NonNull View view) {
    // Creates a binding over a tree already inflated from this layout. view has to be that tree's
    // root, since the library looks up the layout there.
    return (DynaItemDynamicImageItemLayBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dyna_item_dynamic_image_item_lay);
  }
}
