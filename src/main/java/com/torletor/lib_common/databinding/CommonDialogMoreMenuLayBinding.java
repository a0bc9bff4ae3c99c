/*
 * Typed access to the bound views of the common_dialog_more_menu_lay layout, with the static helpers that inflate or
 * bind it. The constructor takes the views in the order that CommonDialogMoreMenuLayBindingImpl passes them.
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
 * Exposes three views of common_dialog_more_menu_lay by id; callers fill the list and read the
 * texts through these fields instead of calling findViewById.
 */
public abstract class CommonDialogMoreMenuLayBinding extends ViewDataBinding {

  /**
   * The list view of the layout, set once by the constructor; its adapter and layout manager are
   * left for the caller to supply.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView menuRecyclerView;
  /**
   * Text view from the layout, stored as given to the constructor.
   */
  @NonNull
  public final android.widget.TextView tvCancel;
  /**
   * Text view from the layout, stored as given to the constructor.
   */
  @NonNull
  public final android.widget.TextView tvMenuTitle;

  /**
   * Views arrive in the order recycler view, tvCancel, tvMenuTitle; a subclass that swaps two
   * TextView arguments still compiles but binds the wrong view to each field.
   */
  protected CommonDialogMoreMenuLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView menuRecyclerView,
      android.widget.TextView tvCancel,
      android.widget.TextView tvMenuTitle) {
    // _localFieldCount sizes the table of observed fields in ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.menuRecyclerView = menuRecyclerView;
    this.tvCancel = tvCancel;
    this.tvMenuTitle = tvMenuTitle;
  }

  @NonNull
  public static CommonDialogMoreMenuLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the component from DataBindingUtil.setDefaultComponent, which is null if none
    // was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonDialogMoreMenuLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attaching, the root's layout_ attributes are not turned into
    // LayoutParams here.
    return ViewDataBinding.inflateInternal(inflater, R.layout.common_dialog_more_menu_lay, null, false, component);
  }

  @NonNull
  public static CommonDialogMoreMenuLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonDialogMoreMenuLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot true adds the views to root, and the binding is built for
    // the views just added.
    return ViewDataBinding.inflateInternal(inflater, R.layout.common_dialog_more_menu_lay, root, attachToRoot, component);
  }

  public static CommonDialogMoreMenuLayBinding bind(@NonNull View view) {
    // Fetches or creates the binding for a tree already inflated from common_dialog_more_menu_lay.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonDialogMoreMenuLayBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommonDialogMoreMenuLayBinding) bind(component, view, R.layout.common_dialog_more_menu_lay);
  }
}
