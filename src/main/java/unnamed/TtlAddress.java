package unnamed;

import gov.nist.javax.sdp.fields.SDPObject;
import gov.nist.core.Host;

public class TtlAddress extends SDPObject
{

    protected Host address;

    protected int ttl;

    protected int port;

    /**
     * Returns the string representation.
     *
     * @return the string representation.
     */
    @Override
    public String encode()
    {
        // A null address yields an empty host part, so the result can start with a slash, e.g.
        // "/5/80".
        String nameStr = "";
        if (address != null)
        {
            nameStr = address.encode();
            // Surrounding brackets are removed, e.g. "[::1]" becomes "::1".
            if (Host.isIPv6Reference(nameStr))
            {
                nameStr = nameStr.substring(1, nameStr.length() - 1);
            }
        }
        // Zero means unset; the port is written only with a nonzero ttl, e.g. ttl 5 and port 80
        // give "host/5/80", while ttl 0 gives just "host".
        if (ttl != 0 && port != 0)
        {
            return nameStr + "/" + ttl + "/" + port;
        }
        else if (ttl != 0)
        {
            return nameStr + "/" + ttl;
        }
        else
        {
            return nameStr;
        }
    }

    /**
     * Gets the host name.
     *
     * @return the host name.
     */
    public Host getAddress()
    {
        return address;
    }

    /**
     * Clones this instance together with its address.
     *
     * @return the cloned object
     */
    @Override
    public Object clone()
    {
        TtlAddress a = (TtlAddress) super.clone();
        // The host name is cloned separately rather than shared by reference with the copy.
        if (address != null)
        {
            a.address = (Host) address.clone();
        }
        return a;
    }

    /**
     * Gets the ttl.
     *
     * @return the ttl.
     */
    public int getTtl()
    {
        return ttl;
    }

    /**
     * Gets the host name port.
     *
     * @return the host name port.
     */
    public int getPort()
    {
        return port;
    }

    /**
     * Sets the address.
     *
     * @param address
     *            the address to set.
     */
    public void setAddress(final Host address)
    {
        this.address = address;
    }

    /**
     * Sets the address TTL.
     *
     * @param ttl
     *            the TTL to set.
     */
    public void setTtl(final int ttl)
    {
        this.ttl = ttl;
    }

    /**
     * Sets the address port.
     *
     * @param port
     *            the port number to set.
     */
    public void setPort(final int port)
    {
        this.port = port;
    }
}
