/*
 * Lift step for send-file: reads a Frame out of the completed rust buffer through
 * RecordFfiConverter.
 */
package io.livekit.uniffi;

import unnamed.Frame;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/** Lifts the result buffer of a send-file call. */
public final class SendFileLift extends Lambda<Frame> implements Function1<RustBuffer.ByValue, Frame> {
  public SendFileLift() {
    super(1);
  }

  @Override
  public final Frame invoke(RustBuffer.ByValue rbuf) {
    // A null buffer is rejected here with NullPointerException before lifting.
    rbuf.getClass();
    return (Frame) RecordFfiConverter.INSTANCE.liftFromRustBuffer(rbuf);
  }

  public static final SendFileLift instance = new SendFileLift();
}
