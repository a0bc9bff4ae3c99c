package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import unnamed.fl6;
import unnamed.us4;

public final class CreationExtrasProvider extends fl6<CreationExtras> implements us4<CreationExtras> {
   final us4 extrasProducer;
   final ComponentActivity activity;

   public CreationExtrasProvider(us4 extrasProducer, ComponentActivity activity) {
      super(0);
      this.extrasProducer = extrasProducer;
      this.activity = activity;
   }

   /**
    * Uses the producer's extras when a producer is given and it returns non-null. Otherwise it
    * falls back to the activity's default creation extras.
    */
   public final CreationExtras invoke() {
      if (this.extrasProducer != null) {
         CreationExtras creationExtras = (CreationExtras)this.extrasProducer.invoke();
         if (creationExtras != null) {
            return creationExtras;
         }
      }

      return this.activity.getDefaultViewModelCreationExtras();
   }
}
