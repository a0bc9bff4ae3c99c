package unnamed;

import com.taltetra.gtp.download.DownloadTask;
import com.taltetra.gtp.download.core.cause.EndCause;

/**
 * Base for listeners that only handle queue events. The block and progress callbacks below are
 * final and empty, so subclasses cannot override them.
 */
public abstract class BaseDownloadListener extends AbstractDownloadListener implements DownloadQueue.Listener {

    /**
     * Registers this instance as the queue's listener before passing the queue to setConfig.
     */
    public BaseDownloadListener(DownloadQueue downloadQueue) {
        super(new BufferPool(new BufferFactory()));
        downloadQueue.setListener(this);
        setConfig(downloadQueue);
    }
    public BaseDownloadListener() {
        this(new DownloadQueue());
    }

    /**
     * Makes a new DownloadQueue.Buffer for each index the pool asks for.
     */
    public static class BufferFactory implements ModelHandler.ObjectFactory<DownloadQueue.Buffer> {

        public BufferFactory() {
        }

        @Override
        public DownloadQueue.Buffer create(int index) {
            return new DownloadQueue.Buffer(index);
        }
    }

    @Override
    public final void onConnected(DownloadTask task,
                                  DownloadInfo downloadInfo,
                                  boolean fromProceeding,
                                  BufferPool.Callback callback) {
        // Empty
    }

    @Override
    public final void onProgress(DownloadTask task,
                                 long currentOffset) {
        // Empty
    }

    @Override
    public final void onFetchProgress(DownloadTask task,
                                      int blockIndex,
                                      long increaseBytes) {
        // Empty
    }

    @Override
    public final void onBlockComplete(DownloadTask task,
                                      int blockIndex,
                                      BlockInfo blockInfo) {
        // Empty
    }

    @Override
    public final void onTaskEnd(DownloadTask task,
                                EndCause cause,
                                Exception realCause,
                                BufferPool.Callback callback) {
        // Empty
    }

}
