/* The table of callbacks Rust calls on a foreign WsConnection: free, clone, send, recv, close. */
package uniffi.livekit_net;

import com.sun.jna.Structure;

/**
 * The field order must match the native vtable exactly, since Rust reaches each callback by its
 * position.
 */
@Structure.FieldOrder({"uniffiFree", "uniffiClone", "send", "recv", "closeConnection"})
public class UniffiVTableCallbackInterfaceWsConnection extends Structure {
    public UniffiCallbackInterfaceFree uniffiFree;
    public UniffiCallbackInterfaceClone uniffiClone;
    // The method numbers follow the field order: send is Method0 (a frame, completing with no
    // value), and recv is Method1 (completing with a buffer).
    public UniffiCallbackInterfaceWsConnectionMethod0 send;
    public UniffiCallbackInterfaceWsConnectionMethod1 recv;
    // closeConnection is Method2; like send it completes with no value, and unlike send it carries
    // no argument besides the handle.
    public UniffiCallbackInterfaceWsConnectionMethod2 closeConnection;

    public UniffiVTableCallbackInterfaceWsConnection(UniffiCallbackInterfaceFree uniffiFree,
            UniffiCallbackInterfaceClone uniffiClone, UniffiCallbackInterfaceWsConnectionMethod0 send,
            UniffiCallbackInterfaceWsConnectionMethod1 recv, UniffiCallbackInterfaceWsConnectionMethod2 closeConnection) {
        this.uniffiFree = uniffiFree;
        this.uniffiClone = uniffiClone;
        this.send = send;
        this.recv = recv;
        this.closeConnection = closeConnection;
    }

    // Reflective creation by JNA uses this constructor, and it leaves all five callbacks null.
    public UniffiVTableCallbackInterfaceWsConnection() {
    }

    // By-value form for calls that take the table copied rather than by pointer.
    public static final class UniffiByValue extends UniffiVTableCallbackInterfaceWsConnection implements Structure.ByValue {
        public UniffiByValue(UniffiCallbackInterfaceFree uniffiFree, UniffiCallbackInterfaceClone uniffiClone,
                UniffiCallbackInterfaceWsConnectionMethod0 send, UniffiCallbackInterfaceWsConnectionMethod1 recv,
                UniffiCallbackInterfaceWsConnectionMethod2 closeConnection) {
            super(uniffiFree, uniffiClone, send, recv, closeConnection);
        }

        public UniffiByValue() {
        }
    }
}
