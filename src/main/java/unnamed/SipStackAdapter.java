package unnamed;

import java.util.Properties;

/**
 * Lifecycle, registration check and timed send operations over a SIP stack configured from
 * Properties.
 */
public interface SipStackAdapter {

    void configure(android.gov.nist.javax.sip.c stack, Properties properties);

    boolean isRunning();

    void stop();

    boolean isRegistered(ScheduledTask driver);

    boolean sendWithRetry(ScheduledTask driver, long timeoutMs, long intervalMs);

    boolean cancelTimer(ScheduledTask driver, long timeoutMs);
}
