/*
 * Callback interface: observe registers a function that receives String values.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@Marker
public interface StringSource {
   @Marker
   void observe(Function1<? super String, Unit> listener);
}
