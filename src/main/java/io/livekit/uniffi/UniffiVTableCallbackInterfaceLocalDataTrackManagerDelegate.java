/*
 * Describes a native callback table as a JNA Structure with four slots: free, clone, a handler for
 * a signal request and one for packets becoming available. It is filled through the four-argument
 * constructor, left empty through the no-argument one, or overwritten in place by uniffiSetValue.
 * Its UniffiByValue subclass hands the same layout to native code as a struct copy.
 */
package io.livekit.uniffi;

import com.sun.jna.Structure;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Field order here fixes the native memory layout, so it has to list the slots exactly as the
 * native table does.
 */
@Structure.FieldOrder({"uniffiFree", "uniffiClone", "onSignalRequest", "onPacketsAvailable"})
public class UniffiVTableCallbackInterfaceLocalDataTrackManagerDelegate extends Structure {
    // JNA needs these fields public to map them; each one supplies the function pointer for its
    // slot.
    public UniffiCallbackInterfaceFree uniffiFree;
    public UniffiCallbackInterfaceClone uniffiClone;
    public UniffiCallbackInterfaceLocalDataTrackManagerDelegateMethod0 onSignalRequest;
    public UniffiCallbackInterfaceLocalDataTrackManagerDelegateMethod1 onPacketsAvailable;

    public UniffiVTableCallbackInterfaceLocalDataTrackManagerDelegate(UniffiCallbackInterfaceFree uniffiCallbackInterfaceFree, UniffiCallbackInterfaceClone uniffiCallbackInterfaceClone, UniffiCallbackInterfaceLocalDataTrackManagerDelegateMethod0 uniffiCallbackInterfaceLocalDataTrackManagerDelegateMethod0, UniffiCallbackInterfaceLocalDataTrackManagerDelegateMethod1 uniffiCallbackInterfaceLocalDataTrackManagerDelegateMethod1) {
        this.uniffiFree = uniffiCallbackInterfaceFree;
        this.uniffiClone = uniffiCallbackInterfaceClone;
        this.onSignalRequest = uniffiCallbackInterfaceLocalDataTrackManagerDelegateMethod0;
        this.onPacketsAvailable = uniffiCallbackInterfaceLocalDataTrackManagerDelegateMethod1;
    }

    public UniffiVTableCallbackInterfaceLocalDataTrackManagerDelegate() {
        // 15 is binary 1111, one bit per callback parameter, so every slot starts null.
        this(null, null, null, null, 15, null);
    }

    // Each set bit of i replaces the matching argument with null.
    public UniffiVTableCallbackInterfaceLocalDataTrackManagerDelegate(UniffiCallbackInterfaceFree uniffiCallbackInterfaceFree, UniffiCallbackInterfaceClone uniffiCallbackInterfaceClone, UniffiCallbackInterfaceLocalDataTrackManagerDelegateMethod0 uniffiCallbackInterfaceLocalDataTrackManagerDelegateMethod0, UniffiCallbackInterfaceLocalDataTrackManagerDelegateMethod1 uniffiCallbackInterfaceLocalDataTrackManagerDelegateMethod1, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, i = 12 (binary 1100) clears onSignalRequest and onPacketsAvailable while
        // keeping the free and clone arguments.
        this((i & 1) != 0 ? null : uniffiCallbackInterfaceFree, (i & 2) != 0 ? null : uniffiCallbackInterfaceClone, (i & 4) != 0 ? null : uniffiCallbackInterfaceLocalDataTrackManagerDelegateMethod0, (i & 8) != 0 ? null : uniffiCallbackInterfaceLocalDataTrackManagerDelegateMethod1);
    }

    // Replaces all four slots from another table in place, keeping this object's identity; a null
    // argument throws NullPointerException before any slot is touched.
    public final void uniffiSetValue$livekit_uniffi_android_release(UniffiVTableCallbackInterfaceLocalDataTrackManagerDelegate uniffiVTableCallbackInterfaceLocalDataTrackManagerDelegate) {
        uniffiVTableCallbackInterfaceLocalDataTrackManagerDelegate.getClass();
        this.uniffiFree = uniffiVTableCallbackInterfaceLocalDataTrackManagerDelegate.uniffiFree;
        this.uniffiClone = uniffiVTableCallbackInterfaceLocalDataTrackManagerDelegate.uniffiClone;
        this.onSignalRequest = uniffiVTableCallbackInterfaceLocalDataTrackManagerDelegate.onSignalRequest;
        this.onPacketsAvailable = uniffiVTableCallbackInterfaceLocalDataTrackManagerDelegate.onPacketsAvailable;
    }

    // As a Structure.ByValue, this variant is copied into native calls whole rather than by
    // address, and its constructors mirror the parent's.
    public static final class UniffiByValue extends UniffiVTableCallbackInterfaceLocalDataTrackManagerDelegate implements Structure.ByValue {
        public UniffiByValue(UniffiCallbackInterfaceFree uniffiCallbackInterfaceFree, UniffiCallbackInterfaceClone uniffiCallbackInterfaceClone, UniffiCallbackInterfaceLocalDataTrackManagerDelegateMethod0 uniffiCallbackInterfaceLocalDataTrackManagerDelegateMethod0, UniffiCallbackInterfaceLocalDataTrackManagerDelegateMethod1 uniffiCallbackInterfaceLocalDataTrackManagerDelegateMethod1) {
            super(uniffiCallbackInterfaceFree, uniffiCallbackInterfaceClone, uniffiCallbackInterfaceLocalDataTrackManagerDelegateMethod0, uniffiCallbackInterfaceLocalDataTrackManagerDelegateMethod1);
        }

        public UniffiByValue() {
            // All four mask bits are set, so the by-value table starts empty too.
            this(null, null, null, null, 15, null);
        }

        public UniffiByValue(UniffiCallbackInterfaceFree uniffiCallbackInterfaceFree, UniffiCallbackInterfaceClone uniffiCallbackInterfaceClone, UniffiCallbackInterfaceLocalDataTrackManagerDelegateMethod0 uniffiCallbackInterfaceLocalDataTrackManagerDelegateMethod0, UniffiCallbackInterfaceLocalDataTrackManagerDelegateMethod1 uniffiCallbackInterfaceLocalDataTrackManagerDelegateMethod1, int i, DefaultConstructorMarker defaultConstructorMarker) {
            // Nulls the masked arguments, then passes the rest to the four-argument constructor.
            this((i & 1) != 0 ? null : uniffiCallbackInterfaceFree, (i & 2) != 0 ? null : uniffiCallbackInterfaceClone, (i & 4) != 0 ? null : uniffiCallbackInterfaceLocalDataTrackManagerDelegateMethod0, (i & 8) != 0 ? null : uniffiCallbackInterfaceLocalDataTrackManagerDelegateMethod1);
        }
    }
}
