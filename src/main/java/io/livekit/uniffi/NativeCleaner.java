/*
 * Supplies the cleaner that runs clean-up tasks once registered objects become unreachable, backed
 * by Android's shared SystemCleaner, and wraps each Cleanable it returns in a CleanableWrapper.
 */
package io.livekit.uniffi;

import android.system.SystemCleaner;

import java.lang.ref.Cleaner;

public final class NativeCleaner implements UniffiCleaner {
   public final Cleaner cleaner = SystemCleaner.cleaner();

   public final Cleaner getCleaner() {
      return this.cleaner;
   }

   @Override
   public UniffiCleaner.Cleanable register(Object obj, Runnable cleanUpTask) {
      Cleaner.Cleanable result = this.cleaner.register(obj, cleanUpTask);
      return new CleanableWrapper(result);
   }
}
