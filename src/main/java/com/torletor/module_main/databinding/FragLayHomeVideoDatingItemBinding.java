/*
 * Abstract binding for frag_lay_home_video_dating_item. It holds final references to ten views,
 * including a FullScreenVideoView, and two bindable variables, recommendItem and position, whose
 * setters a subclass implements. The static inflate and bind factories resolve
 * R.layout.frag_lay_home_video_dating_item through ViewDataBinding, and the overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.commonui.widget.FullScreenVideoView;
import com.torletor.lib_http.bean.HomeRecommendBean;
import com.torletor.module_main.R;

public abstract class FragLayHomeVideoDatingItemBinding extends ViewDataBinding {
  @Bindable
  public HomeRecommendBean.RecommendListBean mRecommendItem;

  @Bindable
  public Integer mPosition;

  public final ImageView avatarImage;

  public final LinearLayout rootLayout;

  public final LinearLayout videoIcon;

  public final LinearLayout actionRow;

  public final LinearLayout onlineContainer;

  public final TextView nameText;

  public final TextView accostText;

  public final TextView onlineStatusText;

  public final TextView userInfoText;

  public final FullScreenVideoView videoCover;

  /**
   * Views arrive by position and some change name on the way in. For example, ivVideoIcon becomes
   * videoIcon, llActionRow becomes actionRow, tvAccostAction becomes accostText and tvOnlineStatus
   * becomes onlineStatusText. Callers must follow this parameter order rather than the field
   * names.
   */
  public FragLayHomeVideoDatingItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView avatarImage, LinearLayout rootLayout,
      LinearLayout ivVideoIcon, LinearLayout llActionRow, LinearLayout onlineContainer,
      TextView nameText, TextView tvAccostAction, TextView tvOnlineStatus, TextView tvUserInfo,
      FullScreenVideoView videoCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.rootLayout = rootLayout;
    this.videoIcon = ivVideoIcon;
    this.actionRow = llActionRow;
    this.onlineContainer = onlineContainer;
    this.nameText = nameText;
    this.accostText = tvAccostAction;
    this.onlineStatusText = tvOnlineStatus;
    this.userInfoText = tvUserInfo;
    this.videoCover = videoCover;
  }

  /**
   * The subclass stores the item, sets its dirty bit and requests a rebind that recomputes
   * onlineContainer's visibility.
   */
  public abstract void setRecommendItem(HomeRecommendBean.RecommendListBean recommendItem);

  public HomeRecommendBean.RecommendListBean getRecommendItem() {
    return mRecommendItem;
  }

  /**
   * Setter left to the subclass; getPosition returns whatever was last stored.
   */
  public abstract void setPosition(Integer position);

  public Integer getPosition() {
    return mPosition;
  }

  public static FragLayHomeVideoDatingItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragLayHomeVideoDatingItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // root and attachToRoot keep their LayoutInflater meaning, and component is handed on to the
    // binding.
    return ViewDataBinding.<FragLayHomeVideoDatingItemBinding>inflateInternal(inflater, R.layout.frag_lay_home_video_dating_item, root, attachToRoot, component);
  }

  public static FragLayHomeVideoDatingItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragLayHomeVideoDatingItemBinding inflate(LayoutInflater inflater,
      Object component) {
    // Uses a null parent and never attaches, so the caller must add the returned root view to a
    // container.
    return ViewDataBinding.<FragLayHomeVideoDatingItemBinding>inflateInternal(inflater, R.layout.frag_lay_home_video_dating_item, null, false, component);
  }

  public static FragLayHomeVideoDatingItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragLayHomeVideoDatingItemBinding bind(View view, Object component) {
    // The cast assumes the view was inflated from frag_lay_home_video_dating_item.
    return (FragLayHomeVideoDatingItemBinding)bind(component, view, R.layout.frag_lay_home_video_dating_item);
  }
}
