/*
 * Declares an SDP field that carries six account-like values (domain, last login time, address,
 * session id, username, password), each with one getter and one setter, and adds no behavior
 * beyond javax.sdp.Field.
 */
package unnamed;

/**
 * Setters declare SdpParseException while getters declare SourceLocationException, so reads and
 * writes need different checked-exception handling.
 */
public interface SdpUserSession extends javax.sdp.Field {

    void setDomain(String domain) throws javax.sdp.SdpException;

    /**
     * Last login time and session id are read and written as long, unlike the four String values,
     * so a change to either type must touch both its getter and its setter.
     */
    void setLastLoginTime(long time) throws javax.sdp.SdpException;

    long getLastLoginTime() throws SourceLocationException;

    void setAddress(String address) throws javax.sdp.SdpException;

    String getAddress() throws SourceLocationException;

    long getSessionId() throws SourceLocationException;

    String getUsername() throws SourceLocationException;

    void setUsername(String username) throws javax.sdp.SdpException;

    String getPassword() throws SourceLocationException;

    void setPassword(String password) throws javax.sdp.SdpException;

    void setSessionId(long sessionId) throws javax.sdp.SdpException;

    String getDomain() throws SourceLocationException;
}
