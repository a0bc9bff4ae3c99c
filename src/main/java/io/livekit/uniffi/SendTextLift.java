package io.livekit.uniffi;

import unnamed.Token;
import unnamed.fl6;
import unnamed.xs4;

/** Lifts the result buffer of a send-text call. */
public final class SendTextLift extends fl6<Token> implements xs4<RustBuffer.ByValue, Token> {
  public SendTextLift() {
    super(1);
  }

  @Override
  public final Token invoke(RustBuffer.ByValue rbuf) {
    // Checks for null first. The cast fails if the converter yields anything but a Token.
    rbuf.getClass();
    return (Token) TextStreamInfoConverter.INSTANCE.liftFromRustBuffer(rbuf);
  }

  public static final SendTextLift instance = new SendTextLift();
}
