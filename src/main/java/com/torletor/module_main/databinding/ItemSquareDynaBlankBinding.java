/*
 * Gives typed entry points for the item_square_dyna_blank layout. Each inflate overload inflates
 * it and each bind overload wraps an existing view, and all of them return the result cast to this
 * type. The overloads without a component pass DataBindingUtil's default component to the
 * deprecated ones that do the work. The layout exposes no child views, so the constructor only
 * forwards to ViewDataBinding.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

public abstract class ItemSquareDynaBlankBinding extends ViewDataBinding {

  /**
   * _localFieldCount is forwarded as given; the implementation passes 0.
   */
  public ItemSquareDynaBlankBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root to a
   * parent.
   */
  public static ItemSquareDynaBlankBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSquareDynaBlankBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return (ItemSquareDynaBlankBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_square_dyna_blank, null, false, bindingComponent);
  }

  public static ItemSquareDynaBlankBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSquareDynaBlankBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return (ItemSquareDynaBlankBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_square_dyna_blank, root, attachToRoot, bindingComponent);
  }

  /**
   * Binds an already inflated view against the item_square_dyna_blank layout id instead of
   * inflating a new one.
   */
  public static ItemSquareDynaBlankBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSquareDynaBlankBinding bind(View view, Object bindingComponent) {
    return (ItemSquareDynaBlankBinding) ViewDataBinding.bind(bindingComponent, view,
        R.layout.item_square_dyna_blank);
  }
}
