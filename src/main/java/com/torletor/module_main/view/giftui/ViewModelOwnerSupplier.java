/*
 * Turns any Function0 into one returning a ViewModelStoreOwner by casting its result, so a value
 * that is not an owner throws ClassCastException when invoked.
 */
package com.torletor.module_main.view.giftui;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

public final class ViewModelOwnerSupplier implements Function0<ViewModelStoreOwner> {
   public final Function0 supplier;

   public ViewModelOwnerSupplier(Function0 supplier) {
      this.supplier = supplier;
   }

   @Override
   public final ViewModelStoreOwner invoke() {
      return (ViewModelStoreOwner)this.supplier.invoke();
   }
}
