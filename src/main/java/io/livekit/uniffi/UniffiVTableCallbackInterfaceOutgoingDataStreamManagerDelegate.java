/*
 * Describes a native callback table as a JNA Structure with three slots: free, clone and a handler
 * for outgoing packets becoming available. Tables are built filled or empty and can be refilled in
 * place from another table. The UniffiByValue subclass passes the same layout to native code as a
 * struct copy.
 */
package io.livekit.uniffi;

import com.sun.jna.Structure;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * JNA uses this order for the native layout, so it must match the native table slot for slot.
 */
@Structure.FieldOrder({"uniffiFree", "uniffiClone", "onPacketsAvailable"})
public class UniffiVTableCallbackInterfaceOutgoingDataStreamManagerDelegate extends Structure {
    // JNA needs these fields public to map them; each holds the callback whose pointer fills that
    // slot.
    public UniffiCallbackInterfaceFree uniffiFree;
    public UniffiCallbackInterfaceClone uniffiClone;
    public UniffiCallbackInterfaceOutgoingDataStreamManagerDelegateMethod0 onPacketsAvailable;

    public UniffiVTableCallbackInterfaceOutgoingDataStreamManagerDelegate(UniffiCallbackInterfaceFree uniffiCallbackInterfaceFree, UniffiCallbackInterfaceClone uniffiCallbackInterfaceClone, UniffiCallbackInterfaceOutgoingDataStreamManagerDelegateMethod0 uniffiCallbackInterfaceOutgoingDataStreamManagerDelegateMethod0) {
        this.uniffiFree = uniffiCallbackInterfaceFree;
        this.uniffiClone = uniffiCallbackInterfaceClone;
        this.onPacketsAvailable = uniffiCallbackInterfaceOutgoingDataStreamManagerDelegateMethod0;
    }

    public UniffiVTableCallbackInterfaceOutgoingDataStreamManagerDelegate() {
        // 7 is binary 111, covering all three callback parameters, so the table starts with every
        // slot null.
        this(null, null, null, 7, null);
    }

    // Each set bit of i replaces the matching argument with null.
    public UniffiVTableCallbackInterfaceOutgoingDataStreamManagerDelegate(UniffiCallbackInterfaceFree uniffiCallbackInterfaceFree, UniffiCallbackInterfaceClone uniffiCallbackInterfaceClone, UniffiCallbackInterfaceOutgoingDataStreamManagerDelegateMethod0 uniffiCallbackInterfaceOutgoingDataStreamManagerDelegateMethod0, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, i = 3 (binary 011) nulls the free and clone hooks and keeps
        // onPacketsAvailable.
        this((i & 1) != 0 ? null : uniffiCallbackInterfaceFree, (i & 2) != 0 ? null : uniffiCallbackInterfaceClone, (i & 4) != 0 ? null : uniffiCallbackInterfaceOutgoingDataStreamManagerDelegateMethod0);
    }

    // Overwrites all three slots from the source in place; a null source throws
    // NullPointerException before anything changes.
    public final void uniffiSetValue$livekit_uniffi_android_release(UniffiVTableCallbackInterfaceOutgoingDataStreamManagerDelegate uniffiVTableCallbackInterfaceOutgoingDataStreamManagerDelegate) {
        uniffiVTableCallbackInterfaceOutgoingDataStreamManagerDelegate.getClass();
        this.uniffiFree = uniffiVTableCallbackInterfaceOutgoingDataStreamManagerDelegate.uniffiFree;
        this.uniffiClone = uniffiVTableCallbackInterfaceOutgoingDataStreamManagerDelegate.uniffiClone;
        this.onPacketsAvailable = uniffiVTableCallbackInterfaceOutgoingDataStreamManagerDelegate.onPacketsAvailable;
    }

    // Structure.ByValue makes JNA copy this table whole into native calls instead of passing a
    // pointer.
    public static final class UniffiByValue extends UniffiVTableCallbackInterfaceOutgoingDataStreamManagerDelegate implements Structure.ByValue {
        public UniffiByValue(UniffiCallbackInterfaceFree uniffiCallbackInterfaceFree, UniffiCallbackInterfaceClone uniffiCallbackInterfaceClone, UniffiCallbackInterfaceOutgoingDataStreamManagerDelegateMethod0 uniffiCallbackInterfaceOutgoingDataStreamManagerDelegateMethod0) {
            super(uniffiCallbackInterfaceFree, uniffiCallbackInterfaceClone, uniffiCallbackInterfaceOutgoingDataStreamManagerDelegateMethod0);
        }

        public UniffiByValue() {
            // Mask 7 again leaves all three slots null.
            this(null, null, null, 7, null);
        }

        public UniffiByValue(UniffiCallbackInterfaceFree uniffiCallbackInterfaceFree, UniffiCallbackInterfaceClone uniffiCallbackInterfaceClone, UniffiCallbackInterfaceOutgoingDataStreamManagerDelegateMethod0 uniffiCallbackInterfaceOutgoingDataStreamManagerDelegateMethod0, int i, DefaultConstructorMarker defaultConstructorMarker) {
            // Applies the same masking rule, then delegates to the three-argument constructor.
            this((i & 1) != 0 ? null : uniffiCallbackInterfaceFree, (i & 2) != 0 ? null : uniffiCallbackInterfaceClone, (i & 4) != 0 ? null : uniffiCallbackInterfaceOutgoingDataStreamManagerDelegateMethod0);
        }
    }
}
