/*
 * Lift step for stream-text: the numeric result of the u64 future is a handle that
 * HandleFourConverter turns into a TextStreamWriter.
 */
package io.livekit.uniffi;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/** Wraps the handle returned by a stream-text call. */
public final class StreamTextLift extends Lambda implements Function1 {
  public StreamTextLift() {
    super(1);
  }

  public final TextStreamWriter lift(long handle) {
    return HandleFourConverter.INSTANCE.newHandle(handle);
  }

  @Override
  public Object invoke(Object handle) {
    // The boxed result is unboxed from Number before it is wrapped.
    return lift(((Number) handle).longValue());
  }

  public static final StreamTextLift instance = new StreamTextLift();
}
