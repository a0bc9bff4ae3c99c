/*
 * Exposes typed references to the views of the dialog_onekey_protocol_reminder layout: two button
 * text views, a LinearLayout container and three agreement text views. Callers get an instance by
 * inflating the layout or by binding an existing root. Each short method supplies
 * DataBindingUtil's default component and passes the call to inflateInternal or bind with this
 * layout's id. The constructor only stores the views it receives, so the subclass must pass them
 * in parameter order.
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

public abstract class DialogOnekeyProtocolReminderBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the subclass's slot 5; the reference stays fixed for the life
   * of the binding.
   */
  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView btnCancel;

  /**
   * Declared as a LinearLayout, so the subclass's cast succeeds only if the layout element with
   * this id is one.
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
   * Views arrive already resolved from the mapped array. Five of them share the TextView type, so
   * a swapped argument would compile and silently mix up references.
   */
  public DialogOnekeyProtocolReminderBinding(Object _bindingComponent, View _root,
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
  public static DialogOnekeyProtocolReminderBinding inflateView(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached and unattached to any container.
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogOnekeyProtocolReminderBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout params.
    return inflateViewAttachedWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOnekeyProtocolReminderBinding inflateViewWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false flag give the detached result of the one-argument inflateView.
    return ViewDataBinding.<DialogOnekeyProtocolReminderBinding>inflateInternal(inflater, com.torletor.module_login.R.layout.dialog_onekey_protocol_reminder, null, false, component);
  }

  @NonNull
  @Deprecated
  public static DialogOnekeyProtocolReminderBinding inflateViewAttachedWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DialogOnekeyProtocolReminderBinding>inflateInternal(inflater, com.torletor.module_login.R.layout.dialog_onekey_protocol_reminder, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOnekeyProtocolReminderBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOnekeyProtocolReminderBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on bind building the binding registered for this layout id.
    return (DialogOnekeyProtocolReminderBinding)bind(component, view, com.torletor.module_login.R.layout.dialog_onekey_protocol_reminder);
  }
}
