/*
 * Returns the ViewModelStore of the owner held by the lazy, resolving the owner on the first call,
 * so ViewModels created through it are kept in that owner's store.
 */
package com.torletor.module_main.view.giftui;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;

public final class ViewModelStoreSupplier implements Function0<ViewModelStore> {
   public final Lazy owner;

   public ViewModelStoreSupplier(Lazy owner) {
      this.owner = owner;
   }

   @Override
   public final ViewModelStore invoke() {
      return ((ViewModelStoreOwner) this.owner.getValue()).getViewModelStore();
   }
}
