/*
 * Typed access to the views of the dialog_report_lay layout that the code uses, with the static helpers
 * that inflate or bind it.
 */
package com.torletor.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.R;

/**
 * The subclass fills each field from a fixed slot. The field order, the constructor's parameter
 * order and the subclass's casts have to stay in step.
 */
public abstract class DialogReportLayBinding extends ViewDataBinding {
  /**
   * b receives slot 1, the view with id clReportSheet.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout b;
  /**
   * c receives slot 2, the EditText with id etReportDesc.
   */
  @NonNull
  public final android.widget.EditText c;
  @NonNull
  public final android.widget.FrameLayout d;
  /**
   * e receives slot 4, id rvReportImages.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView e;
  @NonNull
  public final android.widget.LinearLayout f;
  @NonNull
  public final android.widget.LinearLayout g;
  /**
   * h is a plain View, from slot 7, id vReportDescAnchor.
   */
  @NonNull
  public final android.view.View h;
  @NonNull
  public final android.widget.LinearLayout i;
  /**
   * k follows i directly and receives slot 9, id nsvReportContent.
   */
  @NonNull
  public final androidx.core.widget.NestedScrollView k;
  /**
   * l receives slot 10, id rvReportReasons.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView l;
  /**
   * m to p receive slots 11 to 14, in order: tvReportDescCount, tvReportImageCount, tvReportSubmit
   * and tvReportTitle.
   */
  @NonNull
  public final android.widget.TextView m;
  @NonNull
  public final android.widget.TextView n;
  @NonNull
  public final android.widget.TextView o;
  @NonNull
  public final android.widget.TextView p;

  /**
   * Parameters arrive in slot order 1 to 14 and are only stored; the constructor makes no checks
   * of its own.
   */
  protected DialogReportLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout b,
      android.widget.EditText c,
      android.widget.FrameLayout d,
      androidx.recyclerview.widget.RecyclerView e,
      android.widget.LinearLayout f,
      android.widget.LinearLayout g,
      android.view.View h,
      android.widget.LinearLayout i,
      androidx.core.widget.NestedScrollView k,
      androidx.recyclerview.widget.RecyclerView l,
      android.widget.TextView m,
      android.widget.TextView n,
      android.widget.TextView o,
      android.widget.TextView p) {
    super(_bindingComponent, _root, _localFieldCount);
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.k = k;
    this.l = l;
    this.m = m;
    this.n = n;
    this.o = o;
    this.p = p;
  }

  @NonNull
  public static DialogReportLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogReportLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The library returns the binding created for dialog_report_lay, typed as this class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_report_lay, null, false, component);
  }

  @NonNull
  public static DialogReportLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogReportLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives layout params; attachToRoot decides whether the view is added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_report_lay, root, attachToRoot, component);
  }

  public static DialogReportLayBinding bind(@NonNull View view) {
    // Uses the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogReportLayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to have been inflated from dialog_report_lay.
    return (DialogReportLayBinding) bind(component, view, R.layout.dialog_report_lay);
  }
}
