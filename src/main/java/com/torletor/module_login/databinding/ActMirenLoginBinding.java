/*
 * Typed handle to the act_miren_login layout: two ImageViews and five TextViews named only by
 * position, first to fifth. The inflate and bind overloads all resolve to ViewDataBinding with
 * R.layout.act_miren_login. The generated subclass passes the views it finds to the constructor,
 * which keeps them in final @NonNull fields.
 */
package com.torletor.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_login.R;

public abstract class ActMirenLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  /**
   * Argument order is the only link between views and fields. With five TextViews of one type, a
   * swap compiles and binds the wrong view.
   */
  public ActMirenLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstImage, ImageView secondImage, TextView firstText, TextView secondText,
      TextView thirdText, TextView fourthText, TextView fifthText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
  }

  /**
   * Inflates with no parent and no attachment, through the two-argument overload with the default
   * component.
   */
  @NonNull
  public static ActMirenLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout params, and attachToRoot decides whether the new view is also added to
   * it.
   */
  @NonNull
  public static ActMirenLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActMirenLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActMirenLoginBinding>inflateInternal(inflater, R.layout.act_miren_login, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActMirenLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActMirenLoginBinding>inflateInternal(inflater, R.layout.act_miren_login, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout and casts the generic result to this type.
   */
  public static ActMirenLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActMirenLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActMirenLoginBinding)bind(component, view, R.layout.act_miren_login);
  }
}
