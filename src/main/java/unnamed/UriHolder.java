/*
 * SIP header type that carries parameters and an address with a settable URI. Its header name is
 * held in ASSOCIATED_URI_HEADER.
 */
package unnamed;

import javax.sip.header.Parameters;
import javax.sip.header.Header;
import javax.sip.address.URI;

public interface UriHolder extends Addressable, Parameters, Header {
    public static final String ASSOCIATED_URI_HEADER = "P-Associated-URI";

    public void setUriSet(URI uriSet) throws NullPointerException;

    public URI getUriSet();

}
