/*
 * Receives the result of the onByteStreamOpened delegate call, which is always Unit because
 * delegateCall returns Unit.INSTANCE, and discards it; one shared instance serves every callback,
 * and invoke returns Unit as Kotlin functions must.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class uniffiCallbackInterfaceIncomingDataStreamManagerDelegate$onByteStreamOpened$resultHandler extends Lambda implements Function1 {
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
