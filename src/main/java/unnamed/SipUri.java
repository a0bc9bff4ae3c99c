/*
 * Declares the contract of a SIP URI on top of the javax.sip URI and Parameters interfaces. It has
 * getters for scheme, user and user info, authority, host, port and default port, query, fragment,
 * parameters and header names, plus secure and loose flags. Setters that take text declare
 * ParseException, setExpires declares InvalidArgumentException, and setSecure and setPort declare
 * neither. Parameters and headers can each be cleared as a whole. No behaviour is given here;
 * implementations supply it.
 */
package unnamed;

import java.text.ParseException;
import java.util.Iterator;
import javax.sip.address.URI;
import javax.sip.header.Parameters;
import javax.sip.InvalidArgumentException;

/**
 * A SIP URI with its user, host, port, parameters and headers.
 */
public interface SipUri
        extends
        URI,
        Parameters
{

    public Iterator getHeaderNames();

    public String getHost();

    public String getParameter(String parameterName);

    public int getPort();

    public String getScheme();

    public String getUser();

    public String getUserinfo();

    public String getAuthority();

    public int getDefaultPort();

    public String getQuery();

    public String getFragment();

    public boolean isSecure();

    public boolean isLoose();

    public void setScheme(String scheme)
            throws ParseException;

    public void setAuthority(String authority)
            throws ParseException;

    public void setUserinfo(String user)
            throws ParseException;

    public void setSecure(boolean secure);

    public void setHostName(String host)
            throws ParseException;

    public void setPort(int port);

    public void clearParameters();

    public void setExpires(int e)
            throws InvalidArgumentException;

    public void setFragment(String f)
            throws ParseException;

    public void setPath(String p)
            throws ParseException;

    public void clearHeaders();

    public void setQuery(String q)
            throws ParseException;

    public void setHeader(String q, String v)
            throws ParseException;

    public String toString();
}
