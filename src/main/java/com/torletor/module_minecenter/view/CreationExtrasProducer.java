/*
 * Supplies CreationExtras for ViewModelLazy: when a custom producer is given and it returns
 * non-null extras, those are used. Otherwise, including when the producer is null, as
 * AccPhotoActivity passes it, the activity's default creation extras are returned.
 */
package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class CreationExtrasProducer extends Lambda<CreationExtras> implements Function0<CreationExtras> {
   final Function0 $extrasProducer;
   final ComponentActivity $this_viewModels;

   public CreationExtrasProducer(Function0 extrasProducer, ComponentActivity activity) {
      // Arity 0, matching Function0.
      super(0);
      this.$extrasProducer = extrasProducer;
      this.$this_viewModels = activity;
   }

   @Override
   public final CreationExtras invoke() {
      Function0 producer = this.$extrasProducer;
      if (producer != null) {
         CreationExtras extras = (CreationExtras)producer.invoke();
         if (extras != null) {
            return extras;
         }
      }

      return this.$this_viewModels.getDefaultViewModelCreationExtras();
   }
}
