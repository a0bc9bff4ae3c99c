/*
 * Declares one channel contract that merges ChannelBase, Listener and ChannelObserver, restating
 * many of their members and adding its own accessors for title, config, status, url, session,
 * token and options. It covers the whole life of a channel: connecting, sending packets, reading
 * results, switching state, mode, priority and suspension, and stopping, resetting or shutting
 * down. Listeners attach as ChannelObserver instances or through a SocketAdapter.
 */
package unnamed;

import java.io.IOException;

public interface ServiceChannel extends ChannelBase, Listener, ChannelObserver {

    String getTitle();

    ChannelConfig getConfig();

    @Override
    void connect();

    ChannelStatus getStatus();

    String getUrl();

    @Override
    Transport getTransport();

    void setTitle(String title);

    @Override
    int getState();

    /**
     * Transmit failures surface to callers as IOException.
     */
    @Override
    void send(Packet packet) throws IOException;

    @Override
    void handleMessage(Message2 message, String text);

    @Override
    boolean accepts(Packet packet);

    boolean canHandle(TransportOptions options);

    @Override
    void validate() throws AppException;

    Session getSession();

    void setListener(SocketAdapter adapter);

    @Override
    String getName();

    boolean isActive();

    void reset();

    /**
     * Unlike stop and reset, shutdown declares BaseException, so callers must be ready for it to
     * fail.
     */
    @Override
    void shutdown() throws BaseException;

    @Override
    void bindChannel(TransportOptions options, Settings2 settings, Message2 message);

    /**
     * fetchResult and fetchPendingResult both declare BaseException.
     */
    @Override
    ChannelResult fetchResult() throws BaseException;

    @Override
    void setMode(int n);

    @Override
    ChannelResult fetchPendingResult() throws BaseException;

    Settings2 getOptions();

    @Override
    SocketAdapter getSocketAdapter();

    String getToken();

    void setEnabled(boolean enabled);

    void stop();

    @Override
    void applyOptions(TransportOptions options, Settings2 settings);

    void addListener(ChannelObserver observer);

    @Override
    void setState(int n);

    void setPriority(int n);

    Message2 openChannel(String name);

    Message2 getChannel();

    @Override
    void setSuspended(boolean suspended);
}
