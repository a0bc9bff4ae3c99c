package com.torletor.module_main.view.giftui;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

import unnamed.us4;
import unnamed.zl6;

public final class ViewModelStoreSupplier implements us4<ViewModelStore> {
   public final zl6 owner;

   public ViewModelStoreSupplier(zl6 owner) {
      this.owner = owner;
   }

   @Override
   public final ViewModelStore invoke() {
      // The view model store, and so the view model's scope, is the one of the owner resolved from
      // owner.
      return FragmentViewModelLazyKt._access$viewModels$lambda_1(this.owner).getViewModelStore();
   }
}
