package unnamed;

/**
 * Setters declare SdpParseException while getters declare SourceLocationException, so reads and
 * writes need different checked-exception handling.
 */
public interface SdpUserSession extends NamedNode {

    void setDomain(String domain) throws SdpParseException;

    void setLastLoginTime(long time) throws SdpParseException;

    long getLastLoginTime() throws SourceLocationException;

    void setAddress(String address) throws SdpParseException;

    String getAddress() throws SourceLocationException;

    long getSessionId() throws SourceLocationException;

    String getUsername() throws SourceLocationException;

    void setUsername(String username) throws SdpParseException;

    String getPassword() throws SourceLocationException;

    void setPassword(String password) throws SdpParseException;

    void setSessionId(long sessionId) throws SdpParseException;

    String getDomain() throws SourceLocationException;
}
