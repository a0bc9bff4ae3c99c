/*
 * Typed access to the views of the dialog_deposit_cpmmit_check_lay layout that the code uses, with the static helpers
 * that inflate or bind it.
 */
package com.torletor.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.R;

/**
 * Holds twelve views of dialog_deposit_cpmmit_check_lay as final fields, each set once by the
 * constructor. The Impl takes them from the bindings array in the order of its id table.
 */
public abstract class DialogDepositCpmmitCheckLayBinding extends ViewDataBinding {
  /**
   * Filled from bindings[1], which the Impl's id table assigns to the view with id ivDepositQr.
   */
  @NonNull
  public final android.widget.ImageView b;
  /**
   * Filled from bindings[2], the slot the Impl gives to id layoutDepositContent; the field is
   * typed as a plain View.
   */
  @NonNull
  public final android.view.View c;
  /**
   * Filled from bindings[3], which holds the view with id tvDepositPayeeAccount.
   */
  @NonNull
  public final android.widget.TextView d;
  @NonNull
  public final android.widget.TextView e;
  @NonNull
  public final android.widget.TextView f;
  /**
   * Filled from bindings[6], which holds the view with id tvCancel.
   */
  @NonNull
  public final android.widget.TextView g;
  @NonNull
  public final android.widget.TextView h;
  @NonNull
  public final android.widget.TextView i;
  @NonNull
  public final android.widget.TextView j;
  @NonNull
  public final android.widget.TextView k;
  @NonNull
  public final android.widget.TextView m;
  /**
   * Filled from bindings[12], the last slot, which holds the view with id tvDepositDiamond.
   */
  @NonNull
  public final android.widget.TextView n;

  /**
   * The parameters follow slot order 1 to 12. Ten of them are TextViews, so a reordering there
   * compiles but puts the wrong view in a field.
   */
  protected DialogDepositCpmmitCheckLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView b,
      android.view.View c,
      android.widget.TextView d,
      android.widget.TextView e,
      android.widget.TextView f,
      android.widget.TextView g,
      android.widget.TextView h,
      android.widget.TextView i,
      android.widget.TextView j,
      android.widget.TextView k,
      android.widget.TextView m,
      android.widget.TextView n) {
    // Every field is assigned only after the superclass constructor returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.m = m;
    this.n = n;
  }

  @NonNull
  public static DialogDepositCpmmitCheckLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component and calls the deprecated overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDepositCpmmitCheckLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach: the root is returned detached, with no parent layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_deposit_cpmmit_check_lay, null, false, component);
  }

  @NonNull
  public static DialogDepositCpmmitCheckLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the parent's layout params when root is given, and adds the view to root only if
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDepositCpmmitCheckLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_deposit_cpmmit_check_lay and returns the binding
    // typed as this class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_deposit_cpmmit_check_lay, root, attachToRoot, component);
  }

  public static DialogDepositCpmmitCheckLayBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDepositCpmmitCheckLayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to be the root of a dialog_deposit_cpmmit_check_lay layout.
    return (DialogDepositCpmmitCheckLayBinding) bind(component, view, R.layout.dialog_deposit_cpmmit_check_lay);
  }
}
