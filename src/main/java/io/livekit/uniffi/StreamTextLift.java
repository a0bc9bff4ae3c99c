package io.livekit.uniffi;

import unnamed.fl6;
import unnamed.xs4;

/** Wraps the handle returned by a stream-text call. */
public final class StreamTextLift extends fl6 implements xs4 {
  public StreamTextLift() {
    super(1);
  }

  public final TextStreamWriter lift(long handle) {
    // The completed u64 is a native handle, which is wrapped here as a TextStreamWriter.
    return HandleFourConverter.INSTANCE.newHandle(handle);
  }

  @Override
  public Object invoke(Object handle) {
    return lift(((Number) handle).longValue());
  }

  public static final StreamTextLift instance = new StreamTextLift();
}
