/*
 * Registers cleanup tasks with a java.lang.ref.Cleaner that each instance creates for itself. Each
 * registration comes back wrapped in CleanableWrapper2, so callers see only
 * UniffiCleaner.Cleanable.
 */
package io.livekit.uniffi;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import java.lang.ref.Cleaner;

public final class DefaultCleaner implements UniffiCleaner {
   @NotNull
   public final Cleaner cleaner = Cleaner.create();

   @Override
   @NotNull
   public UniffiCleaner.Cleanable register(@NotNull Object value, @NotNull Runnable cleanUpTask) {
      Cleaner.Cleanable cleanable = Objects.requireNonNull(this.cleaner.register(value, cleanUpTask));
      return new CleanableWrapper2(cleanable);
   }
}
