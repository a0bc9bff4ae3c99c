/*
 * Gives typed access to the 32 views of main_act_story_meeting_player_lay and offers three static
 * factories: two inflate the layout and one wraps an existing view of it. Every factory passes
 * R.layout.main_act_story_meeting_player_lay and the default component to ViewDataBinding, which
 * builds the concrete subclass for that layout. That subclass finds the views and calls the
 * constructor here.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

/**
 * Binding for the story player page: the progress bar, the texts, the speed, sleep and chip pills, the cover images and the tap targets.
 */
public abstract class MainActStoryMeetingPlayerLayBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout x;

  @NonNull
  public final SeekBar A;

  @NonNull
  public final TextView B;

  @NonNull
  public final TextView C;

  @NonNull
  public final TextView D;

  @NonNull
  public final TextView E;

  @NonNull
  public final TextView F;

  @NonNull
  public final TextView H;

  @NonNull
  public final TextView I;

  @NonNull
  public final TextView J;

  @NonNull
  public final TextView K;

  @NonNull
  public final TextView L;

  @NonNull
  public final TextView b;

  @NonNull
  public final TextView c;

  @NonNull
  public final TextView d;

  /**
   * Fields typed as plain View, like this one, expose only View methods. Code needing a subtype's
   * API must cast, and the cast fails at runtime if the layout uses another class.
   */
  @NonNull
  public final View f;

  @NonNull
  public final View g;

  @NonNull
  public final ImageView h;

  @NonNull
  public final ImageView i;

  @NonNull
  public final View j;

  @NonNull
  public final ImageView k;

  @NonNull
  public final ImageView l;

  @NonNull
  public final View m;

  @NonNull
  public final ImageView n;

  @NonNull
  public final View o;

  @NonNull
  public final View p;

  @NonNull
  public final LinearLayout q;

  @NonNull
  public final View s;

  @NonNull
  public final View t;

  @NonNull
  public final View u;

  @NonNull
  public final View v;

  @NonNull
  public final View w;

  /**
   * Takes the 32 views in field order. With 13 TextViews and 11 plain Views among them, two
   * swapped arguments of one type still compile but bind the wrong views.
   */
  public MainActStoryMeetingPlayerLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout x,
      SeekBar A,
      TextView B,
      TextView C,
      TextView D,
      TextView E,
      TextView F,
      TextView H,
      TextView I,
      TextView J,
      TextView K,
      TextView L,
      TextView b,
      TextView c,
      TextView d,
      View f,
      View g,
      ImageView h,
      ImageView i,
      View j,
      ImageView k,
      ImageView l,
      View m,
      ImageView n,
      View o,
      View p,
      LinearLayout q,
      View s,
      View t,
      View u,
      View v,
      View w) {
    // The base constructor records the component, the root and the local field count before any
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.x = x;
    this.A = A;
    this.B = B;
    this.C = C;
    this.D = D;
    this.E = E;
    this.F = F;
    this.H = H;
    this.I = I;
    this.J = J;
    this.K = K;
    this.L = L;
    this.b = b;
    this.c = c;
    this.d = d;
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
    this.s = s;
    this.t = t;
    this.u = u;
    this.v = v;
    this.w = w;
  }

  @NonNull
  public static MainActStoryMeetingPlayerLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // No overload here takes a component argument, so the DataBindingUtil default is always used.
    // With a null root, attachToRoot is ignored.
    return ViewDataBinding.<MainActStoryMeetingPlayerLayBinding>inflateInternal(inflater, R.layout.main_act_story_meeting_player_lay, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainActStoryMeetingPlayerLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree, which the caller must add to a container through getRoot().
    return ViewDataBinding.<MainActStoryMeetingPlayerLayBinding>inflateInternal(inflater, R.layout.main_act_story_meeting_player_lay, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static MainActStoryMeetingPlayerLayBinding bind(@NonNull View view) {
    // view must be the root of a tree inflated from this layout. The cast assumes the library
    // returns this binding type for that layout id.
    return (MainActStoryMeetingPlayerLayBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.main_act_story_meeting_player_lay);
  }
}
