/*
 * Gives ViewModelLazy the activity's ViewModelStore, read on each invoke, so AccostViewModel is
 * kept in and reused from that activity's store.
 */
package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ViewModelStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
   final ComponentActivity $this_viewModels;

   public ViewModelStoreProducer(ComponentActivity activity) {
      // Arity 0, matching Function0.
      super(0);
      this.$this_viewModels = activity;
   }

   @Override
   public final ViewModelStore invoke() {
      return this.$this_viewModels.getViewModelStore();
   }
}
