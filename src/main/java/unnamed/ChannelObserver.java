package unnamed;

/** Told of a channel's messages, and asked whether a packet belongs to it (ServiceChannel.addListener). */
public interface ChannelObserver {
    void handleMessage(Message2 message, String text);

    boolean accepts(Packet packet);
}
