/*
 * Lifts a native RustBuffer into a list of byte arrays through OptionalByteArrayListConverter,
 * exposed as a one-argument function singleton.
 */
package io.livekit.uniffi;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RustBufferLifter extends Lambda<List<? extends byte[]>> implements Function1<RustBuffer.ByValue, List<? extends byte[]>> {

   public static final RustBufferLifter INSTANCE = new RustBufferLifter();

   public RustBufferLifter() {
      super(1);
   }

   @Override
   public final List<byte[]> invoke(RustBuffer.ByValue value) {
      value.getClass();
      // The unchecked cast narrows the converter's lifted object to the list type.
      return (List)OptionalByteArrayListConverter.INSTANCE.liftToObject(value);
   }
}
