/*
 * Declares how a cleanup task is registered against an object and the Cleanable handle returned
 * for it. DefaultCleaner implements it over java.lang.ref.Cleaner.
 */
package io.livekit.uniffi;

import org.jetbrains.annotations.NotNull;

public interface UniffiCleaner {
   CleanerInstance COMPANION = CleanerInstance.INSTANCE;

   @NotNull
   UniffiCleaner.Cleanable register(@NotNull Object value, @NotNull Runnable cleanUpTask);

   public static final class CleanerInstance {
      @NotNull
      public static final CleanerInstance INSTANCE = new CleanerInstance();
   }

   public interface Cleanable {
      void clean();
   }
}
