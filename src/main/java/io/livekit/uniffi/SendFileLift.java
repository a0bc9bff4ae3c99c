package io.livekit.uniffi;

import unnamed.Frame;
import unnamed.fl6;
import unnamed.xs4;

/** Lifts the result buffer of a send-file call. */
public final class SendFileLift extends fl6<Frame> implements xs4<RustBuffer.ByValue, Frame> {
  public SendFileLift() {
    super(1);
  }

  @Override
  public final Frame invoke(RustBuffer.ByValue rbuf) {
    // Checks for null first. The cast fails if the converter yields anything but a Frame.
    rbuf.getClass();
    return (Frame) RecordFfiConverter.INSTANCE.liftFromRustBuffer(rbuf);
  }

  public static final SendFileLift instance = new SendFileLift();
}
