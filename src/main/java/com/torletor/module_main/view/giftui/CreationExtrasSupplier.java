package com.torletor.module_main.view.giftui;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import unnamed.us4;
import unnamed.zl6;

/**
 * Extras are chosen in this order: the supplier's non-null result, then the owner's default
 * extras, then CreationExtras.Empty.
 */
public final class CreationExtrasSupplier implements us4<CreationExtras> {
   public final us4 extrasSupplier;
   public final zl6 owner;

   public CreationExtrasSupplier(us4 extrasSupplier, zl6 owner) {
      this.extrasSupplier = extrasSupplier;
      this.owner = owner;
   }

   @Override
   public final CreationExtras invoke() {
      us4 supplier = this.extrasSupplier;
      // GiftPageFragment passes null here, so for it the owner decides the extras.
      if (supplier != null) {
         CreationExtras extras = (CreationExtras)supplier.invoke();
         if (extras != null) {
            return extras;
         }
      }
      ViewModelStoreOwner storeOwner = FragmentViewModelLazyKt._access$viewModels$lambda_1(this.owner);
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
