/*
 * Typed access to the bound views of the dialog_wallet_deposit_lay layout, with the static helpers that inflate or
 * bind it. The constructor takes the views in the order that DialogWalletDepositLayBindingImpl passes them.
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
 * The seven view fields are final and assigned once in the constructor. Their parameter order is
 * the order in which the subclass must pass the views.
 */
public abstract class DialogWalletDepositLayBinding extends ViewDataBinding {

  /**
   * Stored as passed. Marked non-null, so the subclass has to supply a view for it.
   */
  @NonNull
  public final android.widget.EditText amountInput;
  @NonNull
  public final android.widget.EditText payeeInput;
  @NonNull
  public final android.widget.EditText phoneInput;
  @NonNull
  public final android.widget.EditText remarkInput;
  /**
   * The two ImageViews are kept as separate fields, ivIdPhoto1 and ivIdPhoto2, in that order.
   */
  @NonNull
  public final android.widget.ImageView ivIdPhoto1;
  @NonNull
  public final android.widget.ImageView ivIdPhoto2;
  @NonNull
  public final android.widget.TextView tvDeposit;

  /**
   * The three leading parameters go to ViewDataBinding. The seven views follow in the same order
   * as the fields, so a swap between two EditText parameters would compile but fill the wrong
   * fields.
   */
  protected DialogWalletDepositLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText amountInput,
      android.widget.EditText payeeInput,
      android.widget.EditText phoneInput,
      android.widget.EditText remarkInput,
      android.widget.ImageView ivIdPhoto1,
      android.widget.ImageView ivIdPhoto2,
      android.widget.TextView tvDeposit) {
    // The base class must be set up first, as Java requires, before the final fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.amountInput = amountInput;
    this.payeeInput = payeeInput;
    this.phoneInput = phoneInput;
    this.remarkInput = remarkInput;
    this.ivIdPhoto1 = ivIdPhoto1;
    this.ivIdPhoto2 = ivIdPhoto2;
    this.tvDeposit = tvDeposit;
  }

  @NonNull
  public static DialogWalletDepositLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWalletDepositLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the caller must add the returned root to a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_wallet_deposit_lay, null, false, component);
  }

  @NonNull
  public static DialogWalletDepositLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives layout params; attachToRoot decides whether the view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWalletDepositLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_wallet_deposit_lay, root, attachToRoot, component);
  }

  public static DialogWalletDepositLayBinding bind(@NonNull View view) {
    // Uses the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWalletDepositLayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from dialog_wallet_deposit_lay.
    return (DialogWalletDepositLayBinding) bind(component, view, R.layout.dialog_wallet_deposit_lay);
  }
}
