/*
 * Holds typed references to the intimacy item layout: a LinearLayout container and three
 * TextViews. The static inflate overloads converge on inflateInternal with the chatItemIntimacyLay
 * layout id. The bind overloads converge on ViewDataBinding.bind with that id. The overloads that
 * take no component use DataBindingUtil.getDefaultComponent(). The constructor only stores the
 * views passed to it.
 */
package com.torletor.module_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ChatItemIntimacyLayBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * Stores the four views in argument order. Swapping firstText and secondText at a call site
   * would silently swap which TextView each field points to.
   */
  public ChatItemIntimacyLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView firstText, TextView secondText, TextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @NonNull
  public static ChatItemIntimacyLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, using the default component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatItemIntimacyLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root, when given, supplies layout parameters. attachToRoot decides whether the new view is
    // also added to it.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatItemIntimacyLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths reach inflateInternal with chatItemIntimacyLay, the id that selects both
    // the layout and its binding.
    return androidx.databinding.ViewDataBinding.<ChatItemIntimacyLayBinding>inflateInternal(inflater, com.torletor.module_chat.ChatResources.ResourceIdsBlockOne.chatItemIntimacyLay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ChatItemIntimacyLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<ChatItemIntimacyLayBinding>inflateInternal(inflater, com.torletor.module_chat.ChatResources.ResourceIdsBlockOne.chatItemIntimacyLay, null, false, component);
  }

  public static ChatItemIntimacyLayBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatItemIntimacyLayBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from chatItemIntimacyLay. The cast relies on that.
    return (ChatItemIntimacyLayBinding)bind(component, view, com.torletor.module_chat.ChatResources.ResourceIdsBlockOne.chatItemIntimacyLay);
  }
}
