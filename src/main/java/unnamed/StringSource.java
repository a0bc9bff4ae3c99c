package unnamed;

@Marker
public interface StringSource {
   /**
    * Delivers String values to the given listener.
    */
   @Marker
   void observe(xs4<? super String, fje> listener);
}
