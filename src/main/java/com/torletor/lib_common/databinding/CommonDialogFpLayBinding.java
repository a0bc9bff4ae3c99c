package com.torletor.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.R;

/**
 * Holds typed references to four views of common_dialog_fp_lay: two FrameLayouts, an ImageView and
 * a plain View. It offers static inflate methods that pass that layout resource to
 * inflateInternal, and bind methods that pass it to ViewDataBinding.bind for a tree that already
 * exists. Overloads without a component supply DataBindingUtil.getDefaultComponent, so the
 * concrete instance always comes from the library's lookup for this layout.
 */
public abstract class CommonDialogFpLayBinding extends ViewDataBinding {
  /**
   * The four view fields are final and set once by the constructor.
   */
  @NonNull
  public final FrameLayout frameBottom;

  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View viewQuit;

  /**
   * A subclass must pass its views in the order frameBottom, frameTop, imageView, viewQuit.
   */
  public CommonDialogFpLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameBottom, FrameLayout frameTop, ImageView imageView, View viewQuit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameBottom = frameBottom;
    this.frameTop = frameTop;
    this.imageView = imageView;
    this.viewQuit = viewQuit;
  }

  @NonNull
  public static CommonDialogFpLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and returns a tree not attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonDialogFpLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached tree.
    return ViewDataBinding.<CommonDialogFpLayBinding>inflateInternal(inflater, R.layout.common_dialog_fp_lay, null, false, component);
  }

  @NonNull
  public static CommonDialogFpLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is null, LayoutInflater ignores attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonDialogFpLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonDialogFpLayBinding>inflateInternal(inflater, R.layout.common_dialog_fp_lay, root, attachToRoot, component);
  }

  public static CommonDialogFpLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonDialogFpLayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of common_dialog_fp_lay.
    return (CommonDialogFpLayBinding)bind(component, view, R.layout.common_dialog_fp_lay);
  }
}
