/*
 * Abstract view binding for the frag_lay_home_item layout: it keeps final references to nine of
 * that layout's views and two bindable variables, recommendItem and position, whose setters a
 * subclass implements. Instances come only from the static inflate and bind factories. These
 * resolve R.layout.frag_lay_home_item through ViewDataBinding, and the overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_http.bean.HomeRecommendBean;
import com.torletor.module_main.R;

public abstract class FragLayHomeItemBinding extends ViewDataBinding {
  @Bindable
  public HomeRecommendBean.RecommendListBean mRecommendItem;

  @Bindable
  public Integer mPosition;

  public final ImageView avatarImage;

  public final ConstraintLayout rootLayout;

  public final ImageView renameIcon;

  public final ImageView vipIcon;

  public final TextView userName;

  public final TextView chatUpText;

  public final TextView userDesc;

  public final TextView userInfo;

  public final View backgroundView;

  /**
   * Stores each view argument by position, so a caller must follow this parameter order. Several
   * are stored under other names: ivRenameIcon becomes renameIcon, tvChatUp becomes chatUpText and
   * view becomes backgroundView.
   */
  public FragLayHomeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, ConstraintLayout rootLayout, ImageView ivRenameIcon,
      ImageView ivVipIcon, TextView tvUserName, TextView tvChatUp, TextView tvUserDesc,
      TextView tvUserInfo, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.rootLayout = rootLayout;
    this.renameIcon = ivRenameIcon;
    this.vipIcon = ivVipIcon;
    this.userName = tvUserName;
    this.chatUpText = tvChatUp;
    this.userDesc = tvUserDesc;
    this.userInfo = tvUserInfo;
    this.backgroundView = view;
  }

  /**
   * The subclass stores the item, sets its dirty bit and requests a rebind that rewrites userName.
   */
  public abstract void setRecommendItem(HomeRecommendBean.RecommendListBean recommendItem);

  public HomeRecommendBean.RecommendListBean getRecommendItem() {
    return mRecommendItem;
  }

  public abstract void setPosition(Integer position);

  public Integer getPosition() {
    return mPosition;
  }

  public static FragLayHomeItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragLayHomeItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // root and attachToRoot keep their LayoutInflater meaning, and component is handed on to the
    // new binding.
    return ViewDataBinding.<FragLayHomeItemBinding>inflateInternal(inflater, R.layout.frag_lay_home_item, root, attachToRoot, component);
  }

  public static FragLayHomeItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragLayHomeItemBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return ViewDataBinding.<FragLayHomeItemBinding>inflateInternal(inflater, R.layout.frag_lay_home_item, null, false, component);
  }

  public static FragLayHomeItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragLayHomeItemBinding bind(View view, Object component) {
    // The cast assumes the view was inflated from frag_lay_home_item.
    return (FragLayHomeItemBinding)bind(component, view, R.layout.frag_lay_home_item);
  }
}
