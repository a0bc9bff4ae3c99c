/*
 * Gives typed access to the three text views of the user_agreement_two_pop layout, named agreeBut,
 * cancelBut and contentView. A binding is obtained by inflating the layout or binding an existing
 * root view. Each short method supplies DataBindingUtil's default component and passes the call to
 * inflateInternal or bind with this layout's id. The constructor only keeps the views the subclass
 * resolved, so the argument order decides which reference each field holds.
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

public abstract class UserAgreementTwoPopBinding extends ViewDataBinding {
  /**
   * Filled once from the subclass's slot 2 and never changed.
   */
  @NonNull
  public final TextView agreeBut;

  @NonNull
  public final TextView cancelBut;

  @NonNull
  public final TextView contentView;

  /**
   * The three views share the TextView type, so a swapped argument would still compile and
   * silently exchange references.
   */
  public UserAgreementTwoPopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView agreeBut, TextView cancelBut, TextView contentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeBut = agreeBut;
    this.cancelBut = cancelBut;
    this.contentView = contentView;
  }

  @NonNull
  public static UserAgreementTwoPopBinding inflateView(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root comes back detached.
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserAgreementTwoPopBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated root to root; false uses root only for layout params.
    return inflateViewAttachedWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserAgreementTwoPopBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null and false arguments give the detached inflation of the one-argument overload.
    return ViewDataBinding.<UserAgreementTwoPopBinding>inflateInternal(inflater, com.torletor.module_login.R.layout.user_agreement_two_pop, null, false, component);
  }

  @NonNull
  @Deprecated
  public static UserAgreementTwoPopBinding inflateViewAttachedWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<UserAgreementTwoPopBinding>inflateInternal(inflater, com.torletor.module_login.R.layout.user_agreement_two_pop, root, attachToRoot, component);
  }

  @NonNull
  public static UserAgreementTwoPopBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserAgreementTwoPopBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on bind building the binding mapped to this layout id.
    return (UserAgreementTwoPopBinding)bind(component, view, com.torletor.module_login.R.layout.user_agreement_two_pop);
  }
}
