/*
 * Holds the views of layout main_dialog_user_recommend_lay as final fields on an abstract
 * ViewDataBinding: an ImageView and a RecyclerView. The static inflate and bind methods pass
 * R.layout.main_dialog_user_recommend_lay to ViewDataBinding, using the default component unless
 * one is supplied.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.module_main.R;

public abstract class MainDialogUserRecommendLayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView toAccImage;

  @NonNull
  public final RecyclerView userRecyclerView;

  /**
   * Both views come in already found by the subclass and are stored once in final fields.
   */
  public MainDialogUserRecommendLayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView toAccImage, RecyclerView userRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toAccImage = toAccImage;
    this.userRecyclerView = userRecyclerView;
  }

  @NonNull
  public static MainDialogUserRecommendLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component, through the overload that takes only a
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainDialogUserRecommendLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component for the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainDialogUserRecommendLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates under root, attaching the view only if attachToRoot is true.
    return ViewDataBinding.<MainDialogUserRecommendLayBinding>inflateInternal(inflater, R.layout.main_dialog_user_recommend_lay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainDialogUserRecommendLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater discards the root element's layout_ params.
    return ViewDataBinding.<MainDialogUserRecommendLayBinding>inflateInternal(inflater, R.layout.main_dialog_user_recommend_lay, null, false, component);
  }

  public static MainDialogUserRecommendLayBinding bind(@NonNull View view) {
    // Binds an existing tree with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainDialogUserRecommendLayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires view to be the root of this layout.
    return (MainDialogUserRecommendLayBinding)bind(component, view, R.layout.main_dialog_user_recommend_lay);
  }
}
