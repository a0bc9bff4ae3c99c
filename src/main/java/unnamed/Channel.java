/*
 * Declares a single contract that merges the listener, state-source, session and session-listener
 * interfaces. It redeclares many of their methods with @Override and adds lifecycle, payload,
 * muting, callback, parent and listener wiring operations. One implementing object can therefore
 * be passed wherever any of the four roles is required.
 */
package unnamed;

import java.io.IOException;

public interface Channel extends Listener, StateSource, Session, SessionListener {
    /**
     * Interface fields are implicitly public static final, so these are shared string constants.
     */
    public static final String MEDIA_APPLICATION = "application";
    public static final String CONTENT_SDP = "sdp";

    boolean isEstablished();

    void reset();

    byte[] getPayload();

    @Override
    void connect();

    void start();

    String getCallId();

    void setCallback(ServiceChannel callChannel);

    Settings2 getConfig();

    @Override
    Descriptor getDescriptor();

    @Override
    int getIndex();

    /**
     * IllegalStateException is unchecked, so listing it documents the failure without forcing
     * callers to catch it.
     */
    void verifyState() throws IllegalStateException;

    @Override
    void write(Packet packet) throws IOException;

    @Override
    void onMessage(Message2 message, String addr);

    void setMuted(boolean isMuted);

    @Override
    boolean accept(Packet packet);

    @Override
    void open() throws AppException;

    @Override
    String getName();

    @Override
    void close();

    void flush() throws IOException;

    @Override
    void validate() throws BaseException;

    long getTimestamp();

    boolean isRunning();

    @Override
    boolean isReady();

    int getRetryCount();

    @Override
    boolean equals(Object object);

    @Override
    void handleRequest(Request2 request) throws BaseException;

    @Override
    State getState();

    long getDuration();

    @Override
    void addChangeListener(ChangeListener changeListner);

    void setParent(Channel localChannel);

    void addListener(SessionListener sessionListener);

    @Override
    void onChange(ChangeListener changeListner, Settings2 settings);

    void map();

    void release();

    @Override
    void setEnabled(boolean enabled);

    @Override
    void setState(int state);

    Channel copy();

    void send(Request2 request) throws BaseException;

    boolean isClosed();
}
