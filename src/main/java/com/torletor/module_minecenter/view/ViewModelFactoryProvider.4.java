package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import unnamed.fl6;
import unnamed.us4;

public final class ViewModelFactoryProvider extends fl6<ViewModelProvider.Factory> implements us4<ViewModelProvider.Factory> {
   final ComponentActivity activity;

   public ViewModelFactoryProvider(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }

   /**
    * Returns the activity's default ViewModel factory, read from the activity at call time.
    */
   public final ViewModelProvider.Factory invoke() {
      return this.activity.getDefaultViewModelProviderFactory();
   }
}
