/*
 * Wraps a fragment as a Function0 that returns that same fragment on every call, letting the
 * ViewModel owner be resolved lazily.
 */
package com.torletor.module_main.view.giftui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

public final class FragmentSupplier implements Function0<Fragment> {
   public final Fragment fragment;

   public FragmentSupplier(Fragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final Fragment invoke() {
      return this.fragment;
   }
}
