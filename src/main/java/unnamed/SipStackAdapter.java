/*
 * Contract for configuring, checking and stopping a SIP stack, and for checking, resending and
 * cancelling its timer tasks, with timeout and interval arguments.
 */
package unnamed;

import java.util.Properties;
import gov.nist.javax.sip.stack.SIPStackTimerTask;

public interface SipStackAdapter {

    void configure(gov.nist.javax.sip.SipStackImpl stack, Properties properties);

    boolean isRunning();

    void stop();

    boolean isRegistered(SIPStackTimerTask driver);

    boolean sendWithRetry(SIPStackTimerTask driver, long timeoutMs, long intervalMs);

    boolean cancelTimer(SIPStackTimerTask driver, long timeoutMs);
}
