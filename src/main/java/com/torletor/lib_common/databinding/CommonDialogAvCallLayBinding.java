/*
 * Exposes typed fields for the five views of common_dialog_av_call_lay: two LinearLayouts and
 * three TextViews. Callers get it through the static methods. Each of these routes to
 * inflateInternal or ViewDataBinding.bind with that one layout resource, so the data binding
 * library chooses the concrete class and the view lookup. Each method without a component fills in
 * DataBindingUtil.getDefaultComponent before delegating.
 */
package com.torletor.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.R;

public abstract class CommonDialogAvCallLayBinding extends ViewDataBinding {
  /**
   * The five references are final and set once by the constructor, from views a subclass has
   * already located.
   */
  @NonNull
  public final LinearLayout llCallSp;

  @NonNull
  public final LinearLayout llCallYy;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPriceSp;

  @NonNull
  public final TextView tvPriceYy;

  /**
   * The parent constructor receives only the component, the root and the local field count. The
   * views are stored here in parameter order.
   */
  public CommonDialogAvCallLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llCallSp, LinearLayout llCallYy, TextView tvCancel, TextView tvPriceSp,
      TextView tvPriceYy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llCallSp = llCallSp;
    this.llCallYy = llCallYy;
    this.tvCancel = tvCancel;
    this.tvPriceSp = tvPriceSp;
    this.tvPriceYy = tvPriceYy;
  }

  @NonNull
  public static CommonDialogAvCallLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Works like the component overload with the default component; the tree is not attached to
    // any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonDialogAvCallLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attachToRoot is false, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<CommonDialogAvCallLayBinding>inflateInternal(inflater, R.layout.common_dialog_av_call_lay, null, false, component);
  }

  @NonNull
  public static CommonDialogAvCallLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. When attachToRoot is true and root is non-null, the
    // inflated layout becomes a child of root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonDialogAvCallLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonDialogAvCallLayBinding>inflateInternal(inflater, R.layout.common_dialog_av_call_lay, root, attachToRoot, component);
  }

  public static CommonDialogAvCallLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonDialogAvCallLayBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view that is already inflated. The cast depends on view being the
    // root of common_dialog_av_call_lay.
    return (CommonDialogAvCallLayBinding)bind(component, view, R.layout.common_dialog_av_call_lay);
  }
}
