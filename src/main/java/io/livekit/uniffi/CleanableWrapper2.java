package io.livekit.uniffi;

import org.jetbrains.annotations.NotNull;

import java.lang.ref.Cleaner;

/**
 * Adapts a Cleaner.Cleanable to UniffiCleaner.Cleanable. clean only forwards the call.
 */
public final class CleanableWrapper2 implements UniffiCleaner.Cleanable {
   @NotNull
   public final Cleaner.Cleanable cleanable;

   public CleanableWrapper2(@NotNull Cleaner.Cleanable cleanable) {
      this.cleanable = cleanable;
   }

   @Override
   public void clean() {
      this.cleanable.clean();
   }
}
