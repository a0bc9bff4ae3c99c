/*
 * Chooses the ViewModelProvider.Factory for the ViewModel. It uses the owner's default factory
 * when the owner implements HasDefaultViewModelProviderFactory and returns a non-null factory;
 * otherwise it uses the fragment's own default factory.
 */
package com.torletor.module_main.view.giftui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;

public final class ViewModelFactorySupplier implements Function0<ViewModelProvider.Factory> {
   public final Fragment fragment;
   public final Lazy owner;

   public ViewModelFactorySupplier(Fragment fragment, Lazy owner) {
      this.fragment = fragment;
      this.owner = owner;
   }

   @Override
   public final ViewModelProvider.Factory invoke() {
      // Reading the lazy resolves the owner on the first call and reuses it afterwards.
      ViewModelStoreOwner storeOwner = ((ViewModelStoreOwner) this.owner.getValue());
      ViewModelProvider.Factory ownerFactory = null;
      HasDefaultViewModelProviderFactory factoryOwner;
      if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
         factoryOwner = (HasDefaultViewModelProviderFactory)storeOwner;
      } else {
         factoryOwner = null;
      }

      if (factoryOwner != null) {
         ownerFactory = factoryOwner.getDefaultViewModelProviderFactory();
      }

      // A null factory from the owner also falls back to the fragment, so the fragment's factory
      // covers both a plain owner and one lacking a factory.
      if (ownerFactory != null) {
         return ownerFactory;
      } else {
         return this.fragment.getDefaultViewModelProviderFactory();
      }
   }
}
