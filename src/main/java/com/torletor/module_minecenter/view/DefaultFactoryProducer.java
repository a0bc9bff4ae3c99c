package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import unnamed.fl6;
import unnamed.us4;

/**
 * Supplies the activity's default ViewModelProvider factory when the lazy view model is first
 * created.
 */
public final class DefaultFactoryProducer extends fl6<ViewModelProvider.Factory> implements us4<ViewModelProvider.Factory> {
   final ComponentActivity $this_viewModels;

   public DefaultFactoryProducer(ComponentActivity activity) {
      super(0);
      this.$this_viewModels = activity;
   }

   @Override
   public final ViewModelProvider.Factory invoke() {
      return this.$this_viewModels.getDefaultViewModelProviderFactory();
   }
}
