/*
 * Gives typed access to the six views of the diamond detail item layout,
 * user_item_diamond_detail_lay: an icon, a content container and four text views. The inflate and
 * bind entry points all pass this layout's id to ViewDataBinding, which creates the concrete
 * subclass. That subclass finds the views in the tree and hands them to the constructor, where
 * each final field is set once.
 */
package com.torletor.module_minecenter.databinding;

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

import com.torletor.module_minecenter.MineCenterResources;

public abstract class UserItemDiamondDetailLayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  /**
   * UserItemDiamondDetailLayBindingImpl fills this with the view mapped from the diamond_content
   * id.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * UserItemDiamondDetailLayBindingImpl fills this from the shared title_text id rather than a
   * diamond_ id. So another view in the same tree with that id could be picked instead.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView extraText;

  /**
   * The subclass passes 0 for _localFieldCount, so ViewDataBinding tracks no observable fields for
   * this layout.
   */
  public UserItemDiamondDetailLayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconImage, LinearLayout contentLayout, TextView titleText,
      TextView valueText, TextView subtitleText, TextView extraText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.valueText = valueText;
    this.subtitleText = subtitleText;
    this.extraText = extraText;
  }

  @NonNull
  public static UserItemDiamondDetailLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserItemDiamondDetailLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attach, so the root comes back detached with its layout_ attributes not yet
    // applied.
    return ViewDataBinding.<UserItemDiamondDetailLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_item_diamond_detail_lay, null, false, bindingComponent);
  }

  @NonNull
  public static UserItemDiamondDetailLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass the RecyclerView or other container as root with attachToRoot false to get correct item
    // layout params without adding the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserItemDiamondDetailLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The library inflates the layout and creates the matching subclass in one step.
    return ViewDataBinding.<UserItemDiamondDetailLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_item_diamond_detail_lay, root, attachToRoot, bindingComponent);
  }

  public static UserItemDiamondDetailLayBinding bind(@NonNull View view) {
    // The view must be the root of a tree built from user_item_diamond_detail_lay.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static UserItemDiamondDetailLayBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Takes the binding the library returns for this layout id and casts it.
    return (UserItemDiamondDetailLayBinding)bind(bindingComponent, view, MineCenterResources.MinecenterResourceIdsMain.user_item_diamond_detail_lay);
  }
}
