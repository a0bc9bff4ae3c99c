/*
 * Extends the SIP AuthorizationHeader type with the Proxy-Authorization header name as a constant.
 */
package unnamed;

import javax.sip.header.AuthorizationHeader;

public interface ProxyHeaders extends AuthorizationHeader {
    public static final String PROXY_AUTHORIZATION = "Proxy-Authorization";
}
