package unnamed;

public interface ProxyHeaders extends HeaderNames {
    /**
     * Header carrying credentials for a proxy; HTTP header names match case-insensitively.
     */
    public static final String PROXY_AUTHORIZATION = "Proxy-Authorization";
}
