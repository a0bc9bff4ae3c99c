/*
 * Cloneable, serializable contract for a SIP transport value: transport name constants, default
 * port 5060 and 5061 for TLS, accessors for transport, host, port and address, and a header setter
 * that declares ParseException.
 */
package unnamed;

import java.io.Serializable;
import java.text.ParseException;

public interface SipTransportConstants extends Cloneable, Serializable
{

    void setHeaderValue(String transportValue)
            throws ParseException;

    public static final String TRANSPORT_TCP = "TCP";

    public static final String TRANSPORT_UDP = "UDP";

    public static final String TRANSPORT_SCTP = "SCTP";

    public static final String TRANSPORT_TLS = "TLS";

    public static final int DEFAULT_PORT = 5060;

    public static final int DEFAULT_TLS_PORT = 5061;

    public String getTransport();

    public String getHost();

    @Override
    public boolean equals(Object obj);

    public int getPort();

    public String getAddress();
}
