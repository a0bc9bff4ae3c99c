/*
 * Gives typed access to seventeen views of main_frag_invite_yield_lay, held in fields of types
 * View, RecyclerView and TextView whose one-letter names match their view ids. It also offers the
 * usual ways to get the binding: inflate creates the views from the layout, and bind adopts a root
 * already inflated from it, both with the default binding component. The shown Impl subclass fills
 * the fields in the order of the constructor parameters.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

/**
 * Binding for the invite income page: the figures, the date chips and range picker, and the income list.
 */
public abstract class MainFragInviteYieldLayBinding extends ViewDataBinding {
  @NonNull
  public final View b;

  @NonNull
  public final View c;

  @NonNull
  public final View d;

  @NonNull
  public final View e;

  @NonNull
  public final RecyclerView h;

  @NonNull
  public final TextView i;

  @NonNull
  public final TextView j;

  @NonNull
  public final TextView k;

  @NonNull
  public final TextView m;

  @NonNull
  public final TextView n;

  @NonNull
  public final TextView o;

  @NonNull
  public final View p;

  @NonNull
  public final TextView q;

  @NonNull
  public final TextView r;

  @NonNull
  public final TextView s;

  @NonNull
  public final TextView t;

  @NonNull
  public final TextView u;

  /**
   * Arguments arrive in slot order 1 to 17, and each is stored in the field of the same name.
   */
  public MainFragInviteYieldLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View b,
      View c,
      View d,
      View e,
      RecyclerView h,
      TextView i,
      TextView j,
      TextView k,
      TextView m,
      TextView n,
      TextView o,
      View p,
      TextView q,
      TextView r,
      TextView s,
      TextView t,
      TextView u) {
    // Runs first, as Java requires. It records the root and the field count of 0 that the subclass
    // passes.
    super(_bindingComponent, _root, _localFieldCount);
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.m = m;
    this.n = n;
    this.o = o;
    this.p = p;
    this.q = q;
    this.r = r;
    this.s = s;
    this.t = t;
    this.u = u;
  }

  /**
   * With attachToRoot true, the view is added to root. Otherwise root, which may be null, only
   * lends layout parameters.
   */
  @NonNull
  public static MainFragInviteYieldLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MainFragInviteYieldLayBinding>inflateInternal(inflater, R.layout.main_frag_invite_yield_lay, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Parentless inflate; the caller must add getRoot() to a container.
   */
  @NonNull
  public static MainFragInviteYieldLayBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MainFragInviteYieldLayBinding>inflateInternal(inflater, R.layout.main_frag_invite_yield_lay, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects the root of an earlier main_frag_invite_yield_lay inflation. The cast narrows the base
   * binding type.
   */
  public static MainFragInviteYieldLayBinding bind(@NonNull View view) {
    return (MainFragInviteYieldLayBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.main_frag_invite_yield_lay);
  }
}
