package unnamed;

/** How a caller wants its HTTP requests made: logged, cached, and under which tag. */
public final class HttpRequestConfig {
    private boolean logEnabled;
    private boolean cacheEnabled;
    private String tag = "";

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
