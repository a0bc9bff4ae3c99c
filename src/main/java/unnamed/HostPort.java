/*
 * Represents a host with an optional port, where -1 means no port is set. Encoding writes the host
 * and appends a colon and the port only when one is set. Clone, equality and hash all use the Host
 * object together with the port, and merge keeps this object's port unless it has none.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import gov.nist.core.GenericObject;
import gov.nist.core.Host;

public final class HostPort extends GenericObject
{
    private static final long serialVersionUID = -7103412227431884523L;

    protected Host host = null;
    protected int port = -1;

    @Override
    public Object clone()
    {
        HostPort result = (HostPort)super.clone();

        if (host != null)
        {
            // The host is cloned so that the copy and the original can change their hosts
            // independently.
            result.host = (Host)host.clone();
        }

        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == null) return false;

        Class<?> objClass = obj.getClass();

        if (HostPort.class != objClass)
        {
            return false;
        }

        HostPort sa = (HostPort) obj;

        return (port == sa.port && host.equals(sa.host));
    }

    @Override
    public int hashCode()
    {
        // Equal objects share host and port, so their sums match, as equals requires.
        return (host.hashCode() + port);
    }

    @Override
    public StringBuilder encode(StringBuilder sb)
    {
        host.encode(sb);

        if (port != -1)
        {
            sb.append(":").append(port);
        }

        return sb;
    }

    @Override
    public String encode()
    {
        StringBuilder nameBuilder = new StringBuilder();

        return this.encode(nameBuilder).toString();
    }

    public Host getHost()
    {
        return host;
    }

    public InetAddress getAddress() throws UnknownHostException
    {
        // Without a host this returns null instead of resolving; with one, a failed lookup
        // surfaces as UnknownHostException.
        return (host != null ? host.getInetAddress() : null);
    }

    public int getPort()
    {
        return port;
    }

    public boolean hasPort()
    {
        return (port != -1);
    }

    @Override
    public void merge(Object obj)
    {
        super.merge(obj);

        // The port is taken from obj only when this side has none; obj must be a HostPort or the
        // cast throws ClassCastException.
        if (port == -1)
        {
            port = ((HostPort) obj).port;
        }
    }

    public void setHost(Host host)
    {
        this.host = host;
    }

    public void resetPort()
    {
        this.port = -1;
    }

    /**
     * 设置端口号
     *
     * @param port 端口号
     */
    public void setPort(int port)
    {
        this.port = port;
    }

    @Override
    public String toString()
    {
        return encode();
    }
}
