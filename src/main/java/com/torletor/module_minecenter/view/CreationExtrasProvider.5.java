/*
 * Supplies the CreationExtras for a ViewModelLazy. It asks the optional producer first, and falls
 * back to the activity's default creation extras when the producer is null or returns null.
 */
package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
   final Function0 extrasProducer;
   final ComponentActivity activity;

   public CreationExtrasProvider(Function0 extrasProducer, ComponentActivity activity) {
      // Arity 0 matches Function0, so invoke takes no arguments.
      super(0);
      this.extrasProducer = extrasProducer;
      this.activity = activity;
   }

   public final CreationExtras invoke() {
      // A null producer, as PersonalityTagsActivity passes, always takes the fallback path at the
      // end.
      if (this.extrasProducer != null) {
         CreationExtras creationExtras = (CreationExtras)this.extrasProducer.invoke();
         if (creationExtras != null) {
            return creationExtras;
         }
      }

      return this.activity.getDefaultViewModelCreationExtras();
   }
}
