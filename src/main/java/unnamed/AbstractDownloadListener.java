/*
 * Routes okdownload task callbacks into a Listener4Assist delegate, which keeps per-block models
 * made by SegmentFactory and reports back through the Listener4Callback methods a subclass
 * implements. The constructor registers this object as the delegate's callback, so each delegate
 * event comes back here. End, connect, resume-failure and fetch-progress handlers are final, so
 * their routing into the delegate can't be overridden. Connect-start, trial-end and block-progress
 * do nothing unless a subclass overrides them.
 */
package unnamed;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;

import java.util.List;
import java.util.Map;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.listener.assist.Listener4Assist;
import com.liulishuo.okdownload.core.listener.assist.ListenerAssist;
import com.liulishuo.okdownload.core.listener.assist.ListenerModelHandler;

abstract public class AbstractDownloadListener
    implements DownloadListener, Listener4Assist.Listener4Callback, ListenerAssist {

  /**
   * Shared with subclasses; holds the per-task assist state that every forwarded callback updates.
   */
  public final Listener4Assist delegate;

  public AbstractDownloadListener() {
    this(new Listener4Assist(new SegmentFactory()));
  }

  /**
   * Any delegate passed in is rebound to call back into this listener.
   */
  public AbstractDownloadListener(Listener4Assist delegate) {
    this.delegate = delegate;
    delegate.setCallback(this);
  }

  @Override public final void onTaskEnd(DownloadTask task,
      EndCause cause, Exception realCause) {
    delegate.taskEnd(task, cause, realCause);
  }

  @Override public final void onConnected(DownloadTask task,
       BreakpointInfo info) {
    // Passes true here and false from onResumeFailed, so the delegate can tell a fresh connection
    // from a failed resume carrying the same info.
    delegate.infoReady(task, info, true);
  }

  @Override public void onConnectStart(DownloadTask task,
      Map<String, List<String>> requestHeaderFields) {

  }

  @Override public final void onFetchProgress(DownloadTask task, int blockIndex,
      long increaseBytes) {
    delegate.fetchProgress(task, blockIndex, increaseBytes);
  }

  @Override
  public void onTrialEnd(DownloadTask task, int responseCode,
      Map<String, List<String>> responseHeaderFields) {

  }

  @Override public void setAlwaysRecoverAssistModel(boolean enabled) {
    delegate.setAlwaysRecoverAssistModel(enabled);
  }

  @Override public final void onResumeFailed(DownloadTask task,
      BreakpointInfo info, ResumeFailedCause failedCause) {
    delegate.infoReady(task, info, false);
  }

  @Override
  public void onBlockProgress(DownloadTask task, int currentOffset, long totalOffset) {
    // Block progress is not forwarded; block end is reported through onBlockEnd.
  }

  @Override public boolean isAlwaysRecoverAssistModel() {
    return delegate.isAlwaysRecoverAssistModel();
  }

  @Override
  public void onBlockEnd(DownloadTask task, int blockIndex, long contentLength) {
    // Only the block index is forwarded; contentLength is dropped.
    delegate.fetchEnd(task, blockIndex);
  }

  @Override public void setAlwaysRecoverAssistModelIfNotSet(boolean visible) {
    delegate.setAlwaysRecoverAssistModelIfNotSet(visible);
  }

  public void setAssistExtend(Listener4Assist.AssistExtend config) {
    delegate.setAssistExtend(config);
  }

  /**
   * Makes one Listener4Model per block index; the no-argument constructor uses it.
   */
  public static class SegmentFactory implements ListenerModelHandler.ModelCreator<Listener4Assist.Listener4Model> {

    @Override public Listener4Assist.Listener4Model create(int blockIndex) {
      return new Listener4Assist.Listener4Model(blockIndex);
    }
  }
}
