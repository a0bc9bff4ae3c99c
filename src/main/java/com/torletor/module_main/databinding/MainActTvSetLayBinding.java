/*
 * Holds the views of layout main_act_tv_set_lay as final fields on an abstract ViewDataBinding.
 * The fields are a back ImageView, a Guideline, a description LinearLayout, six TextViews and two
 * plain Views. Every inflate and bind overload ends in ViewDataBinding with
 * R.layout.main_act_tv_set_lay. Unless a component is passed, each uses
 * DataBindingUtil.getDefaultComponent(). The subclass finds each view in the inflated tree and
 * passes it to the constructor, which fixes all eleven fields.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

public abstract class MainActTvSetLayBinding extends ViewDataBinding {
  @NonNull
  public final View communityTitleView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout descLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView anonymTvText;

  @NonNull
  public final TextView closeTvText;

  @NonNull
  public final TextView openTvText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleHintText;

  @NonNull
  public final View topLineView;

  /**
   * The parameter order matches the fields declared above, not the slot order the subclass uses.
   * Keep the two lists in step when adding a view.
   */
  public MainActTvSetLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View communityTitleView, TextView descText, ImageView backButton, LinearLayout descLayout,
      Guideline guideline, TextView anonymTvText, TextView closeTvText, TextView openTvText,
      TextView titleText, TextView titleHintText, View topLineView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.communityTitleView = communityTitleView;
    this.descText = descText;
    this.backButton = backButton;
    this.descLayout = descLayout;
    this.guideline = guideline;
    this.anonymTvText = anonymTvText;
    this.closeTvText = closeTvText;
    this.openTvText = openTvText;
    this.titleText = titleText;
    this.titleHintText = titleHintText;
    this.topLineView = topLineView;
  }

  @NonNull
  public static MainActTvSetLayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so this takes the two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainActTvSetLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActTvSetLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.main_act_tv_set_lay under root and attaches it only if
    // attachToRoot is true.
    return ViewDataBinding.<MainActTvSetLayBinding>inflateInternal(inflater, R.layout.main_act_tv_set_lay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainActTvSetLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attach means the root's layout_ params are not applied; the caller
    // sets them on attach.
    return ViewDataBinding.<MainActTvSetLayBinding>inflateInternal(inflater, R.layout.main_act_tv_set_lay, null, false, component);
  }

  public static MainActTvSetLayBinding bind(@NonNull View view) {
    // Binds to an existing view tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActTvSetLayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to MainActTvSetLayBinding assumes view is the root of this layout.
    return (MainActTvSetLayBinding)bind(component, view, R.layout.main_act_tv_set_lay);
  }
}
