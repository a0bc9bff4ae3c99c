package io.livekit.uniffi;

import unnamed.Function1;
import unnamed.LambdaBase;
import unnamed.Unit;

/**
 * Result step for a method with no return value. The callback never writes outReturn, so the
 * native caller sees only the call status.
 */
public final class uniffiCallbackInterfaceIncomingDataStreamManagerDelegate$onByteStreamOpened$resultHandler extends LambdaBase implements Function1 {
   public static final uniffiCallbackInterfaceIncomingDataStreamManagerDelegate$onByteStreamOpened$resultHandler INSTANCE = new uniffiCallbackInterfaceIncomingDataStreamManagerDelegate$onByteStreamOpened$resultHandler();

   public uniffiCallbackInterfaceIncomingDataStreamManagerDelegate$onByteStreamOpened$resultHandler() {
      super(1);
   }

   public final void acceptUnit(Unit it) {
      // the delegate method returns nothing, so there is no result to pass on
   }

   @Override
   public Object invoke(Object result) {
      this.acceptUnit((Unit)result);
      return Unit.INSTANCE;
   }
}
