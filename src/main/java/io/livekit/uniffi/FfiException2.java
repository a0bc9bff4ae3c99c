/*
 * An exception hierarchy with four final variants, each built from a message string passed to
 * Exception. Its Companion implements ErrorHandler, so an error payload in a RustBuffer is lifted
 * into a variant by ErrorConverter. The constructors taking DefaultConstructorMarker ignore the
 * marker and delegate to their plain counterparts.
 */
package io.livekit.uniffi;

import kotlin.jvm.internal.DefaultConstructorMarker;

public  abstract class FfiException2 extends Exception {

   public FfiException2(String message, DefaultConstructorMarker marker) {
        this(message);
    }

   public FfiException2(String message) {
        super(message);
    }

   public static final class ErrorVariant1 extends FfiException2 {
       public ErrorVariant1(String message){
           super(message);
        }
    }
    public static final class ErrorVariant2 extends FfiException2 {
      public ErrorVariant2(String message){
          super(message);
       }
   }
   public static final class ErrorVariant3 extends FfiException2 {
      public ErrorVariant3(String message){
          super(message);
       }
   }
   public static final class ErrorVariant4 extends FfiException2 {
      public ErrorVariant4(String message){
          super(message);
       }
   }

   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

   public static final class Companion implements ErrorHandler<FfiException2> {
      public Companion() {
      }

      @Override
      public FfiException2 liftError(RustBuffer.ByValue errorBuf) {
         // The cast expects ErrorConverter to yield an FfiException2; any other non-null result
         // throws ClassCastException here.
         return (FfiException2)ErrorConverter.INSTANCE.liftToObject(errorBuf);
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
