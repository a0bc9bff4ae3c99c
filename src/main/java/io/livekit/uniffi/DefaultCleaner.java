package io.livekit.uniffi;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import unnamed.NativeCleaner;

public final class DefaultCleaner implements UniffiCleaner {
   @NotNull
   public final NativeCleaner cleaner = NativeCleaner.getCleaner();

   @Override
   @NotNull
   public UniffiCleaner.Cleanable register(@NotNull Object value, @NotNull Runnable cleanUpTask) {
      // A null from register throws NullPointerException here instead of being wrapped.
      NativeCleaner.Cleanable cleanable = Objects.requireNonNull(this.cleaner.register(value, cleanUpTask));
      return new CleanableWrapper2(cleanable);
   }
}
