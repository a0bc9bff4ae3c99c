/*
 * Wraps the common_dialog_send_gift_lay layout, exposing an inner container, a coin icon, a gift
 * icon, a name-and-number text, a price text and a send text as final fields. Static inflate and
 * bind helpers create the binding. The helpers without a component argument use
 * DataBindingUtil.getDefaultComponent() and delegate, so only the component-taking overloads pass
 * the layout id to inflateInternal or bind. The constructor stores the views handed to it by the
 * concrete subclass, which locates them.
 */
package com.torletor.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.R;

public abstract class CommonDialogSendGiftLayBinding
    extends
      ViewDataBinding {

  /**
   * This is an inner ConstraintLayout found by id, not the root. The root of this layout is a
   * LinearLayout that only the subclass keeps a field for.
   */
  @NonNull

  public final androidx.constraintlayout.widget.ConstraintLayout dialogLayout;
  @NonNull

  public final ImageView coinIcon;
  @NonNull

  public final ImageView giftIcon;
  @NonNull

  public final TextView giftNameNumText;
  @NonNull

  public final TextView giftPriceText;
  @NonNull

  public final TextView sendText;

  /**
   * Two ImageView parameters sit side by side, coinIcon and then giftIcon. The subclass passes
   * slot 4 and then slot 2, so swapping them compiles cleanly but shows each image in the wrong
   * view.
   */
  public CommonDialogSendGiftLayBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, 
       @NonNull androidx.constraintlayout.widget.ConstraintLayout dialogLayout,
       @NonNull ImageView coinIcon,
       @NonNull ImageView giftIcon,
       @NonNull TextView giftNameNumText,
       @NonNull TextView giftPriceText,
       @NonNull TextView sendText
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogLayout = dialogLayout;
    this.coinIcon = coinIcon;
    this.giftIcon = giftIcon;
    this.giftNameNumText = giftNameNumText;
    this.giftPriceText = giftPriceText;
    this.sendText = sendText;
  }

  @NonNull
  public static CommonDialogSendGiftLayBinding inflateSendGiftLay(
      @NonNull LayoutInflater inflater) {
    return inflateSendGiftLay(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static CommonDialogSendGiftLayBinding inflateSendGiftLay(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // The parent is null and attachToRoot is false, so the result is detached. The caller decides
    // where the root goes.
    return (CommonDialogSendGiftLayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.common_dialog_send_gift_lay, null, false, bindingComponent);
  }

  @NonNull
  public static CommonDialogSendGiftLayBinding inflateSendGiftLay(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateSendGiftLay(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static CommonDialogSendGiftLayBinding inflateSendGiftLay(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (CommonDialogSendGiftLayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.common_dialog_send_gift_lay, root, attachToRoot, bindingComponent);
  }

  
  public static CommonDialogSendGiftLayBinding bindSendGiftLay(@NonNull View view) {
    return bindSendGiftLay(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link DataBindingUtil#getDefaultComponent} and
   * {@link #bindSendGiftLay(View)}.
   */
  @Deprecated
  public static CommonDialogSendGiftLayBinding bindSendGiftLay(@NonNull View view,@Nullable Object bindingComponent) {
    // This assumes the view is the root of common_dialog_send_gift_lay.
    return (CommonDialogSendGiftLayBinding)bind(bindingComponent, view, R.layout.common_dialog_send_gift_lay);
  }

  
}
