/*
 * Lift step for stream-bytes: the numeric result of the u64 future is a handle that
 * DataTrackHandleConverter turns into a ByteStreamWriter.
 */
package io.livekit.uniffi;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/** Wraps the handle returned by a stream-bytes call. */
public final class StreamBytesLift extends Lambda implements Function1 {
  public StreamBytesLift() {
    super(1);
  }

  public final ByteStreamWriter lift(long handle) {
    return DataTrackHandleConverter.INSTANCE.fromHandle(handle);
  }

  @Override
  public Object invoke(Object handle) {
    // The boxed result is unboxed from Number before it is wrapped.
    return lift(((Number) handle).longValue());
  }

  public static final StreamBytesLift instance = new StreamBytesLift();
}
