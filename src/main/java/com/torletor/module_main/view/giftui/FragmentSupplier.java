package com.torletor.module_main.view.giftui;

import androidx.fragment.app.Fragment;

import unnamed.us4;

/**
 * Returns the same fragment on every call.
 */
public final class FragmentSupplier implements us4<Fragment> {
   public final Fragment fragment;

   public FragmentSupplier(Fragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final Fragment invoke() {
      return this.fragment;
   }
}
