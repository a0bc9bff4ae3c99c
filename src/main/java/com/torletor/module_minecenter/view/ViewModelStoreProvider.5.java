package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import unnamed.fl6;
import unnamed.us4;

public final class ViewModelStoreProvider extends fl6<ViewModelStore> implements us4<ViewModelStore> {
   final ComponentActivity activity;

   public ViewModelStoreProvider(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }

   /**
    * Returns the activity's ViewModelStore, so the ViewModel lives in that store.
    */
   public final ViewModelStore invoke() {
      return this.activity.getViewModelStore();
   }
}
