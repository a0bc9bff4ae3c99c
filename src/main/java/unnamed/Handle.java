/* The record a WebSocket connect returns: the open connection. */
package unnamed;

public final class Handle {
    private final WsConnectionInterface connection;

    public Handle(WsConnectionInterface connection) {
        this.connection = connection;
    }

    public WsConnectionInterface getConnection() {
        return connection;
    }
}
