package unnamed;

/**
 * The session name field "s=" of a session description.
 */
public class SessionNameAttribute extends PrefixedEntry implements ValueAttribute {
    /**
     * The session name.
     */
    protected String sessionName;

    public SessionNameAttribute() {
        super("s=");
    }

    /**
     * Return a session name which is the value of the name field s=.
     *
     * @return a string which is the session name.
     */
    public String getSessionName() {
        return this.sessionName;
    }

    /**
     * Set the sessionName attribute.
     *
     * @param sessionName String.
     */
    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }



    /**
     * Returns the sessionName as an attribute value.
     */
    @Override
    public String getValue() throws SourceLocationException {
        return getSessionName();
    }

    /**
     * Sets the session name as an attribute value.
     */
    @Override
    public void setValue(String value) throws SdpParseException {
        // Null is rejected through Checks2.fail and the current name stays as it was.
        if (value != null)
            setSessionName(value);
        else
            Checks2.fail("The value is null");
    }

    @Override
    public String toSdpLine() {

        // Emits one CRLF-terminated line, e.g. "s=Demo\r\n"; an unset name is written as "s=null".
        return (new StringBuilder("s=")).append(sessionName)
                .append("\r\n").toString();
    }
}
