/*
 * Turns the raw long produced by a completed u64 future into a boxed unsigned value through
 * ULongConverter, exposed as a one-argument Kotlin function for the async helper.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import unnamed.UnsignedLong;

public final class LiftFunction extends Lambda implements Function1 {
   public static final LiftFunction INSTANCE = new LiftFunction();

   public LiftFunction() {
      super(1);
   }

   public final long lift(long it) {
      return ULongConverter.INSTANCE.unwrapLong(it);
   }

   @Override
   public Object invoke(Object value) {
      return UnsignedLong.box(this.lift(((Number)value).longValue()));
   }
}
