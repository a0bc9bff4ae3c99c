/*
 * Abstract binding for the letter-send layout. It holds final references to two CircleImageViews,
 * an EditText, a RecyclerView and three TextViews, each assigned once through the constructor by a
 * subclass that has found them in the view tree. The static bind and inflate methods end in the
 * library's bind or inflateInternal with R.layout.common_frag_letter_send_lay, and they cast the
 * result back to this type. The overloads without a component argument substitute
 * DataBindingUtil's default component.
 */
package com.torletor.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.lib_common.R;
import com.torletor.lib_common.commonui.widget.custom.CircleImageView;

public abstract class CommonFragLetterSendLayBinding extends ViewDataBinding {
  public final CircleImageView civSelfHead;

  public final CircleImageView civTagHead;

  public final EditText etLetterDes;

  public final RecyclerView letterRecyclerView;

  public final TextView tvCount;

  public final TextView tvFromName;

  public final TextView tvToName;

  /**
   * The seven views are positional, so a subclass must pass them in exactly this parameter order.
   * _localFieldCount goes straight to ViewDataBinding.
   */
  public CommonFragLetterSendLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView civSelfHead, CircleImageView civTagHead, EditText etLetterDes,
      RecyclerView letterRecyclerView, TextView tvCount, TextView tvFromName, TextView tvToName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civSelfHead = civSelfHead;
    this.civTagHead = civTagHead;
    this.etLetterDes = etLetterDes;
    this.letterRecyclerView = letterRecyclerView;
    this.tvCount = tvCount;
    this.tvFromName = tvFromName;
    this.tvToName = tvToName;
  }

  public static CommonFragLetterSendLayBinding bind(View view) {
    // The view must already be inflated from common_frag_letter_send_lay, because
    // bindWithComponent casts the library's result to this type.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. The public entry point without a component is bind.
   */
  @Deprecated
  public static CommonFragLetterSendLayBinding bindWithComponent(View view,
      Object _bindingComponent) {
    return (CommonFragLetterSendLayBinding)bind(_bindingComponent, view, R.layout.common_frag_letter_send_lay);
  }

  public static CommonFragLetterSendLayBinding inflate(LayoutInflater inflater) {
    // The layout is inflated with no parent and is not attached, as the component overload below
    // passes null and false.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static CommonFragLetterSendLayBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the inflated layout is added to root. Otherwise root only supplies
    // layout parameters.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonFragLetterSendLayBinding inflateWithComponent(LayoutInflater inflater,
      Object _bindingComponent) {
    // A null parent with false attach returns a detached root view without parent layout
    // parameters.
    return (CommonFragLetterSendLayBinding)inflateInternal(inflater, R.layout.common_frag_letter_send_lay, null, false, _bindingComponent);
  }

  @Deprecated
  public static CommonFragLetterSendLayBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The caller's root and attach flag are forwarded unchanged, together with the given
    // component.
    return (CommonFragLetterSendLayBinding)inflateInternal(inflater, R.layout.common_frag_letter_send_lay, root, attachToRoot, component);
  }
}
