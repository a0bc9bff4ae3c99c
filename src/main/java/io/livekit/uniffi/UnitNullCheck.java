/*
 * Acts as the result converter for futures that produce no value: it accepts a Unit, does nothing
 * with it, and returns Unit.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class UnitNullCheck extends Lambda implements Function1 {
   public static final UnitNullCheck INSTANCE = new UnitNullCheck();

   public UnitNullCheck() {
      super(1);
   }

   public final void checkUnit(Unit unit) {
      // The unit result needs no conversion.
   }

   @Override
   public Object invoke(Object p1) {
      // The cast accepts null as well as Unit; an argument of any other type throws
      // ClassCastException.
      this.checkUnit((Unit)p1);
      return Unit.INSTANCE;
   }
}
