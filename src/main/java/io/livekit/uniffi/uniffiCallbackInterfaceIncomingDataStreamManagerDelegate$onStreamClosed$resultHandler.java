/*
 * Receives the result of the onStreamClosed delegate call, which is always Unit because
 * delegateCall returns Unit.INSTANCE, and discards it; one shared instance serves every callback,
 * and invoke returns Unit as Kotlin functions must.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class uniffiCallbackInterfaceIncomingDataStreamManagerDelegate$onStreamClosed$resultHandler extends Lambda implements Function1 {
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
