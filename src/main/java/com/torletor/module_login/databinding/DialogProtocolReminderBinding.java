/*
 * Exposes typed references to the views of the dialog_protocol_reminder layout: agree and cancel
 * text views, a LinearLayout container and three agreement text views. An instance comes from
 * inflating the layout or binding an existing root. The short methods add DataBindingUtil's
 * default component and pass the call to inflateInternal or bind with this layout's id. The
 * constructor just stores the views the subclass resolved, in parameter order.
 */
package com.torletor.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogProtocolReminderBinding extends ViewDataBinding {
  /**
   * Assigned once from the subclass's slot 5 and never reassigned.
   */
  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView btnCancel;

  /**
   * Typed as LinearLayout, so the view with this id must be one for the subclass cast to succeed.
   */
  @NonNull
  public final LinearLayout llProtocolContainer;

  @NonNull
  public final TextView tvCarrierAgreement;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * Order matters: five same-typed TextViews follow each other, so a swapped argument would not be
   * caught by the compiler.
   */
  public DialogProtocolReminderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnAgree, TextView btnCancel, LinearLayout llProtocolContainer,
      TextView tvCarrierAgreement, TextView tvPrivacyPolicy, TextView tvUserAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAgree = btnAgree;
    this.btnCancel = btnCancel;
    this.llProtocolContainer = llProtocolContainer;
    this.tvCarrierAgreement = tvCarrierAgreement;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvUserAgreement = tvUserAgreement;
  }

  @NonNull
  public static DialogProtocolReminderBinding inflateView(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is returned detached.
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogProtocolReminderBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the root to root; false uses root only for layout params.
    return inflateViewAttachedWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogProtocolReminderBinding inflateViewWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null and false arguments give the detached inflation of the one-argument overload.
    return ViewDataBinding.<DialogProtocolReminderBinding>inflateInternal(inflater, com.torletor.module_login.R.layout.dialog_protocol_reminder, null, false, component);
  }

  @NonNull
  @Deprecated
  public static DialogProtocolReminderBinding inflateViewAttachedWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DialogProtocolReminderBinding>inflateInternal(inflater, com.torletor.module_login.R.layout.dialog_protocol_reminder, root, attachToRoot, component);
  }

  @NonNull
  public static DialogProtocolReminderBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogProtocolReminderBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on bind producing the binding mapped to this layout id.
    return (DialogProtocolReminderBinding)bind(component, view, com.torletor.module_login.R.layout.dialog_protocol_reminder);
  }
}
