/*
 * SDP "p=" phone line holding an optional name and a phone number. encode renders "p=" plus the
 * number, wraps the number in angle brackets after the name when a name is set, and ends with
 * CRLF.
 */
package unnamed;

import gov.nist.javax.sdp.fields.SDPField;
import javax.sdp.Phone;
import javax.sdp.SdpException;
import javax.sdp.SdpParseException;

public class PhoneRecord extends SDPField implements Phone {
    protected String name;
    protected String phoneNumber;
    public PhoneRecord() {
        super("p=");
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public String encode() {
        // Example: name "Desk" and number "100" give "p=Desk<100>\r\n"; with no name the result is
        // "p=100\r\n".
        String result = "p=";
        if (null != this.name)
            result = result + this.name + "<";
        result = result + this.phoneNumber;
        if (null != this.name)
            result = result + ">";

        result += "\r\n";
        return result;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getValue() throws SdpParseException {
        // The generic value maps to the name, not the phone number.
        return getName();
    }

    public void setName(String name) {
        this.name = name;
    }


    @Override
    public void setValue(String value) throws SdpException {
        // A null value is rejected with SdpException instead of clearing the name.
        if (value != null) {
            setName(value);
            return;
        }
        throw new SdpException("The value parameter is null");
    }

}
