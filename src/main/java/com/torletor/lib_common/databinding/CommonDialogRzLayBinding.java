/*
 * Holds the close image, close text, action text, title and content views of the
 * common_dialog_rz_lay layout, and creates that binding either by inflating the layout or by
 * binding an existing root. The two-argument and three-argument helpers fill in
 * DataBindingUtil.getDefaultComponent() and forward to the overloads that name a component. Those
 * overloads are the only ones that pass the layout id to inflateInternal or bind. All fields are
 * final and are assigned in the constructor from views the subclass has located.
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

public abstract class CommonDialogRzLayBinding
    extends
      ViewDataBinding {

  @NonNull

  public final ImageView closeLayImage;
  @NonNull

  public final TextView closeText;
  @NonNull

  public final TextView toRzText;
  @NonNull

  public final TextView warningContentText;
  @NonNull

  public final TextView warningTitleText;

  /**
   * Unlike the other text views, closeLayImage is an ImageView, so the subclass must pass the view
   * from slot 1, whose cast is to ImageView. The four TextView parameters follow it in the order
   * closeText, toRzText, warningContentText, warningTitleText.
   */
  public CommonDialogRzLayBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, 
       @NonNull ImageView closeLayImage,
       @NonNull TextView closeText,
       @NonNull TextView toRzText,
       @NonNull TextView warningContentText,
       @NonNull TextView warningTitleText
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeLayImage = closeLayImage;
    this.closeText = closeText;
    this.toRzText = toRzText;
    this.warningContentText = warningContentText;
    this.warningTitleText = warningTitleText;
  }

  @NonNull
  public static CommonDialogRzLayBinding inflateRzLay(
      @NonNull LayoutInflater inflater) {
    return inflateRzLay(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static CommonDialogRzLayBinding inflateRzLay(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflates with no parent, so the caller owns attaching the returned root and any params the
    // parent would have supplied are dropped.
    return (CommonDialogRzLayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.common_dialog_rz_lay, null, false, bindingComponent);
  }

  @NonNull
  public static CommonDialogRzLayBinding inflateRzLay(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateRzLay(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static CommonDialogRzLayBinding inflateRzLay(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (CommonDialogRzLayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.common_dialog_rz_lay, root, attachToRoot, bindingComponent);
  }

  
  public static CommonDialogRzLayBinding bindRzLay(@NonNull View view) {
    return bindRzLay(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link DataBindingUtil#getDefaultComponent} and
   * {@link #bindRzLay(View)}.
   */
  @Deprecated
  public static CommonDialogRzLayBinding bindRzLay(@NonNull View view,@Nullable Object bindingComponent) {
    // The view must already be the root of common_dialog_rz_lay. The binding wraps the existing
    // views rather than creating new ones.
    return (CommonDialogRzLayBinding)bind(bindingComponent, view, R.layout.common_dialog_rz_lay);
  }

  
}
