/*
 * Gives typed access to the title, content, close-call and keep-call text views of the
 * common_dialog_rtc_warning_lay layout. It also supplies static helpers that inflate that layout
 * or attach to an existing root. Every overload without a component argument supplies
 * DataBindingUtil.getDefaultComponent() and delegates to the matching overload that takes one, so
 * the layout id is used only in inflateInternal and bind. Fields are set once, in the constructor,
 * from views the concrete subclass has already located.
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

public abstract class CommonDialogRtcWarningLayBinding
    extends
      ViewDataBinding {

  @NonNull

  public final TextView closeCallText;
  @NonNull

  public final TextView keepCallText;
  @NonNull

  public final TextView warningContentText;
  @NonNull

  public final TextView warningTitleText;

  /**
   * The parameter order is closeCallText, keepCallText, warningContentText, warningTitleText. The
   * subclass passes slots 3, 4, 2 and 1 in that order, so any reordering here must be mirrored
   * there.
   */
  public CommonDialogRtcWarningLayBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, 
       @NonNull TextView closeCallText,
       @NonNull TextView keepCallText,
       @NonNull TextView warningContentText,
       @NonNull TextView warningTitleText
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeCallText = closeCallText;
    this.keepCallText = keepCallText;
    this.warningContentText = warningContentText;
    this.warningTitleText = warningTitleText;
  }

  @NonNull
  public static CommonDialogRtcWarningLayBinding inflateRtcWarningLay(
      @NonNull LayoutInflater inflater) {
    return inflateRtcWarningLay(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static CommonDialogRtcWarningLayBinding inflateRtcWarningLay(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (CommonDialogRtcWarningLayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.common_dialog_rtc_warning_lay, null, false, bindingComponent);
  }

  @NonNull
  public static CommonDialogRtcWarningLayBinding inflateRtcWarningLay(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateRtcWarningLay(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static CommonDialogRtcWarningLayBinding inflateRtcWarningLay(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With a non-null root and attachToRoot false, the root only provides layout params for the
    // inflated view. With attachToRoot true, the view is also added to the root.
    return (CommonDialogRtcWarningLayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.common_dialog_rtc_warning_lay, root, attachToRoot, bindingComponent);
  }

  
  public static CommonDialogRtcWarningLayBinding bindRtcWarningLay(@NonNull View view) {
    return bindRtcWarningLay(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link DataBindingUtil#getDefaultComponent} and
   * {@link #bindRtcWarningLay(View)}.
   */
  @Deprecated
  public static CommonDialogRtcWarningLayBinding bindRtcWarningLay(@NonNull View view,@Nullable Object bindingComponent) {
    // The view is expected to be the root of an inflated common_dialog_rtc_warning_lay. The
    // returned binding reuses that tree and inflates nothing new.
    return (CommonDialogRtcWarningLayBinding)bind(bindingComponent, view, R.layout.common_dialog_rtc_warning_lay);
  }

  
}
