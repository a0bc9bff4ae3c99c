package unnamed;

import gov.nist.javax.sdp.fields.SDPField;
import javax.sdp.SessionName;
import javax.sdp.SdpException;
import javax.sdp.SdpParseException;

/**
 * The session name field "s=" of a session description.
 */
public class SessionNameAttribute extends SDPField implements SessionName {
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
    public String getValue() throws SdpParseException {
        return getSessionName();
    }

    /**
     * Sets the session name as an attribute value.
     */
    @Override
    public void setValue(String value) throws SdpException {
        // Null is rejected through Checks2.fail and the current name stays as it was.
        if (value != null)
            setSessionName(value);
        else
            throw new SdpException("The value is null");
    }

    @Override
    public String encode() {

        // Emits one CRLF-terminated line, e.g. "s=Demo\r\n"; an unset name is written as "s=null".
        return (new StringBuilder("s=")).append(sessionName)
                .append("\r\n").toString();
    }
}
