/*
 * Packages one onByteStreamOpened callback as a zero-argument function: it holds the delegate, the
 * raw reader handle and the identity buffer, and when invoked wraps the handle in a reader object
 * and lifts the buffer to a String before calling the delegate.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function0;
import unnamed.IncomingDataStreamManagerDelegate;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class uniffiCallbackInterfaceIncomingDataStreamManagerDelegate$onByteStreamOpened$delegateCall extends Lambda implements Function0 {
   final IncomingDataStreamManagerDelegate $uniffiObj;
   final long $reader;
   final RustBuffer.ByValue $identity;

   public uniffiCallbackInterfaceIncomingDataStreamManagerDelegate$onByteStreamOpened$delegateCall(IncomingDataStreamManagerDelegate uniffiObj, long reader, RustBuffer.ByValue identity) {
      super(0);
      $uniffiObj = uniffiObj;
      $reader = reader;
      $identity = identity;
   }

   public final void callDelegate() {
      $uniffiObj.onByteStreamOpened(ObjectHandleConverter2.INSTANCE.newHandle($reader), StringConverter.INSTANCE.liftFromRustBuffer($identity));
   }

   @Override
   public Object invoke() {
      callDelegate();
      return Unit.INSTANCE;
   }
}
