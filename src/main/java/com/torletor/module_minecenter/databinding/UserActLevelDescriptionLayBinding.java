/*
 * Holds typed references to the level description layout's icon, safe-area container, level list
 * and two text views. Static factories inflate this layout or bind an existing root from it, and
 * the overloads without a component use DataBindingUtil.getDefaultComponent(). The constructor
 * only stores the views it receives from the subclass.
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
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.lib_common.commonui.widget.safearea.SafeAreaLinearLayout;
import com.torletor.module_minecenter.MineCenterResources;

public abstract class UserActLevelDescriptionLayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final SafeAreaLinearLayout safeArea;

  /**
   * No adapter or layout manager is set here; the list stays empty until a caller supplies both.
   */
  @NonNull
  public final RecyclerView levelList;

  @NonNull
  public final TextView firstText;

  /**
   * In UserActLevelDescriptionLayBindingImpl this field is filled from slot 3, the idTitleText
   * view.
   */
  @NonNull
  public final TextView secondText;

  /**
   * The order must match the slots that UserActLevelDescriptionLayBindingImpl passes. Because
   * firstText and secondText are both TextViews, swapping them would compile silently.
   */
  public UserActLevelDescriptionLayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, SafeAreaLinearLayout safeArea,
      RecyclerView levelList, TextView firstText, TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.safeArea = safeArea;
    this.levelList = levelList;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @NonNull
  public static UserActLevelDescriptionLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserActLevelDescriptionLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (UserActLevelDescriptionLayBinding)ViewDataBinding.inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.userActLevelDescriptionLay, null, false, component);
  }

  @NonNull
  public static UserActLevelDescriptionLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserActLevelDescriptionLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast requires inflateInternal to return a binding of this type for
    // userActLevelDescriptionLay.
    return (UserActLevelDescriptionLayBinding)ViewDataBinding.inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.userActLevelDescriptionLay, root, attachToRoot, component);
  }

  @NonNull
  public static UserActLevelDescriptionLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserActLevelDescriptionLayBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (UserActLevelDescriptionLayBinding)bind(component, view, MineCenterResources.MinecenterResourceIdsMain.userActLevelDescriptionLay);
  }
}
