/*
 * Returns the activity's ViewModelStore on each call. A ViewModelLazy can then reach the store
 * only when the ViewModel is first requested, after the activity is set up.
 */
package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
   final ComponentActivity activity;

   public ViewModelStoreProvider(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }

   public final ViewModelStore invoke() {
      return this.activity.getViewModelStore();
   }
}
