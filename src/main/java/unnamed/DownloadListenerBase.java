package unnamed;

import com.taltetra.gtp.download.DownloadTask;
import com.taltetra.gtp.download.core.cause.EndCause;
import com.taltetra.gtp.download.core.cause.ResumeFailedCause;

import java.util.List;
import java.util.Map;

/**
 * Forwards selected download callbacks to one dispatcher. Callbacks not forwarded are left as
 * no-ops for subclasses to override.
 */
public abstract class DownloadListenerBase
        implements DownloadListener, DownloadDispatcher.Listener, Toggleable {

    public final DownloadDispatcher dispatcher;

    public DownloadListenerBase() {
        this(new DownloadDispatcher());
    }

    /**
     * dispatcher must be non-null. This listener registers itself with it during construction.
     */
    public DownloadListenerBase(DownloadDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        dispatcher.addListener(this);
    }

    /**
     * Start and end are final, so subclasses cannot stop them reaching the dispatcher.
     */
    @Override
    public final void onTaskEnd(DownloadTask task, EndCause cause, Exception realCause) {
        dispatcher.onTaskEnd(task, cause, realCause);
    }

    @Override
    public final void onTaskStart(DownloadTask task) {
        dispatcher.onTaskStart(task);
    }

    @Override
    public void onConnectStart(DownloadTask task,

            Map<String, List<String>> requestHeaderFields) {
    }

    @Override
    public void onConnected(DownloadTask task,
                            DownloadInfo info) {
        dispatcher.onConnected(task, info);
    }

    /**
     * Only the running total is forwarded. increaseBytes is dropped.
     */
    @Override
    public void onFetchProgress(DownloadTask task, int increaseBytes, long totalBytes)
             {
        dispatcher.onFetchProgress(task, totalBytes);
    }

    /**
     * Block-level progress and block end are not forwarded.
     */
    @Override
    public void onBlockProgress(DownloadTask task, int increaseBytes, long totalBytes)
             {
    }

    @Override
    public void onTrialStart(DownloadTask task, int responseCode,
                             Map<String, List<String>> responseHeaderFields) {

    }

    @Override
    public void onTrialEnd(DownloadTask task, int responseCode,

            Map<String, List<String>> responseHeaderFields) {
    }

    @Override
    public void onConnectEnd(DownloadTask task, int blockCount, int responseCode,

            Map<String, List<String>> responseHeaderFields) {
        dispatcher.onConnectEnd(task);
    }

    /**
     * Enabled and visible state live in the dispatcher, so listeners sharing one dispatcher share
     * this state.
     */
    @Override
    public void setEnabled(boolean enabled) {
        dispatcher.setEnabled(enabled);
    }

    @Override
    public void onResumeFailed(DownloadTask task, DownloadInfo info,
                               ResumeFailedCause cause) {
        dispatcher.onResumeFailed(task, info, cause);
    }

    @Override
    public void onBlockEnd(DownloadTask task, int blockCount, long fetchedBytes) {
    }

    @Override
    public boolean isEnabled() {
        return dispatcher.isEnabled();
    }

    @Override
    public void setVisible(boolean visible) {
        dispatcher.setVisible(visible);
    }
}
