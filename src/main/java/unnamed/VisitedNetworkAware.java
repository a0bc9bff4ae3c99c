/*
 * SIP header contract for P-Visited-Network-ID, carrying a visited network id, parameters and a
 * Token-typed listener setter.
 */
package unnamed;

import javax.sip.header.Header;
import javax.sip.header.Parameters;
import gov.nist.core.Token;

public interface VisitedNetworkAware extends Parameters, Header {

    final static String VISITED_NETWORK_ID_HEADER = "P-Visited-Network-ID";

    void setVisitedNetworkId(String val);

    String getVisitedNetworkId();

    void setVisitedNetworkListener(Token paramEventListener);

}
