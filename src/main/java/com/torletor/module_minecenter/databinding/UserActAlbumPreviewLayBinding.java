/*
 * Holds the four views of the album preview layout, a ViewPager, two ImageViews and a TextView,
 * and offers inflate and bind factories keyed on that layout's resource id. Each factory returns
 * the concrete subclass, which supplies the views to the protected constructor. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() on to the deprecated ones.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.torletor.module_minecenter.MineCenterResources;

/**
 * Binding for layout user_act_album_preview_lay: the views its screen uses.
 */
public abstract class UserActAlbumPreviewLayBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final TextView indexTv;

  /**
   * The arguments arrive in slot order 1 to 4 from the subclass. backBtn and deleteBtn share a
   * type, so swapping them would compile and bind each field to the wrong view.
   */
  protected UserActAlbumPreviewLayBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager viewPager, ImageView backBtn, ImageView deleteBtn, TextView indexTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
    this.backBtn = backBtn;
    this.deleteBtn = deleteBtn;
    this.indexTv = indexTv;
  }

  @NonNull
  public static UserActAlbumPreviewLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserActAlbumPreviewLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, root only supplies layout params and the
    // returned view stays unattached.
    return ViewDataBinding.<UserActAlbumPreviewLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_album_preview_lay, root, attachToRoot, component);
  }

  @NonNull
  public static UserActAlbumPreviewLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserActAlbumPreviewLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent: the caller must attach getRoot() itself.
    return ViewDataBinding.<UserActAlbumPreviewLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_album_preview_lay, null, false, component);
  }

  public static UserActAlbumPreviewLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserActAlbumPreviewLayBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view that was inflated from this layout; the cast depends on that.
    return (UserActAlbumPreviewLayBinding) bind(component, view, MineCenterResources.MinecenterResourceIdsMain.user_act_album_preview_lay);
  }
}
