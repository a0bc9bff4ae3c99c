package io.livekit.uniffi;

import unnamed.Frame;
import unnamed.fl6;
import unnamed.xs4;

/** Lifts the result buffer of a send-bytes call. */
public final class SendBytesLift extends fl6<Frame> implements xs4<RustBuffer.ByValue, Frame> {
  public SendBytesLift() {
    super(1);
  }

  @Override
  public final Frame invoke(RustBuffer.ByValue rbuf) {
    // Checks for null first. The cast fails if the converter yields anything but a Frame.
    rbuf.getClass();
    return (Frame) RecordFfiConverter.INSTANCE.liftFromRustBuffer(rbuf);
  }

  public static final SendBytesLift instance = new SendBytesLift();
}
