/*
 * Contract for the SIP Call-Info header: an information URI plus a purpose parameter. Setting the
 * purpose may fail with ParseException.
 */
package unnamed;

import java.text.ParseException;
import javax.sip.header.Parameters;
import javax.sip.header.Header;
import javax.sip.address.URI;

public interface CallInfoHeader extends Parameters, Header {

    public static final String NAME = "Call-Info";

    public void setInfo(URI callInfo);

    public void setPurpose(String purpose) throws ParseException;

    public URI getInfo();

    public String getPurpose();


}
