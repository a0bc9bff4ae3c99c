/* Stand-in for OpenInstall's query error (vendor jar, not served). */
package com.fm.openinstall.model;

public class Error {
    private final boolean retry;

    public Error(boolean retry) {
        this.retry = retry;
    }

    public boolean shouldRetry() {
        return retry;
    }
}
