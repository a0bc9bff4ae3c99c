/*
 * Adapts okdownload's full DownloadListener event set to the simpler Listener1Assist model. Task
 * start and end, connection end, breakpoint resume or restart, and fetch progress are forwarded to
 * one Listener1Assist, which calls back into this object through Listener1Callback. The class is
 * abstract and does not implement those Listener1Callback methods, so subclasses must. Callbacks
 * with empty bodies are ignored unless a subclass overrides them. The recover-assist-model flag is
 * read and written on the same dispatcher.
 */
package unnamed;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;

import java.util.List;
import java.util.Map;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
import com.liulishuo.okdownload.core.listener.assist.ListenerAssist;

public abstract class DownloadListenerBase
        implements DownloadListener, Listener1Assist.Listener1Callback, ListenerAssist {

    /**
     * One dispatcher per listener instance, used for the events of every task reported here.
     */
    public final Listener1Assist dispatcher;

    public DownloadListenerBase() {
        this(new Listener1Assist());
    }

    /**
     * Registers this object as the dispatcher's callback during construction, so the dispatcher
     * reports back here. A null dispatcher fails at this call with NullPointerException.
     */
    public DownloadListenerBase(Listener1Assist dispatcher) {
        this.dispatcher = dispatcher;
        dispatcher.setCallback(this);
    }

    /**
     * Final, so an override cannot keep the end event from reaching the dispatcher.
     */
    @Override
    public final void onTaskEnd(DownloadTask task, EndCause cause, Exception realCause) {
        dispatcher.taskEnd(task, cause, realCause);
    }

    @Override
    public final void onTaskStart(DownloadTask task) {
        dispatcher.taskStart(task);
    }

    @Override
    public void onConnectStart(DownloadTask task,

            Map<String, List<String>> requestHeaderFields) {
    }

    /**
     * A connection with breakpoint info is reported as resuming from the breakpoint, while
     * onResumeFailed reports a restart from the beginning.
     */
    @Override
    public void onConnected(DownloadTask task,
                            BreakpointInfo info) {
        dispatcher.downloadFromBreakpoint(task, info);
    }

    /**
     * Only the task and totalBytes reach the dispatcher; increaseBytes is dropped.
     */
    @Override
    public void onFetchProgress(DownloadTask task, int increaseBytes, long totalBytes)
             {
        dispatcher.fetchProgress(task, totalBytes);
    }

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

    /**
     * Only the task is passed on; the block count, response code and headers are dropped.
     */
    @Override
    public void onConnectEnd(DownloadTask task, int blockCount, int responseCode,

            Map<String, List<String>> responseHeaderFields) {
        dispatcher.connectEnd(task);
    }

    @Override
    public void setAlwaysRecoverAssistModel(boolean enabled) {
        dispatcher.setAlwaysRecoverAssistModel(enabled);
    }

    @Override
    public void onResumeFailed(DownloadTask task, BreakpointInfo info,
                               ResumeFailedCause cause) {
        dispatcher.downloadFromBeginning(task, info, cause);
    }

    @Override
    public void onBlockEnd(DownloadTask task, int blockCount, long fetchedBytes) {
    }

    @Override
    public boolean isAlwaysRecoverAssistModel() {
        return dispatcher.isAlwaysRecoverAssistModel();
    }

    @Override
    public void setAlwaysRecoverAssistModelIfNotSet(boolean visible) {
        dispatcher.setAlwaysRecoverAssistModelIfNotSet(visible);
    }
}
