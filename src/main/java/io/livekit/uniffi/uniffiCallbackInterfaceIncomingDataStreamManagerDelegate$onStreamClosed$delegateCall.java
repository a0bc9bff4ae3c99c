/*
 * Packages one onStreamClosed callback as a zero-argument function that, when invoked, lifts the
 * stream id and identity buffers into Strings and passes both to the delegate.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function0;
import unnamed.IncomingDataStreamManagerDelegate;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class uniffiCallbackInterfaceIncomingDataStreamManagerDelegate$onStreamClosed$delegateCall extends Lambda implements Function0 {
   final IncomingDataStreamManagerDelegate $uniffiObj;
   final RustBuffer.ByValue $streamId;
   final RustBuffer.ByValue $identity;

   public uniffiCallbackInterfaceIncomingDataStreamManagerDelegate$onStreamClosed$delegateCall(IncomingDataStreamManagerDelegate uniffiObj, RustBuffer.ByValue streamId, RustBuffer.ByValue identity) {
      super(0);
      $uniffiObj = uniffiObj;
      $streamId = streamId;
      $identity = identity;
   }

   public final void callDelegate() {
      IncomingDataStreamManagerDelegate delegate = $uniffiObj;
      StringConverter converter = StringConverter.INSTANCE;
      // Arguments are evaluated left to right, so the stream id buffer is lifted before the
      // identity buffer; both go through the same StringConverter instance.
      delegate.onStreamClosed(converter.liftFromRustBuffer($streamId), converter.liftFromRustBuffer($identity));
   }

   @Override
   public Object invoke() {
      callDelegate();
      return Unit.INSTANCE;
   }
}
