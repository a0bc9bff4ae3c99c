package unnamed;

import java.io.IOException;

/** A channel over a transport: its state and mode, sending, binding, results and shutdown (ServiceChannel). */
public interface ChannelBase {
    Transport getTransport();

    int getState();

    void setState(int n);

    void setMode(int n);

    void setSuspended(boolean suspended);

    void send(Packet packet) throws IOException;

    void validate() throws AppException;

    void shutdown() throws BaseException;

    void bindChannel(TransportOptions options, Settings2 settings, Message2 message);

    void applyOptions(TransportOptions options, Settings2 settings);

    ChannelResult fetchResult() throws BaseException;

    ChannelResult fetchPendingResult() throws BaseException;

    SocketAdapter getSocketAdapter();
}
