/*
 * Gives ViewModelLazy the activity's default ViewModelProvider.Factory, read from the activity
 * each time invoke runs, so AccostViewModel is built by that default factory.
 */
package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class DefaultFactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
   final ComponentActivity $this_viewModels;

   public DefaultFactoryProducer(ComponentActivity activity) {
      // Arity 0, matching Function0.
      super(0);
      this.$this_viewModels = activity;
   }

   @Override
   public final ViewModelProvider.Factory invoke() {
      return this.$this_viewModels.getDefaultViewModelProviderFactory();
   }
}
