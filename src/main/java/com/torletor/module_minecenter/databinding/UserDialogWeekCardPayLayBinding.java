/*
 * Holds typed references to the nine views of the user_dialog_week_card_pay_lay layout (four
 * images, three linear layouts and two texts) and offers static ways to get an instance. The
 * inflate overloads inflate that layout through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap a view that is already inflated. Both paths produce a subclass instance whose
 * constructor fills these fields. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads, so every call goes through
 * the deprecated variants.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public abstract class UserDialogWeekCardPayLayBinding extends ViewDataBinding {
  public final ImageView firstImage;

  public final ImageView secondImage;

  public final ImageView thirdImage;

  public final ImageView fourthImage;

  public final LinearLayout firstLayout;

  public final LinearLayout secondLayout;

  public final LinearLayout thirdLayout;

  public final TextView firstText;

  public final TextView secondText;

  /**
   * The view arguments are matched by position, so a subclass must pass them in exactly this
   * order. Each one is stored unchanged in a final field and cannot be reassigned afterwards.
   */
  public UserDialogWeekCardPayLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstImage, ImageView secondImage, ImageView thirdImage, ImageView fourthImage,
      LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout,
      TextView firstText, TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  public static UserDialogWeekCardPayLayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToParent is true the inflated root is added to parent. When it is false, parent
   * only supplies layout parameters for the root.
   */
  public static UserDialogWeekCardPayLayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserDialogWeekCardPayLayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    return ViewDataBinding.<UserDialogWeekCardPayLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_dialog_week_card_pay_lay, parent, attachToParent, component);
  }

  @Deprecated
  public static UserDialogWeekCardPayLayBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<UserDialogWeekCardPayLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_dialog_week_card_pay_lay, null, false, component);
  }

  public static UserDialogWeekCardPayLayBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view is the root of this layout, so that the lookup yields this binding type.
   */
  @Deprecated
  public static UserDialogWeekCardPayLayBinding bind(View view, Object component) {
    return (UserDialogWeekCardPayLayBinding)bind(component, view, MineCenterResources.MinecenterResourceIdsMain.user_dialog_week_card_pay_lay);
  }
}
