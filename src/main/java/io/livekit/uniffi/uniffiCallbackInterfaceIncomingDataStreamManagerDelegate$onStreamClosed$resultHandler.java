package io.livekit.uniffi;

import unnamed.Function1;
import unnamed.LambdaBase;
import unnamed.Unit;

/**
 * Result step for a method with no return value. outReturn stays untouched, and the native caller
 * reads only the call status.
 */
public final class uniffiCallbackInterfaceIncomingDataStreamManagerDelegate$onStreamClosed$resultHandler extends LambdaBase implements Function1 {
   public static final uniffiCallbackInterfaceIncomingDataStreamManagerDelegate$onStreamClosed$resultHandler INSTANCE = new uniffiCallbackInterfaceIncomingDataStreamManagerDelegate$onStreamClosed$resultHandler();

   public uniffiCallbackInterfaceIncomingDataStreamManagerDelegate$onStreamClosed$resultHandler() {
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
