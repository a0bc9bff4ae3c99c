/*
 * Holds the table of Java callbacks through which native code calls into an
 * IncomingDataStreamManagerDelegate. The static initializer builds one vtable from singleton free
 * and clone entries and three method entries. initCallbackVtable then hands that vtable to the
 * native library, so it must run before native code makes any callback. Each method entry looks up
 * the delegate by handle in the converter's handle map, runs the delegate call through its result
 * handler, and reports any Exception to the native caller through the call status instead of
 * letting it cross the boundary.
 */
package io.livekit.uniffi;

import com.sun.jna.Pointer;

import unnamed.ExceptionFormatter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import unnamed.IncomingDataStreamManagerDelegate;
import unnamed.InternalException;

public final class uniffiCallbackInterfaceIncomingDataStreamManagerDelegate {
   public static final uniffiCallbackInterfaceIncomingDataStreamManagerDelegate INSTANCE;
   /**
    * Static and replaceable through setVtable; initCallbackVtable sends whatever value it holds at
    * the moment of the call.
    */
   public static UniffiVTableCallbackInterfaceIncomingDataStreamManagerDelegate.UniffiByValue vtable;

   public final UniffiVTableCallbackInterfaceIncomingDataStreamManagerDelegate.UniffiByValue getVtable() {
      return vtable;
   }

   public final void initCallbackVtable(UniffiLib lib) {
      // Registration goes through the lib passed in, not UniffiLib.INSTANCE.
      lib.uniffi_livekit_uniffi_fn_init_callback_vtable_incomingdatastreammanagerdelegate(this.getVtable());
   }

   public final void setVtable(UniffiVTableCallbackInterfaceIncomingDataStreamManagerDelegate.UniffiByValue vtable) {
      uniffiCallbackInterfaceIncomingDataStreamManagerDelegate.vtable = vtable;
   }

   static {
      uniffiCallbackInterfaceIncomingDataStreamManagerDelegate instance = new uniffiCallbackInterfaceIncomingDataStreamManagerDelegate();
      INSTANCE = instance;
      // The argument order fixes which slot each function fills: free, clone, then the byte stream
      // opened, text stream opened and stream closed methods.
      vtable = new UniffiVTableCallbackInterfaceIncomingDataStreamManagerDelegate.UniffiByValue((UniffiCallbackInterfaceFree)uniffiFree.INSTANCE, (UniffiCallbackInterfaceClone)uniffiClone.INSTANCE, (UniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod0)onByteStreamOpened.INSTANCE, (UniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod1)onTextStreamOpened.INSTANCE, (UniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod2)onStreamClosed.INSTANCE);
   }

   public static final class onByteStreamOpened implements UniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod0 {
      public static final onByteStreamOpened INSTANCE = new onByteStreamOpened();

      private onByteStreamOpened() {
      }

      @Override
      public void callback(long handle, long reader, RustBuffer.ByValue identity, Pointer outReturn, UniffiRustCallStatus callStatus) {
         // Resolves the handle chosen by native code to the Java delegate registered in the
         // converter's handle map.
         IncomingDataStreamManagerDelegate delegate = (IncomingDataStreamManagerDelegate)IncomingDataStreamManagerDelegateConverter.INSTANCE.getHandleMap().get(handle);
         Function0 call = new uniffiCallbackInterfaceIncomingDataStreamManagerDelegate$onByteStreamOpened$delegateCall(delegate, reader, identity);
         Function1 resultHandler = uniffiCallbackInterfaceIncomingDataStreamManagerDelegate$onByteStreamOpened$resultHandler.INSTANCE;
         try {
            // On success callStatus is left as the caller passed it.
            resultHandler.invoke(call.invoke());
            return;
         } catch (Exception e) {
            String message;
            try {
               message = ExceptionFormatter.format(e);
            } catch (Throwable formatError) {
               // If formatting fails as well, an empty message is reported, so a failure still
               // sets the status.
               message = "";
            }
            // report the failure back to the Rust caller
            callStatus.code = 2;
            callStatus.error_buf = StringConverter.INSTANCE.lower(message);
            return;
         }
      }
   }

   public static final class onTextStreamOpened implements UniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod1 {
      public static final onTextStreamOpened INSTANCE = new onTextStreamOpened();

      private onTextStreamOpened() {
      }

      @Override
      public void callback(long handle, long reader, RustBuffer.ByValue identity, Pointer outReturn, UniffiRustCallStatus callStatus) {
         IncomingDataStreamManagerDelegate delegate = (IncomingDataStreamManagerDelegate)IncomingDataStreamManagerDelegateConverter.INSTANCE.getHandleMap().get(handle);
         // Same flow as onByteStreamOpened; the difference is how the delegate call wraps the
         // reader handle.
         Function0 call = new uniffiCallbackInterfaceIncomingDataStreamManagerDelegate$onTextStreamOpened$delegateCall(delegate, reader, identity);
         Function1 resultHandler = uniffiCallbackInterfaceIncomingDataStreamManagerDelegate$onTextStreamOpened$resultHandler.INSTANCE;
         try {
            resultHandler.invoke(call.invoke());
            return;
         } catch (Exception e) {
            String message;
            try {
               message = ExceptionFormatter.format(e);
            } catch (Throwable formatError) {
               message = "";
            }
            // report the failure back to the Rust caller
            callStatus.code = 2;
            callStatus.error_buf = StringConverter.INSTANCE.lower(message);
            return;
         }
      }
   }

   public static final class onStreamClosed implements UniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod2 {
      public static final onStreamClosed INSTANCE = new onStreamClosed();

      private onStreamClosed() {
      }

      @Override
      public void callback(long handle, RustBuffer.ByValue streamId, RustBuffer.ByValue identity, Pointer outReturn, UniffiRustCallStatus callStatus) {
         IncomingDataStreamManagerDelegate delegate = (IncomingDataStreamManagerDelegate)IncomingDataStreamManagerDelegateConverter.INSTANCE.getHandleMap().get(handle);
         // Same flow; both buffers are lifted to Strings inside the delegate call.
         Function0 call = new uniffiCallbackInterfaceIncomingDataStreamManagerDelegate$onStreamClosed$delegateCall(delegate, streamId, identity);
         Function1 resultHandler = uniffiCallbackInterfaceIncomingDataStreamManagerDelegate$onStreamClosed$resultHandler.INSTANCE;
         try {
            resultHandler.invoke(call.invoke());
            return;
         } catch (Exception e) {
            String message;
            try {
               message = ExceptionFormatter.format(e);
            } catch (Throwable formatError) {
               message = "";
            }
            // report the failure back to the Rust caller
            callStatus.code = 2;
            callStatus.error_buf = StringConverter.INSTANCE.lower(message);
            return;
         }
      }
   }

   public static final class uniffiClone implements UniffiCallbackInterfaceClone {
      public static final uniffiClone INSTANCE = new uniffiClone();

      private uniffiClone() {
      }

      @Override
      public long callback(long handle) throws InternalException {
         // Returns a new handle for the same delegate, made by the handle map's clone.
         return IncomingDataStreamManagerDelegateConverter.INSTANCE.getHandleMap().clone(handle);
      }
   }

   public static final class uniffiFree implements UniffiCallbackInterfaceFree {
      public static final uniffiFree INSTANCE = new uniffiFree();

      private uniffiFree() {
      }

      @Override
      public void callback(long handle) {
         // Fills the free slot of the vtable: removes this handle's entry from the delegate handle
         // map.
         IncomingDataStreamManagerDelegateConverter.INSTANCE.getHandleMap().remove(handle);
      }
   }
}
