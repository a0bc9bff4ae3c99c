/*
 * Gives typed access to the views of the main_act_security_center_lay layout and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Each factory
 * ends in ViewDataBinding.inflateInternal or the inherited bind with
 * R.layout.main_act_security_center_lay. The data binding library then builds the concrete
 * subclass registered for that layout, which finds the views and passes them to the constructor
 * here. Instances therefore come only from these factories, since the class is abstract.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

public abstract class MainActSecurityCenterLayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView b;

  @NonNull
  public final ImageView c;

  @NonNull
  public final ImageView d;

  @NonNull
  public final LinearLayout e;

  @NonNull
  public final LinearLayout f;

  @NonNull
  public final LinearLayout g;

  @NonNull
  public final LinearLayout h;

  @NonNull
  public final LinearLayout i;

  @NonNull
  public final LinearLayout j;

  @NonNull
  public final LinearLayout k;

  @NonNull
  public final LinearLayout l;

  @NonNull
  public final LinearLayout m;

  @NonNull
  public final LinearLayout n;

  @NonNull
  public final LinearLayout o;

  @NonNull
  public final LinearLayout p;

  @NonNull
  public final LinearLayout q;

  @NonNull
  public final NestedScrollView r;

  @NonNull
  public final FrameLayout s;

  @NonNull
  public final TextView t;

  @NonNull
  public final TextView u;

  @NonNull
  public final TextView v;

  /**
   * Takes the 21 views in the same order as the fields are declared. Among them are 3 ImageViews,
   * 13 LinearLayouts and 3 TextViews, so swapping two arguments of one type still compiles but
   * leaves fields pointing at the wrong views.
   */
  public MainActSecurityCenterLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView b,
      ImageView c,
      ImageView d,
      LinearLayout e,
      LinearLayout f,
      LinearLayout g,
      LinearLayout h,
      LinearLayout i,
      LinearLayout j,
      LinearLayout k,
      LinearLayout l,
      LinearLayout m,
      LinearLayout n,
      LinearLayout o,
      LinearLayout p,
      LinearLayout q,
      NestedScrollView r,
      FrameLayout s,
      TextView t,
      TextView u,
      TextView v) {
    // The base constructor runs first, recording the binding component, the root view and the
    // count of observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
    this.m = m;
    this.n = n;
    this.o = o;
    this.p = p;
    this.q = q;
    this.r = r;
    this.s = s;
    this.t = t;
    this.u = u;
    this.v = v;
  }

  @NonNull
  public static MainActSecurityCenterLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil holds, which may be null, and delegates to
    // the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActSecurityCenterLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root, but the binding still wraps the layout's
    // own root view, not root.
    return ViewDataBinding.<MainActSecurityCenterLayBinding>inflateInternal(inflater, R.layout.main_act_security_center_lay, root, attachToRoot, component);
  }

  @NonNull
  public static MainActSecurityCenterLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActSecurityCenterLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give a detached tree, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<MainActSecurityCenterLayBinding>inflateInternal(inflater, R.layout.main_act_security_center_lay, null, false, component);
  }

  public static MainActSecurityCenterLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActSecurityCenterLayBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a tree inflated from this layout. The cast assumes the library
    // returns the binding registered for that layout id.
    return (MainActSecurityCenterLayBinding)bind(component, view, R.layout.main_act_security_center_lay);
  }
}
