package unnamed;

import com.taltetra.gtp.download.DownloadTask;
import com.taltetra.gtp.download.core.cause.EndCause;
import com.taltetra.gtp.download.core.cause.ResumeFailedCause;

import java.util.List;
import java.util.Map;

/**
 * Download callbacks are funneled into a DownloadDispatcher. Enabled and visible state live there,
 * not here.
 */
abstract public class AbstractDownloadListener
    implements DownloadListener, DownloadDispatcher.Listener, Toggleable {

  public final DownloadDispatcher delegate;

  public AbstractDownloadListener() {
    // The default dispatcher gets one Segment per block index through SegmentFactory.
    this(new DownloadDispatcher(new SegmentFactory()));
  }

  public AbstractDownloadListener(DownloadDispatcher delegate) {
    this.delegate = delegate;
    // Registering in the constructor means every instance receives the dispatcher's callbacks.
    delegate.register(this);
  }

  /**
   * The forwarding callbacks are final, so subclasses cannot bypass the dispatcher.
   */
  @Override public final void onTaskEnd(DownloadTask task,
      EndCause cause, Exception realCause) {
    delegate.dispatchTaskEnd(task, cause, realCause);
  }

  @Override public final void onConnected(DownloadTask task,
       DownloadInfo info) {
    // The flag is true on connect and false on resume failure; both paths dispatch the same info.
    delegate.dispatchInfo(task, info, true);
  }

  /**
   * No-op by default; subclasses may override it.
   */
  @Override public void onConnectStart(DownloadTask task,
      Map<String, List<String>> requestHeaderFields) {

  }

  @Override public final void onFetchProgress(DownloadTask task, int blockIndex,
      long increaseBytes) {
    delegate.dispatchFetchProgress(task, blockIndex, increaseBytes);
  }

  @Override
  public void onTrialEnd(DownloadTask task, int responseCode,
      Map<String, List<String>> responseHeaderFields) {

  }

  @Override public void setEnabled(boolean enabled) {
    delegate.setEnabled(enabled);
  }

  @Override public final void onResumeFailed(DownloadTask task,
      DownloadInfo info, ResumeFailedCause failedCause) {
    delegate.dispatchInfo(task, info, false);
  }

  @Override
  public void onBlockProgress(DownloadTask task, int currentOffset, long totalOffset) {
    // Only currentOffset is forwarded; totalOffset is dropped.
    delegate.dispatchBlockProgress(task, currentOffset);
  }

  @Override public boolean isEnabled() {
    return delegate.isEnabled();
  }

  @Override
  public void onBlockEnd(DownloadTask task, int blockIndex, long contentLength) {

  }

  @Override public void setVisible(boolean visible) {
    delegate.setVisible(visible);
  }

  public void setConfig(DownloadDispatcher.Config config) {
    delegate.setConfig(config);
  }

  public static class SegmentFactory implements SegmentPool.Factory<DownloadDispatcher.Segment> {

    @Override public DownloadDispatcher.Segment create(int blockIndex) {
      return new DownloadDispatcher.Segment(blockIndex);
    }
  }
}
