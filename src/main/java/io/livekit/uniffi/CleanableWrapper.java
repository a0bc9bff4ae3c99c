/*
 * Wraps a java.lang.ref.Cleaner registration as a UniffiCleaner.Cleanable and forwards clean() to
 * it.
 */
package io.livekit.uniffi;

import java.lang.ref.Cleaner;

public final class CleanableWrapper implements UniffiCleaner.Cleanable {

  public final Cleaner.Cleanable cleanable;

  public CleanableWrapper(Cleaner.Cleanable cleanable) {
    this.cleanable = cleanable;
  }

  @Override
  public void clean() {
    this.cleanable.clean();
  }
}
