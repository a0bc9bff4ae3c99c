package io.livekit.uniffi;

import org.jetbrains.annotations.NotNull;

import unnamed.NativeCleaner;

/**
 * Adapts a NativeCleaner.Cleanable to UniffiCleaner.Cleanable. clean only forwards the call.
 */
public final class CleanableWrapper2 implements UniffiCleaner.Cleanable {
   @NotNull
   public final NativeCleaner.Cleanable cleanable;

   public CleanableWrapper2(@NotNull NativeCleaner.Cleanable cleanable) {
      this.cleanable = cleanable;
   }

   @Override
   public void clean() {
      this.cleanable.clean();
   }
}
