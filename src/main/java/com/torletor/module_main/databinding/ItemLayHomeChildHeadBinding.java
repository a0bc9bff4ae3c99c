/*
 * Declares the typed view holder for the item_lay_home_child_head layout. It has four final
 * ImageView fields assigned once in the constructor, plus a nullable bindable HomeChildViewModule
 * that a subclass stores through setViewModule and getViewModule hands back. The static inflate
 * and bind overloads that take no component fetch DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated overloads. Those call ViewDataBinding.inflateInternal or bind with
 * this layout id and cast the result.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;
import com.torletor.module_main.viewmodule.HomeChildViewModule;

public abstract class ItemLayHomeChildHeadBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTopMum1;

  @NonNull
  public final ImageView ivTopMum2;

  @NonNull
  public final ImageView ivTopMum3;

  @NonNull
  public final ImageView ivTopMumBg;

  /**
   * The subclass's click handler reads this field at click time, so while it is null, clicks on
   * the head views do nothing.
   */
  @Bindable
  public HomeChildViewModule mViewModule;

  public ItemLayHomeChildHeadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivTopMum1, ImageView ivTopMum2, ImageView ivTopMum3,
      ImageView ivTopMumBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTopMum1 = ivTopMum1;
    this.ivTopMum2 = ivTopMum2;
    this.ivTopMum3 = ivTopMum3;
    this.ivTopMumBg = ivTopMumBg;
  }

  public abstract void setViewModule(@Nullable HomeChildViewModule viewModule);

  @Nullable
  public HomeChildViewModule getViewModule() {
    return mViewModule;
  }

  @NonNull
  @Deprecated
  public static ItemLayHomeChildHeadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull Object bindingComponent) {
    // With a null parent and attachToRoot false, the returned root is detached and has no parent
    // layout params.
    return (ItemLayHomeChildHeadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_lay_home_child_head, null, false, bindingComponent);
  }

  @NonNull
  public static ItemLayHomeChildHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLayHomeChildHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @NonNull Object bindingComponent) {
    // When attachToRoot is true, the inflated view is added to root.
    return (ItemLayHomeChildHeadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_lay_home_child_head, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemLayHomeChildHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLayHomeChildHeadBinding bind(@NonNull View view,
      @NonNull Object bindingComponent) {
    // The cast assumes the view was inflated from item_lay_home_child_head.
    return (ItemLayHomeChildHeadBinding)bind(bindingComponent, view, R.layout.item_lay_home_child_head);
  }

  public static ItemLayHomeChildHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
