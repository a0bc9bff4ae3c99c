/*
 * Declares the typed binding for the act_launch layout. It exposes two ViewStubProxy fields,
 * imageStub and videoStub, that let callers inflate either stubbed view later, plus static
 * factories that inflate the layout or wrap an already inflated view. Each inflate and bind
 * overload without a component supplies DataBindingUtil.getDefaultComponent() and forwards to its
 * deprecated twin. That twin hands R.layout.act_launch to ViewDataBinding so the matching concrete
 * binding is built.
 */
package com.torletor.cdx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.torletor.cdx.R;

public abstract class ActLaunchBinding extends ViewDataBinding {
  @NonNull
  public final ViewStubProxy imageStub;

  @NonNull
  public final ViewStubProxy videoStub;

  /**
   * Subclasses pass in both stub proxies already wrapped; _localFieldCount goes straight to
   * ViewDataBinding.
   */
  public ActLaunchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy imageStub, ViewStubProxy videoStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageStub = imageStub;
    this.videoStub = videoStub;
  }

  @NonNull
  public static ActLaunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActLaunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the view is not added to it.
    return ViewDataBinding.<ActLaunchBinding>inflateInternal(inflater, R.layout.act_launch, root, attachToRoot, component);
  }

  @NonNull
  public static ActLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, root is null and attachToRoot is false, so the returned root view is
    // detached and the caller must add it to a container.
    return ViewDataBinding.<ActLaunchBinding>inflateInternal(inflater, R.layout.act_launch, null, false, component);
  }

  public static ActLaunchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActLaunchBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view, and the cast relies
    // on the view holding act_launch.
    return (ActLaunchBinding)bind(component, view, R.layout.act_launch);
  }
}
