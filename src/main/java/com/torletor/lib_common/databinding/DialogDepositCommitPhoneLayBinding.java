/*
 * Typed access to the views of the dialog_deposit_commit_phone_lay layout that the code uses, with the static helpers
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
 * Holds six views of dialog_deposit_commit_phone_lay as final fields, assigned once by the
 * constructor from the views that the Impl finds by id.
 */
public abstract class DialogDepositCommitPhoneLayBinding extends ViewDataBinding {
  /**
   * etAccount is typed as EditText, so its text can be read back or edited through the binding.
   */
  @NonNull
  public final android.widget.EditText etAccount;
  /**
   * layoutContent is a plain View, so anything beyond View methods needs a cast.
   */
  @NonNull
  public final android.view.View layoutContent;
  /**
   * tvPayeeCardNo, tvPayeeName, tvSave and tvTitle are TextViews whose text can be set directly.
   */
  @NonNull
  public final android.widget.TextView tvPayeeCardNo;
  @NonNull
  public final android.widget.TextView tvPayeeName;
  @NonNull
  public final android.widget.TextView tvSave;
  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * The parameter order must match the Impl's bindings[1] to bindings[6]. Four parameters in a row
   * are TextViews, so a swap among them would compile silently.
   */
  protected DialogDepositCommitPhoneLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etAccount,
      android.view.View layoutContent,
      android.widget.TextView tvPayeeCardNo,
      android.widget.TextView tvPayeeName,
      android.widget.TextView tvSave,
      android.widget.TextView tvTitle) {
    // The superclass constructor runs before any of these fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.etAccount = etAccount;
    this.layoutContent = layoutContent;
    this.tvPayeeCardNo = tvPayeeCardNo;
    this.tvPayeeName = tvPayeeName;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogDepositCommitPhoneLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, then defers to the deprecated overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDepositCommitPhoneLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and without attaching, so the root is returned on its own with
    // no parent layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_deposit_commit_phone_lay, null, false, component);
  }

  @NonNull
  public static DialogDepositCommitPhoneLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given, its layout params are used; attachToRoot alone decides whether the view
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDepositCommitPhoneLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_deposit_commit_phone_lay and returns the binding
    // typed as this class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_deposit_commit_phone_lay, root, attachToRoot, component);
  }

  public static DialogDepositCommitPhoneLayBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDepositCommitPhoneLayBinding bind(@NonNull View view, @Nullable Object component) {
    // Correct only for the root view of a dialog_deposit_commit_phone_lay layout; the cast depends
    // on that.
    return (DialogDepositCommitPhoneLayBinding) bind(component, view, R.layout.dialog_deposit_commit_phone_lay);
  }
}
