/*
 * Lift step for send-text: reads a Token out of the completed rust buffer through
 * TextStreamInfoConverter.
 */
package io.livekit.uniffi;

import unnamed.Token;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/** Lifts the result buffer of a send-text call. */
public final class SendTextLift extends Lambda<Token> implements Function1<RustBuffer.ByValue, Token> {
  public SendTextLift() {
    super(1);
  }

  @Override
  public final Token invoke(RustBuffer.ByValue rbuf) {
    // A null buffer is rejected here with NullPointerException before lifting.
    rbuf.getClass();
    return (Token) TextStreamInfoConverter.INSTANCE.liftFromRustBuffer(rbuf);
  }

  public static final SendTextLift instance = new SendTextLift();
}
