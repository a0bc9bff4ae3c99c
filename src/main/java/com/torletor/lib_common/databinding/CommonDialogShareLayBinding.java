/*
 * Binds the common_dialog_share_lay layout, exposing its QR code container, frame and image, four
 * clickable LinearLayout rows, the invite code text and the root LinearLayout as final fields.
 * Static helpers inflate the layout or bind a root that already exists. Each helper without a
 * component argument supplies DataBindingUtil.getDefaultComponent() and forwards to the overload
 * that takes one. Only those forwarding targets pass the layout id to inflateInternal or bind.
 * Unlike the other dialog bindings, the root view is a field of this base class, so the subclass
 * sets it through the constructor instead of keeping its own.
 */
package com.torletor.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.R;

public abstract class CommonDialogShareLayBinding
    extends
      ViewDataBinding {

  @NonNull

  public final androidx.constraintlayout.widget.ConstraintLayout conQrcodeLayout;
  @NonNull

  public final FrameLayout qrWrapLayout;
  @NonNull

  public final ImageView qrCodeImage;
  @NonNull

  public final android.widget.LinearLayout copyLinkLayout;
  @NonNull

  public final android.widget.LinearLayout saveImageLayout;
  /**
   * Holds the root of the inflated tree, which arrives as slot 0 from the subclass. The other
   * LinearLayout fields are inner rows found by id.
   */
  @NonNull

  public final android.widget.LinearLayout rootLayout;
  @NonNull

  public final android.widget.LinearLayout sharePyqLayout;
  @NonNull

  public final android.widget.LinearLayout shareQQLayout;
  @NonNull

  public final android.widget.LinearLayout shareWxLayout;
  @NonNull

  public final TextView inviteCodeText;

  /**
   * Six consecutive LinearLayout parameters share one type. A reorder here must be mirrored in the
   * subclass, which passes slots 9, 8, 0, 6, 7 and 5 for copyLinkLayout, saveImageLayout,
   * rootLayout, sharePyqLayout, shareQQLayout and shareWxLayout respectively.
   */
  public CommonDialogShareLayBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, 
       @NonNull androidx.constraintlayout.widget.ConstraintLayout conQrcodeLayout,
       @NonNull FrameLayout qrWrapLayout,
       @NonNull ImageView qrCodeImage,
       @NonNull android.widget.LinearLayout copyLinkLayout,
       @NonNull android.widget.LinearLayout saveImageLayout,
       @NonNull android.widget.LinearLayout rootLayout,
       @NonNull android.widget.LinearLayout sharePyqLayout,
       @NonNull android.widget.LinearLayout shareQQLayout,
       @NonNull android.widget.LinearLayout shareWxLayout,
       @NonNull TextView inviteCodeText
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conQrcodeLayout = conQrcodeLayout;
    this.qrWrapLayout = qrWrapLayout;
    this.qrCodeImage = qrCodeImage;
    this.copyLinkLayout = copyLinkLayout;
    this.saveImageLayout = saveImageLayout;
    this.rootLayout = rootLayout;
    this.sharePyqLayout = sharePyqLayout;
    this.shareQQLayout = shareQQLayout;
    this.shareWxLayout = shareWxLayout;
    this.inviteCodeText = inviteCodeText;
  }

  @NonNull
  public static CommonDialogShareLayBinding inflateShareLay(
      @NonNull LayoutInflater inflater) {
    return inflateShareLay(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static CommonDialogShareLayBinding inflateShareLay(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // The null parent with attachToRoot false yields a detached root whose top-level layout params
    // are not applied until a parent is supplied.
    return (CommonDialogShareLayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.common_dialog_share_lay, null, false, bindingComponent);
  }

  @NonNull
  public static CommonDialogShareLayBinding inflateShareLay(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateShareLay(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static CommonDialogShareLayBinding inflateShareLay(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // A non-null root supplies layout params for the inflated view. attachToRoot decides whether
    // the view is also added to that root.
    return (CommonDialogShareLayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.common_dialog_share_lay, root, attachToRoot, bindingComponent);
  }

  
  public static CommonDialogShareLayBinding bindShareLay(@NonNull View view) {
    return bindShareLay(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link DataBindingUtil#getDefaultComponent} and
   * {@link #bindShareLay(View)}.
   */
  @Deprecated
  public static CommonDialogShareLayBinding bindShareLay(@NonNull View view,@Nullable Object bindingComponent) {
    // The view must be the root of common_dialog_share_lay, and the binding wraps that existing
    // tree.
    return (CommonDialogShareLayBinding)bind(bindingComponent, view, R.layout.common_dialog_share_lay);
  }

  
}
