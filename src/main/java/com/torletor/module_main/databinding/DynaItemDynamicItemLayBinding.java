/*
 * Exposes the views of the dyna_item_dynamic_item_lay layout as final typed fields, together with
 * a bindable DynamicViewModule slot. A subclass provides the views through the constructor and
 * implements setViewModule. The static inflate and bind methods resolve to the same layout id, and
 * the non-deprecated forms fill in DataBindingUtil's default component. Unlike the item_1 binding,
 * the root view has no field here; only the subclass keeps a reference to it.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.torletor.lib_common.commonui.widget.custom.CircleImageView;
import com.torletor.module_main.R;
import com.torletor.module_main.viewmodule.DynamicViewModule;

public abstract class DynaItemDynamicItemLayBinding extends ViewDataBinding {
  /**
   * The avatar is typed as the common CircleImageView, so the layout must declare that class for
   * the subclass cast to succeed.
   */
  @NonNull
  public final CircleImageView avatarImage;

  /**
   * Typed only as View, so callers get just the base View API for this element.
   */
  @NonNull
  public final View butLine;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final RecyclerView imgMoreRecyclerView;

  @NonNull
  public final RecyclerView imgSingleRecyclerView;

  @NonNull
  public final ImageView ivChatDs;

  @NonNull
  public final ImageView ivLikeIcon;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivUOnline;

  /**
   * Animated image view from an external player library; the field's type requires the layout to
   * declare that exact class.
   */
  @NonNull
  public final SVGAImageView likeSvg;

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
  public final TextView tvChatDs;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvLikeNum;

  /**
   * Null until setViewModule stores a model; getViewModule returns it as is.
   */
  @Bindable
  public DynamicViewModule mViewModule;

  /**
   * The view parameters follow the field declaration order. imgMoreRecyclerView and
   * imgSingleRecyclerView are adjacent and both RecyclerView, so mixing them up in a subclass
   * would still compile.
   */
  public DynaItemDynamicItemLayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView avatarImage, View butLine, TextView contentText,
      RecyclerView imgMoreRecyclerView, RecyclerView imgSingleRecyclerView, ImageView ivChatDs,
      ImageView ivLikeIcon, ImageView ivMore, ImageView ivUOnline, SVGAImageView likeSvg,
      LinearLayout llChatLay, LinearLayout llLikeLay, LinearLayout llNewsLay, TextView nameText,
      TextView openUpText, RelativeLayout rlImageLay, TextView tvChatDs, TextView tvCommentNum,
      TextView tvGender, TextView tvLikeNum) {
    // Must precede the field assignments; it registers the component, root and local field count
    // with the rebinding machinery.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.butLine = butLine;
    this.contentText = contentText;
    this.imgMoreRecyclerView = imgMoreRecyclerView;
    this.imgSingleRecyclerView = imgSingleRecyclerView;
    this.ivChatDs = ivChatDs;
    this.ivLikeIcon = ivLikeIcon;
    this.ivMore = ivMore;
    this.ivUOnline = ivUOnline;
    this.likeSvg = likeSvg;
    this.llChatLay = llChatLay;
    this.llLikeLay = llLikeLay;
    this.llNewsLay = llNewsLay;
    this.nameText = nameText;
    this.openUpText = openUpText;
    this.rlImageLay = rlImageLay;
    this.tvChatDs = tvChatDs;
    this.tvCommentNum = tvCommentNum;
    this.tvGender = tvGender;
    this.tvLikeNum = tvLikeNum;
  }

  /**
   * Left to the subclass, which decides what storing the model does.
   */
  public abstract void setViewModule(@Nullable DynamicViewModule viewModule);

  @Nullable
  public DynamicViewModule getViewModule() {
    return mViewModule;
  }

  /**
   * Inflates detached, with no parent and attachToRoot false, so layout_ attributes on the root
   * element are not applied.
   */
  @Deprecated
  @NonNull
  public static DynaItemDynamicItemLayBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DynaItemDynamicItemLayBinding>inflateInternal(inflater, R.layout.dyna_item_dynamic_item_lay, null, false, component);
  }

  /**
   * Shortcut that uses DataBindingUtil's default component, which may be null if the app set none.
   */
  @NonNull
  public static DynaItemDynamicItemLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Root supplies layout params, and the inflated view is added to it only when attachToRoot is
   * true.
   */
  @Deprecated
  @NonNull
  public static DynaItemDynamicItemLayBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DynaItemDynamicItemLayBinding>inflateInternal(inflater, R.layout.dyna_item_dynamic_item_lay, root, attachToRoot, component);
  }

  @NonNull
  public static DynaItemDynamicItemLayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that is already inflated; the cast holds only if the view was inflated from
   * dyna_item_dynamic_item_lay.
   */
  @Deprecated
  @NonNull
  public static DynaItemDynamicItemLayBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (DynaItemDynamicItemLayBinding)bind(component, view, R.layout.dyna_item_dynamic_item_lay);
  }

  /**
   * Entry point for binding a view inflated elsewhere, using the default component.
   */
  @NonNull
  public static DynaItemDynamicItemLayBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }
}
