/* The table of callbacks Rust calls on a foreign WsClient: free, clone, connect. */
package uniffi.livekit_net;

import com.sun.jna.Structure;

/**
 * The field order must match the native vtable, or Rust would call the wrong function pointer:
 * free first, then clone, then connect.
 */
@Structure.FieldOrder({"uniffiFree", "uniffiClone", "connect"})
public class UniffiVTableCallbackInterfaceWsClient extends Structure {
    public UniffiCallbackInterfaceFree uniffiFree;
    public UniffiCallbackInterfaceClone uniffiClone;
    public UniffiCallbackInterfaceWsClientMethod0 connect;

    public UniffiVTableCallbackInterfaceWsClient(UniffiCallbackInterfaceFree uniffiFree,
            UniffiCallbackInterfaceClone uniffiClone, UniffiCallbackInterfaceWsClientMethod0 connect) {
        this.uniffiFree = uniffiFree;
        this.uniffiClone = uniffiClone;
        this.connect = connect;
    }

    // JNA needs a public no-argument constructor to build a Structure reflectively; all three
    // fields stay null here.
    public UniffiVTableCallbackInterfaceWsClient() {
    }

    // The ByValue subclass makes JNA copy the table into the native call rather than pass its
    // address.
    public static final class UniffiByValue extends UniffiVTableCallbackInterfaceWsClient implements Structure.ByValue {
        public UniffiByValue(UniffiCallbackInterfaceFree uniffiFree, UniffiCallbackInterfaceClone uniffiClone,
                UniffiCallbackInterfaceWsClientMethod0 connect) {
            super(uniffiFree, uniffiClone, connect);
        }

        public UniffiByValue() {
        }
    }
}
