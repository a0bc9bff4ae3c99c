package unnamed;

/** Told of a session's messages and requests (Channel.addListener). */
public interface SessionListener {
    void onMessage(Message2 message, String addr);

    void handleRequest(Request2 request) throws BaseException;
}
