package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import unnamed.fl6;
import unnamed.us4;

public final class CreationExtrasProducer extends fl6<CreationExtras> implements us4<CreationExtras> {
   final us4 $extrasProducer;
   final ComponentActivity $this_viewModels;

   public CreationExtrasProducer(us4 extrasProducer, ComponentActivity activity) {
      super(0);
      this.$extrasProducer = extrasProducer;
      this.$this_viewModels = activity;
   }

   /**
    * Uses the producer's extras only when the producer and its result are both non-null. Otherwise
    * it falls back to the activity's default creation extras.
    */
   @Override
   public final CreationExtras invoke() {
      us4 producer = this.$extrasProducer;
      if (producer != null) {
         CreationExtras extras = (CreationExtras)producer.invoke();
         if (extras != null) {
            return extras;
         }
      }

      return this.$this_viewModels.getDefaultViewModelCreationExtras();
   }
}
