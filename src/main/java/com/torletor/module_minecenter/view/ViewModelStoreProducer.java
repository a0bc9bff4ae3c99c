package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import unnamed.fl6;
import unnamed.us4;

/**
 * Supplies the activity's ViewModelStore on demand, which scopes the view model to this activity.
 */
public final class ViewModelStoreProducer extends fl6<ViewModelStore> implements us4<ViewModelStore> {
   final ComponentActivity $this_viewModels;

   public ViewModelStoreProducer(ComponentActivity activity) {
      super(0);
      this.$this_viewModels = activity;
   }

   @Override
   public final ViewModelStore invoke() {
      return this.$this_viewModels.getViewModelStore();
   }
}
