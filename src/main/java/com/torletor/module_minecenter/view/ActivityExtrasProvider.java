/*
 * Supplies the CreationExtras for a lazily created ViewModel of the held activity. The producer's
 * result is used when a producer exists and returns non-null; otherwise the activity's default
 * creation extras are used.
 */
package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ActivityExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
   final Function0 $extrasProducer;
   final ComponentActivity $this_viewModels;

   public ActivityExtrasProvider(Function0 extrasProducer, ComponentActivity activity) {
      super(0);
      this.$extrasProducer = extrasProducer;
      this.$this_viewModels = activity;
   }

   @Override
   public final CreationExtras invoke() {
      // A null producer, or a producer that returns null, both fall through to the activity
      // defaults below.
      CreationExtras extras = this.$extrasProducer != null ? (CreationExtras)this.$extrasProducer.invoke() : null;
      if (extras == null) {
         extras = this.$this_viewModels.getDefaultViewModelCreationExtras();
      }

      return extras;
   }
}
