/*
 * Typed holder for the twelve views of frag_lay_stub_qmd, with static factories that inflate that
 * layout or bind to an existing tree built from it. Each factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.frag_lay_stub_qmd and
 * casts the result to this type. The fields are final and are set once by the constructor from
 * views supplied by a concrete subclass. The four LinearLayout fields and the four TextView fields
 * share types, so their argument order is the only thing that keeps each view in the right field.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torletor.module_main.R;

public abstract class FragLayStubQmdBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final LinearLayout firstLayout;

  public final LinearLayout secondLayout;

  public final LinearLayout thirdLayout;

  public final LinearLayout fourthLayout;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * The field type requires the layout's view with this id to be a SwitchCompat from AppCompat,
   * not a platform Switch.
   */
  public final SwitchCompat switchView;

  public final TextView firstTextView;

  public final TextView secondTextView;

  public final TextView thirdTextView;

  public final TextView fourthTextView;

  /**
   * _localFieldCount sizes the base class's table of observed fields. A swapped pair of same-type
   * arguments, such as secondLayout and thirdLayout or firstTextView and fourthTextView, compiles
   * and runs but puts each view in the other's field.
   */
  public FragLayStubQmdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, LinearLayout firstLayout, LinearLayout secondLayout,
      LinearLayout thirdLayout, LinearLayout fourthLayout, RecyclerView recyclerView,
      SmartRefreshLayout smartRefreshLayout, SwitchCompat switchView, TextView firstTextView,
      TextView secondTextView, TextView thirdTextView, TextView fourthTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.switchView = switchView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
  }

  /**
   * Inflates with no parent and attachToRoot false, using the default component, so the root gets
   * no layout params from a container.
   */
  public static FragLayStubQmdBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragLayStubQmdBinding inflate(LayoutInflater inflater, Object component) {
    return (FragLayStubQmdBinding)inflateInternal(inflater, R.layout.frag_lay_stub_qmd, null, false, component);
  }

  public static FragLayStubQmdBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // The layout params come from root; with attachToRoot true, the inflated view is also added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragLayStubQmdBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The cast holds only if inflating frag_lay_stub_qmd yields a binding of this type.
    return (FragLayStubQmdBinding)inflateInternal(inflater, R.layout.frag_lay_stub_qmd, root, attachToRoot, component);
  }

  public static FragLayStubQmdBinding bind(View view) {
    // Binds to a view already inflated from frag_lay_stub_qmd instead of inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragLayStubQmdBinding bind(View view, Object component) {
    // The layout id tells the runtime which binding class to build for the given view.
    return (FragLayStubQmdBinding)bind(component, view, R.layout.frag_lay_stub_qmd);
  }
}
