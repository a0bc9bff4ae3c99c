/*
 * Typed holder for the views of frag_lay_square_item, with static factories that inflate that
 * layout or bind to an existing tree built from it. Each factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.frag_lay_square_item and
 * casts the result to this type. The eight view fields are final and are assigned once in the
 * constructor from arguments supplied by the concrete subclass.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.commonui.widget.custom.CircleImageView;
import com.torletor.module_main.R;

public abstract class FragLaySquareItemBinding extends ViewDataBinding {
  /**
   * CircleImageView is a project widget. The subclass casts slot 1 to it, so the layout's
   * avatarImage view must be of that class, or construction fails with a ClassCastException.
   */
  public final CircleImageView avatarImage;

  public final TextView contentText;

  public final FrameLayout fragmentLayout;

  public final ImageView ivConnent;

  public final ImageView ivZan;

  public final TextView nameText;

  public final TextView openUpText;

  public final TextView sexView;

  /**
   * The parameter order does not follow slot order. For example, contentText is the second
   * parameter but comes from slot 4, so this signature and the subclass's super call must change
   * together. The three TextViews and the two ImageViews can be swapped without any compile error.
   */
  public FragLaySquareItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatarImage, TextView contentText, FrameLayout fragmentLayout,
      ImageView ivConnent, ImageView ivZan, TextView nameText, TextView openUpText,
      TextView sexView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.contentText = contentText;
    this.fragmentLayout = fragmentLayout;
    this.ivConnent = ivConnent;
    this.ivZan = ivZan;
    this.nameText = nameText;
    this.openUpText = openUpText;
    this.sexView = sexView;
  }

  /**
   * Inflates with no parent, so the root view gets no layout params from a container.
   */
  public static FragLaySquareItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragLaySquareItemBinding inflate(LayoutInflater inflater, Object component) {
    return (FragLaySquareItemBinding)inflateInternal(inflater, R.layout.frag_lay_square_item, null, false, component);
  }

  /**
   * The layout params come from root; with attachToRoot true, the view is also added to it.
   */
  public static FragLaySquareItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragLaySquareItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (FragLaySquareItemBinding)inflateInternal(inflater, R.layout.frag_lay_square_item, root, attachToRoot, component);
  }

  /**
   * Requires a view inflated from frag_lay_square_item. The result is cast to this type.
   */
  public static FragLaySquareItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragLaySquareItemBinding bind(View view, Object component) {
    return (FragLaySquareItemBinding)bind(component, view, R.layout.frag_lay_square_item);
  }
}
