/*
 * Models the SDP key line, which encode writes as "k=", the method, an optional colon with key
 * data, and CRLF. The Key interface methods map onto two fields: getMethod and setMethod use type,
 * while getKey, setKey and hasKey use keyData.
 */
package unnamed;

import gov.nist.javax.sdp.fields.SDPField;
import javax.sdp.Key;
import javax.sdp.SdpException;
import javax.sdp.SdpParseException;

public class KeyEntry extends SDPField implements Key
{
    protected String type;
    protected String keyData;

    public KeyEntry()
    {
        super("k=");
    }

    @Override
    public String encode()
    {
        String txt;

        // A null type is concatenated as the text "null".
        txt = "k=" + this.type;
        // Example: type "clear" with keyData "abc" gives "k=clear:abc\r\n", and the same type with
        // null keyData gives "k=clear\r\n".
        if (this.keyData != null) {
            txt += ":";
            txt += this.keyData;
        }

        txt += "\r\n";

        return txt;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getKeyData() {
        return this.keyData;
    }

    @Override
    public boolean hasKey() throws SdpParseException {
        // True only once key data has been set to a non-null value.
        return getKeyData() != null;
    }

    @Override
    public String getKey() throws SdpParseException {
        return getKeyData();
    }

    public String getType() {
        return type;
    }

    public void setKeyData(String keyData) {
        this.keyData = keyData;
    }

    @Override
    public String getMethod() throws SdpParseException {
        return type;
    }

    @Override
    public void setKey(String key) throws SdpException {
       // setKey stores into keyData, which getKey and getKeyData return.
       setKeyData(key);
    }

    @Override
    public void setMethod(String method) throws SdpException {
        // setMethod stores into type; a null method goes to Checks2.fail instead.
        if (method != null){
            setType(method);
        } else
            throw new SdpException("The key is null");
    }
}
