/*
 * Describes a native function-pointer table as a JNA Structure with five callback slots. A free
 * hook and a clone hook come first, followed by handlers for a byte stream opening, a text stream
 * opening and a stream closing. Instances are built either with all five callbacks or empty, and
 * uniffiSetValue later overwrites every slot from another table. The UniffiByValue subclass
 * carries the same layout but is passed to native code as a whole struct copy rather than a
 * pointer.
 */
package io.livekit.uniffi;

import com.sun.jna.Structure;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * JNA lays the fields out in exactly this order, so it must match the native table; swapping two
 * names would make native code call the wrong handler.
 */
@Structure.FieldOrder({"uniffiFree", "uniffiClone", "onByteStreamOpened", "onTextStreamOpened", "onStreamClosed"})
public class UniffiVTableCallbackInterfaceIncomingDataStreamManagerDelegate extends Structure {
    // JNA needs these fields public to map them into native memory; each holds a callback object
    // whose function pointer fills the matching slot.
    public UniffiCallbackInterfaceFree uniffiFree;
    public UniffiCallbackInterfaceClone uniffiClone;
    public UniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod0 onByteStreamOpened;
    public UniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod1 onTextStreamOpened;
    public UniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod2 onStreamClosed;

    public UniffiVTableCallbackInterfaceIncomingDataStreamManagerDelegate(UniffiCallbackInterfaceFree uniffiCallbackInterfaceFree, UniffiCallbackInterfaceClone uniffiCallbackInterfaceClone, UniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod0 uniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod0, UniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod1 uniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod1, UniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod2 uniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod2) {
        this.uniffiFree = uniffiCallbackInterfaceFree;
        this.uniffiClone = uniffiCallbackInterfaceClone;
        this.onByteStreamOpened = uniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod0;
        this.onTextStreamOpened = uniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod1;
        this.onStreamClosed = uniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod2;
    }

    public UniffiVTableCallbackInterfaceIncomingDataStreamManagerDelegate() {
        // Mask 31 is binary 11111, one bit per callback parameter, so all five slots start as
        // null; this no-argument form also lets JNA create instances reflectively.
        this(null, null, null, null, null, 31, null);
    }

    // Each set bit of i replaces the matching argument with null.
    public UniffiVTableCallbackInterfaceIncomingDataStreamManagerDelegate(UniffiCallbackInterfaceFree uniffiCallbackInterfaceFree, UniffiCallbackInterfaceClone uniffiCallbackInterfaceClone, UniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod0 uniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod0, UniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod1 uniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod1, UniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod2 uniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, i = 4 (binary 00100) nulls only onByteStreamOpened and keeps the other four
        // arguments; the marker argument is ignored.
        this((i & 1) != 0 ? null : uniffiCallbackInterfaceFree, (i & 2) != 0 ? null : uniffiCallbackInterfaceClone, (i & 4) != 0 ? null : uniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod0, (i & 8) != 0 ? null : uniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod1, (i & 16) != 0 ? null : uniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod2);
    }

    // Copies every slot from the given table into this one, so code holding a reference to this
    // instance sees the new callbacks; a null source fails with NullPointerException before any
    // field changes.
    public final void uniffiSetValue$livekit_uniffi_android_release(UniffiVTableCallbackInterfaceIncomingDataStreamManagerDelegate uniffiVTableCallbackInterfaceIncomingDataStreamManagerDelegate) {
        uniffiVTableCallbackInterfaceIncomingDataStreamManagerDelegate.getClass();
        this.uniffiFree = uniffiVTableCallbackInterfaceIncomingDataStreamManagerDelegate.uniffiFree;
        this.uniffiClone = uniffiVTableCallbackInterfaceIncomingDataStreamManagerDelegate.uniffiClone;
        this.onByteStreamOpened = uniffiVTableCallbackInterfaceIncomingDataStreamManagerDelegate.onByteStreamOpened;
        this.onTextStreamOpened = uniffiVTableCallbackInterfaceIncomingDataStreamManagerDelegate.onTextStreamOpened;
        this.onStreamClosed = uniffiVTableCallbackInterfaceIncomingDataStreamManagerDelegate.onStreamClosed;
    }

    // Implementing Structure.ByValue makes JNA copy the whole table into a call's arguments or
    // return value instead of passing its address; the constructors only forward to the parent's.
    public static final class UniffiByValue extends UniffiVTableCallbackInterfaceIncomingDataStreamManagerDelegate implements Structure.ByValue {
        public UniffiByValue(UniffiCallbackInterfaceFree uniffiCallbackInterfaceFree, UniffiCallbackInterfaceClone uniffiCallbackInterfaceClone, UniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod0 uniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod0, UniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod1 uniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod1, UniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod2 uniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod2) {
            super(uniffiCallbackInterfaceFree, uniffiCallbackInterfaceClone, uniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod0, uniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod1, uniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod2);
        }

        public UniffiByValue() {
            // Same all-null default as the parent: 31 sets all five mask bits.
            this(null, null, null, null, null, 31, null);
        }

        public UniffiByValue(UniffiCallbackInterfaceFree uniffiCallbackInterfaceFree, UniffiCallbackInterfaceClone uniffiCallbackInterfaceClone, UniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod0 uniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod0, UniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod1 uniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod1, UniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod2 uniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod2, int i, DefaultConstructorMarker defaultConstructorMarker) {
            // Applies the same bitmask rule before delegating to the five-argument constructor.
            this((i & 1) != 0 ? null : uniffiCallbackInterfaceFree, (i & 2) != 0 ? null : uniffiCallbackInterfaceClone, (i & 4) != 0 ? null : uniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod0, (i & 8) != 0 ? null : uniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod1, (i & 16) != 0 ? null : uniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod2);
        }
    }
}
