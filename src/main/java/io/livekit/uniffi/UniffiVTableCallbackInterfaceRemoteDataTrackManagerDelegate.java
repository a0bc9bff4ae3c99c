/*
 * Describes a native callback table as a JNA Structure with five slots: free, clone, and handlers
 * for a signal request, a track being published and a track being unpublished. The full
 * constructor fills them, the no-argument one leaves them null, and uniffiSetValue refills every
 * slot from another table in place. UniffiByValue keeps the layout but is handed to native code as
 * a struct copy rather than by address.
 */
package io.livekit.uniffi;

import com.sun.jna.Structure;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * JNA places fields in this order in native memory; it has to match the native table, or native
 * code would call the wrong handler.
 */
@Structure.FieldOrder({"uniffiFree", "uniffiClone", "onSignalRequest", "onTrackPublished", "onTrackUnpublished"})
public class UniffiVTableCallbackInterfaceRemoteDataTrackManagerDelegate extends Structure {
    // Fields must stay public for JNA to read and write them; each supplies the pointer for its
    // slot.
    public UniffiCallbackInterfaceFree uniffiFree;
    public UniffiCallbackInterfaceClone uniffiClone;
    public UniffiCallbackInterfaceRemoteDataTrackManagerDelegateMethod0 onSignalRequest;
    public UniffiCallbackInterfaceRemoteDataTrackManagerDelegateMethod1 onTrackPublished;
    public UniffiCallbackInterfaceRemoteDataTrackManagerDelegateMethod2 onTrackUnpublished;

    // Stores each callback as given with no null checks, so any slot may end up null.
    public UniffiVTableCallbackInterfaceRemoteDataTrackManagerDelegate(UniffiCallbackInterfaceFree uniffiCallbackInterfaceFree, UniffiCallbackInterfaceClone uniffiCallbackInterfaceClone, UniffiCallbackInterfaceRemoteDataTrackManagerDelegateMethod0 uniffiCallbackInterfaceRemoteDataTrackManagerDelegateMethod0, UniffiCallbackInterfaceRemoteDataTrackManagerDelegateMethod1 uniffiCallbackInterfaceRemoteDataTrackManagerDelegateMethod1, UniffiCallbackInterfaceRemoteDataTrackManagerDelegateMethod2 uniffiCallbackInterfaceRemoteDataTrackManagerDelegateMethod2) {
        this.uniffiFree = uniffiCallbackInterfaceFree;
        this.uniffiClone = uniffiCallbackInterfaceClone;
        this.onSignalRequest = uniffiCallbackInterfaceRemoteDataTrackManagerDelegateMethod0;
        this.onTrackPublished = uniffiCallbackInterfaceRemoteDataTrackManagerDelegateMethod1;
        this.onTrackUnpublished = uniffiCallbackInterfaceRemoteDataTrackManagerDelegateMethod2;
    }

    public UniffiVTableCallbackInterfaceRemoteDataTrackManagerDelegate() {
        // 31 is binary 11111, one bit for each of the five callback parameters, so every slot
        // starts null.
        this(null, null, null, null, null, 31, null);
    }

    // Each set bit of i replaces the matching argument with null.
    public UniffiVTableCallbackInterfaceRemoteDataTrackManagerDelegate(UniffiCallbackInterfaceFree uniffiCallbackInterfaceFree, UniffiCallbackInterfaceClone uniffiCallbackInterfaceClone, UniffiCallbackInterfaceRemoteDataTrackManagerDelegateMethod0 uniffiCallbackInterfaceRemoteDataTrackManagerDelegateMethod0, UniffiCallbackInterfaceRemoteDataTrackManagerDelegateMethod1 uniffiCallbackInterfaceRemoteDataTrackManagerDelegateMethod1, UniffiCallbackInterfaceRemoteDataTrackManagerDelegateMethod2 uniffiCallbackInterfaceRemoteDataTrackManagerDelegateMethod2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, i = 24 (binary 11000) nulls onTrackPublished and onTrackUnpublished, while
        // free, clone and onSignalRequest keep their arguments.
        this((i & 1) != 0 ? null : uniffiCallbackInterfaceFree, (i & 2) != 0 ? null : uniffiCallbackInterfaceClone, (i & 4) != 0 ? null : uniffiCallbackInterfaceRemoteDataTrackManagerDelegateMethod0, (i & 8) != 0 ? null : uniffiCallbackInterfaceRemoteDataTrackManagerDelegateMethod1, (i & 16) != 0 ? null : uniffiCallbackInterfaceRemoteDataTrackManagerDelegateMethod2);
    }

    // Copies every slot from the source into this instance, so holders of this object see the new
    // callbacks; a null source throws NullPointerException first.
    public final void uniffiSetValue$livekit_uniffi_android_release(UniffiVTableCallbackInterfaceRemoteDataTrackManagerDelegate uniffiVTableCallbackInterfaceRemoteDataTrackManagerDelegate) {
        uniffiVTableCallbackInterfaceRemoteDataTrackManagerDelegate.getClass();
        this.uniffiFree = uniffiVTableCallbackInterfaceRemoteDataTrackManagerDelegate.uniffiFree;
        this.uniffiClone = uniffiVTableCallbackInterfaceRemoteDataTrackManagerDelegate.uniffiClone;
        this.onSignalRequest = uniffiVTableCallbackInterfaceRemoteDataTrackManagerDelegate.onSignalRequest;
        this.onTrackPublished = uniffiVTableCallbackInterfaceRemoteDataTrackManagerDelegate.onTrackPublished;
        this.onTrackUnpublished = uniffiVTableCallbackInterfaceRemoteDataTrackManagerDelegate.onTrackUnpublished;
    }

    // Implementing Structure.ByValue tells JNA to copy the full table into a native call's
    // arguments or return value instead of passing a pointer.
    public static final class UniffiByValue extends UniffiVTableCallbackInterfaceRemoteDataTrackManagerDelegate implements Structure.ByValue {
        public UniffiByValue(UniffiCallbackInterfaceFree uniffiCallbackInterfaceFree, UniffiCallbackInterfaceClone uniffiCallbackInterfaceClone, UniffiCallbackInterfaceRemoteDataTrackManagerDelegateMethod0 uniffiCallbackInterfaceRemoteDataTrackManagerDelegateMethod0, UniffiCallbackInterfaceRemoteDataTrackManagerDelegateMethod1 uniffiCallbackInterfaceRemoteDataTrackManagerDelegateMethod1, UniffiCallbackInterfaceRemoteDataTrackManagerDelegateMethod2 uniffiCallbackInterfaceRemoteDataTrackManagerDelegateMethod2) {
            super(uniffiCallbackInterfaceFree, uniffiCallbackInterfaceClone, uniffiCallbackInterfaceRemoteDataTrackManagerDelegateMethod0, uniffiCallbackInterfaceRemoteDataTrackManagerDelegateMethod1, uniffiCallbackInterfaceRemoteDataTrackManagerDelegateMethod2);
        }

        public UniffiByValue() {
            // Mask 31 leaves all five slots null, as in the parent.
            this(null, null, null, null, null, 31, null);
        }

        public UniffiByValue(UniffiCallbackInterfaceFree uniffiCallbackInterfaceFree, UniffiCallbackInterfaceClone uniffiCallbackInterfaceClone, UniffiCallbackInterfaceRemoteDataTrackManagerDelegateMethod0 uniffiCallbackInterfaceRemoteDataTrackManagerDelegateMethod0, UniffiCallbackInterfaceRemoteDataTrackManagerDelegateMethod1 uniffiCallbackInterfaceRemoteDataTrackManagerDelegateMethod1, UniffiCallbackInterfaceRemoteDataTrackManagerDelegateMethod2 uniffiCallbackInterfaceRemoteDataTrackManagerDelegateMethod2, int i, DefaultConstructorMarker defaultConstructorMarker) {
            // Applies the bitmask, then calls the five-argument constructor, which forwards to the
            // parent.
            this((i & 1) != 0 ? null : uniffiCallbackInterfaceFree, (i & 2) != 0 ? null : uniffiCallbackInterfaceClone, (i & 4) != 0 ? null : uniffiCallbackInterfaceRemoteDataTrackManagerDelegateMethod0, (i & 8) != 0 ? null : uniffiCallbackInterfaceRemoteDataTrackManagerDelegateMethod1, (i & 16) != 0 ? null : uniffiCallbackInterfaceRemoteDataTrackManagerDelegateMethod2);
        }
    }
}
