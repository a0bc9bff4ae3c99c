package unnamed;

/** Holds the one shared HttpRequestConfig; setting a new one replaces it. */
public final class HttpConfigManager {
    private static final HttpConfigManager INSTANCE = new HttpConfigManager();
    private volatile HttpRequestConfig config = new HttpRequestConfig();

    public static HttpConfigManager getInstance() {
        return INSTANCE;
    }

    public HttpRequestConfig getConfig() {
        return config;
    }

    public void setConfig(HttpRequestConfig config) {
        this.config = config;
    }
}
