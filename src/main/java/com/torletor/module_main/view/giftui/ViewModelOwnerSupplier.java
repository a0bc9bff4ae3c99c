package com.torletor.module_main.view.giftui;

import androidx.lifecycle.ViewModelStoreOwner;

import unnamed.us4;

/**
 * The supplied object must be a ViewModelStoreOwner, or the cast throws.
 */
public final class ViewModelOwnerSupplier implements us4<ViewModelStoreOwner> {
   public final us4 supplier;

   public ViewModelOwnerSupplier(us4 supplier) {
      this.supplier = supplier;
   }

   @Override
   public final ViewModelStoreOwner invoke() {
      return (ViewModelStoreOwner)this.supplier.invoke();
   }
}
