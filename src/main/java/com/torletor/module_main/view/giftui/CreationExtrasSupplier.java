/*
 * Supplies CreationExtras for building a ViewModel, trying three sources in order: the given
 * supplier's result, then the owner's default extras when the owner implements
 * HasDefaultViewModelProviderFactory, and finally CreationExtras.Empty.
 */
package com.torletor.module_main.view.giftui;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;

public final class CreationExtrasSupplier implements Function0<CreationExtras> {
   public final Function0 extrasSupplier;
   public final Lazy owner;

   public CreationExtrasSupplier(Function0 extrasSupplier, Lazy owner) {
      this.extrasSupplier = extrasSupplier;
      this.owner = owner;
   }

   @Override
   public final CreationExtras invoke() {
      Function0 supplier = this.extrasSupplier;
      // A null supplier and a null result both fall through to the owner, so passing null means
      // the owner's defaults are used.
      if (supplier != null) {
         CreationExtras extras = (CreationExtras)supplier.invoke();
         if (extras != null) {
            return extras;
         }
      }
      ViewModelStoreOwner storeOwner = ((ViewModelStoreOwner) this.owner.getValue());
      HasDefaultViewModelProviderFactory factory;
      if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
         factory = (HasDefaultViewModelProviderFactory)storeOwner;
      } else {
         factory = null;
      }

      if (factory != null) {
         return factory.getDefaultViewModelCreationExtras();
      }

      return CreationExtras.Empty.INSTANCE;
   }
}
