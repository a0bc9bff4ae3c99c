/*
 * Exposes the four text views of the common_dialog_rtc_warning_lay2 layout as final fields and
 * provides static factories that either inflate that layout or wrap a root view that is already
 * inflated. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the overload that takes one. As a result, only
 * inflateInternal and bind ever receive the layout id. The abstract class holds no binding logic,
 * and its fields are filled only through the constructor, which the concrete subclass calls with
 * views it has already located.
 */
package com.torletor.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.R;

public abstract class CommonDialogRtcWarningLay2Binding
    extends
      ViewDataBinding {

  @NonNull

  public final TextView callWarnCloseText;
  @NonNull

  public final TextView timerHintText;
  @NonNull

  public final TextView warningContentText;
  @NonNull

  public final TextView warningTitleText;

  /**
   * The subclass supplies these views in a fixed order. If two TextView parameters are swapped
   * here without mirroring the change in the subclass, a field silently gets the wrong view,
   * because all four share one type and no cast fails.
   */
  public CommonDialogRtcWarningLay2Binding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, 
       @NonNull TextView callWarnCloseText,
       @NonNull TextView timerHintText,
       @NonNull TextView warningContentText,
       @NonNull TextView warningTitleText
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callWarnCloseText = callWarnCloseText;
    this.timerHintText = timerHintText;
    this.warningContentText = warningContentText;
    this.warningTitleText = warningTitleText;
  }

  @NonNull
  public static CommonDialogRtcWarningLay2Binding inflateRtcWarningLay2(
      @NonNull LayoutInflater inflater) {
    return inflateRtcWarningLay2(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static CommonDialogRtcWarningLay2Binding inflateRtcWarningLay2(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // The parent is null and attachToRoot is false, so the returned root is detached and ignores
    // any parent layout params. The caller must add it somewhere itself, for example as a dialog's
    // content view.
    return (CommonDialogRtcWarningLay2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.common_dialog_rtc_warning_lay2, null, false, bindingComponent);
  }

  @NonNull
  public static CommonDialogRtcWarningLay2Binding inflateRtcWarningLay2(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateRtcWarningLay2(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static CommonDialogRtcWarningLay2Binding inflateRtcWarningLay2(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (CommonDialogRtcWarningLay2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.common_dialog_rtc_warning_lay2, root, attachToRoot, bindingComponent);
  }

  
  public static CommonDialogRtcWarningLay2Binding bindRtcWarningLay2(@NonNull View view) {
    return bindRtcWarningLay2(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link DataBindingUtil#getDefaultComponent} and
   * {@link #bindRtcWarningLay2(View)}.
   */
  @Deprecated
  public static CommonDialogRtcWarningLay2Binding bindRtcWarningLay2(@NonNull View view,@Nullable Object bindingComponent) {
    // The view is expected to be the root of common_dialog_rtc_warning_lay2, and the result is
    // cast to this binding type.
    return (CommonDialogRtcWarningLay2Binding)bind(bindingComponent, view, R.layout.common_dialog_rtc_warning_lay2);
  }

  
}
