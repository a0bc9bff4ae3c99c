/*
 * Declares the typed view fields of the layout user_act_about_us_lay and the static factories that
 * produce its binding. Every inflate overload ends in ViewDataBinding.inflateInternal with that
 * layout id, and every bind overload passes an existing view to ViewDataBinding.bind with the same
 * id. The shorter forms fill in DataBindingUtil.getDefaultComponent. A subclass supplies the views
 * to the constructor, which only stores them.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public abstract class UserActAboutUsLayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView aboutLogo;

  @NonNull
  public final LinearLayout itemCheckUpdate;

  @NonNull
  public final LinearLayout itemContact;

  @NonNull
  public final LinearLayout itemFeedback;

  @NonNull
  public final LinearLayout itemHelp;

  @NonNull
  public final LinearLayout itemPrivacy;

  @NonNull
  public final LinearLayout itemShare;

  @NonNull
  public final LinearLayout itemUserAgreement;

  @NonNull
  public final View divider;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView copyrightText;

  /**
   * The view parameters come in the same order as the fields. The subclass relies on this order
   * when it passes its casts, so adding a field means changing both signatures together.
   */
  public UserActAboutUsLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView aboutLogo, LinearLayout itemCheckUpdate, LinearLayout itemContact,
      LinearLayout itemFeedback, LinearLayout itemHelp, LinearLayout itemPrivacy,
      LinearLayout itemShare, LinearLayout itemUserAgreement, View divider,
      NestedScrollView scrollContainer, TextView titleText, TextView versionText,
      TextView copyrightText) {
    // _localFieldCount is the number of observable fields the base class tracks; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutLogo = aboutLogo;
    this.itemCheckUpdate = itemCheckUpdate;
    this.itemContact = itemContact;
    this.itemFeedback = itemFeedback;
    this.itemHelp = itemHelp;
    this.itemPrivacy = itemPrivacy;
    this.itemShare = itemShare;
    this.itemUserAgreement = itemUserAgreement;
    this.divider = divider;
    this.scrollContainer = scrollContainer;
    this.titleText = titleText;
    this.versionText = versionText;
    this.copyrightText = copyrightText;
  }

  @NonNull
  public static UserActAboutUsLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the layout's own root becomes the binding's
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserActAboutUsLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserActAboutUsLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With root null, no parent is
    // available to resolve the layout's root layout parameters.
    return ViewDataBinding.<UserActAboutUsLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_about_us_lay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UserActAboutUsLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserActAboutUsLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_about_us_lay, null, false, component);
  }

  public static UserActAboutUsLayBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserActAboutUsLayBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding is built for the view. The cast holds only when that
    // view was inflated from user_act_about_us_lay.
    return (UserActAboutUsLayBinding)bind(component, view, MineCenterResources.MinecenterResourceIdsMain.user_act_about_us_lay);
  }
}
