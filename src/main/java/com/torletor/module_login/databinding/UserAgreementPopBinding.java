/*
 * Gives typed access to the three text views of the user_agreement_pop layout, named agreeBut,
 * cancelBut and summaryText. Instances come from inflating the layout or binding an existing root
 * view. Each short method supplies DataBindingUtil's default component and passes the call to
 * inflateInternal or bind with this layout's id. The constructor only stores the views the
 * subclass resolved, in parameter order.
 */
package com.torletor.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class UserAgreementPopBinding extends ViewDataBinding {
  /**
   * Set once from the subclass's slot 3 and fixed afterwards.
   */
  @NonNull
  public final TextView agreeBut;

  @NonNull
  public final TextView cancelBut;

  @NonNull
  public final TextView summaryText;

  /**
   * All three views are TextViews, so passing them in the wrong order would compile and quietly
   * swap the references.
   */
  public UserAgreementPopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView agreeBut, TextView cancelBut, TextView summaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeBut = agreeBut;
    this.cancelBut = cancelBut;
    this.summaryText = summaryText;
  }

  @NonNull
  public static UserAgreementPopBinding inflateView(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns the root detached.
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserAgreementPopBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the root to root; false uses root only for layout params.
    return inflateViewAttachedWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserAgreementPopBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag give the detached inflation used by the one-argument
    // inflateView.
    return ViewDataBinding.<UserAgreementPopBinding>inflateInternal(inflater, com.torletor.module_login.R.layout.user_agreement_pop, null, false, component);
  }

  @NonNull
  @Deprecated
  public static UserAgreementPopBinding inflateViewAttachedWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<UserAgreementPopBinding>inflateInternal(inflater, com.torletor.module_login.R.layout.user_agreement_pop, root, attachToRoot, component);
  }

  @NonNull
  public static UserAgreementPopBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserAgreementPopBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes bind built the binding registered for this layout id.
    return (UserAgreementPopBinding)bind(component, view, com.torletor.module_login.R.layout.user_agreement_pop);
  }
}
