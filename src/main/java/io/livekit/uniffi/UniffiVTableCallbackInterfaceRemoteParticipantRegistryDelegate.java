/*
 * Describes a native callback table as a JNA Structure with five slots: free, clone, and handlers
 * named for a remote client protocol, remote capabilities and remote identities. Tables are built
 * full or empty and can be refilled in place by uniffiSetValue. The UniffiByValue subclass carries
 * the same layout to native code as a struct copy rather than a pointer.
 */
package io.livekit.uniffi;

import com.sun.jna.Structure;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * JNA lays fields out in this order, and it must agree with the native table's slots, since native
 * code finds each handler by position.
 */
@Structure.FieldOrder({"uniffiFree", "uniffiClone", "remoteClientProtocol", "remoteCapabilities", "remoteIdentities"})
public class UniffiVTableCallbackInterfaceRemoteParticipantRegistryDelegate extends Structure {
    // JNA needs these fields public to map them; each holds the callback whose pointer fills its
    // slot.
    public UniffiCallbackInterfaceFree uniffiFree;
    public UniffiCallbackInterfaceClone uniffiClone;
    public UniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod0 remoteClientProtocol;
    public UniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod1 remoteCapabilities;
    public UniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod2 remoteIdentities;

    // Takes the callbacks as given without null checks, so any slot may end up null.
    public UniffiVTableCallbackInterfaceRemoteParticipantRegistryDelegate(UniffiCallbackInterfaceFree uniffiCallbackInterfaceFree, UniffiCallbackInterfaceClone uniffiCallbackInterfaceClone, UniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod0 uniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod0, UniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod1 uniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod1, UniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod2 uniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod2) {
        this.uniffiFree = uniffiCallbackInterfaceFree;
        this.uniffiClone = uniffiCallbackInterfaceClone;
        this.remoteClientProtocol = uniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod0;
        this.remoteCapabilities = uniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod1;
        this.remoteIdentities = uniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod2;
    }

    public UniffiVTableCallbackInterfaceRemoteParticipantRegistryDelegate() {
        // Passing 31 (binary 11111) sets all five mask bits, so each slot starts null.
        this(null, null, null, null, null, 31, null);
    }

    // Each set bit of i replaces the matching argument with null.
    public UniffiVTableCallbackInterfaceRemoteParticipantRegistryDelegate(UniffiCallbackInterfaceFree uniffiCallbackInterfaceFree, UniffiCallbackInterfaceClone uniffiCallbackInterfaceClone, UniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod0 uniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod0, UniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod1 uniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod1, UniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod2 uniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, i = 28 (binary 11100) nulls the three handler slots and keeps the free and
        // clone arguments, while i = 0 keeps all five.
        this((i & 1) != 0 ? null : uniffiCallbackInterfaceFree, (i & 2) != 0 ? null : uniffiCallbackInterfaceClone, (i & 4) != 0 ? null : uniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod0, (i & 8) != 0 ? null : uniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod1, (i & 16) != 0 ? null : uniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod2);
    }

    // Replaces all five slots from the source in place rather than swapping objects, so references
    // to this instance see the new callbacks; a null source throws NullPointerException before any
    // field changes.
    public final void uniffiSetValue$livekit_uniffi_android_release(UniffiVTableCallbackInterfaceRemoteParticipantRegistryDelegate uniffiVTableCallbackInterfaceRemoteParticipantRegistryDelegate) {
        uniffiVTableCallbackInterfaceRemoteParticipantRegistryDelegate.getClass();
        this.uniffiFree = uniffiVTableCallbackInterfaceRemoteParticipantRegistryDelegate.uniffiFree;
        this.uniffiClone = uniffiVTableCallbackInterfaceRemoteParticipantRegistryDelegate.uniffiClone;
        this.remoteClientProtocol = uniffiVTableCallbackInterfaceRemoteParticipantRegistryDelegate.remoteClientProtocol;
        this.remoteCapabilities = uniffiVTableCallbackInterfaceRemoteParticipantRegistryDelegate.remoteCapabilities;
        this.remoteIdentities = uniffiVTableCallbackInterfaceRemoteParticipantRegistryDelegate.remoteIdentities;
    }

    // As a Structure.ByValue, JNA copies this table whole into native call arguments or return
    // values instead of passing its address.
    public static final class UniffiByValue extends UniffiVTableCallbackInterfaceRemoteParticipantRegistryDelegate implements Structure.ByValue {
        public UniffiByValue(UniffiCallbackInterfaceFree uniffiCallbackInterfaceFree, UniffiCallbackInterfaceClone uniffiCallbackInterfaceClone, UniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod0 uniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod0, UniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod1 uniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod1, UniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod2 uniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod2) {
            // Forwards unchanged to the parent's five-argument constructor.
            super(uniffiCallbackInterfaceFree, uniffiCallbackInterfaceClone, uniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod0, uniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod1, uniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod2);
        }

        public UniffiByValue() {
            // Mask 31 gives the same all-null starting table as the parent.
            this(null, null, null, null, null, 31, null);
        }

        public UniffiByValue(UniffiCallbackInterfaceFree uniffiCallbackInterfaceFree, UniffiCallbackInterfaceClone uniffiCallbackInterfaceClone, UniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod0 uniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod0, UniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod1 uniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod1, UniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod2 uniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod2, int i, DefaultConstructorMarker defaultConstructorMarker) {
            // Masks the arguments as the parent does, then delegates to the five-argument
            // constructor.
            this((i & 1) != 0 ? null : uniffiCallbackInterfaceFree, (i & 2) != 0 ? null : uniffiCallbackInterfaceClone, (i & 4) != 0 ? null : uniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod0, (i & 8) != 0 ? null : uniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod1, (i & 16) != 0 ? null : uniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod2);
        }
    }
}
