/*
 * Lets subclasses receive okdownload progress only through the speed-callback methods. The
 * constructor wires one Listener4SpeedAssistExtend in two directions: it reports back to this
 * object, and this object delegates to it. The Listener4Assist passed to the superclass gets its
 * per-block models from BufferFactory. The five final overrides below do nothing and cannot be
 * overridden. This leaves the Listener4SpeedCallback methods as what a subclass implements.
 */
package unnamed;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;
import com.liulishuo.okdownload.core.listener.assist.Listener4Assist;
import com.liulishuo.okdownload.core.listener.assist.ListenerModelHandler;

public abstract class BaseDownloadListener extends AbstractDownloadListener implements Listener4SpeedAssistExtend.Listener4SpeedCallback {

    /**
     * The callback is set before the extend is installed, so the extend already knows this
     * listener when it is handed over.
     */
    public BaseDownloadListener(Listener4SpeedAssistExtend downloadQueue) {
        super(new Listener4Assist(new BufferFactory()));
        downloadQueue.setCallback(this);
        setAssistExtend(downloadQueue);
    }
    /**
     * Uses a new Listener4SpeedAssistExtend that belongs to this listener alone.
     */
    public BaseDownloadListener() {
        this(new Listener4SpeedAssistExtend());
    }

    /**
     * Creates one Listener4SpeedModel for each index the model handler asks for, carrying that
     * index.
     */
    public static class BufferFactory implements ListenerModelHandler.ModelCreator<Listener4SpeedAssistExtend.Listener4SpeedModel> {

        public BufferFactory() {
        }

        @Override
        public Listener4SpeedAssistExtend.Listener4SpeedModel create(int index) {
            return new Listener4SpeedAssistExtend.Listener4SpeedModel(index);
        }
    }

    /**
     * These final, empty overrides block the plain callbacks, so subclass logic goes in the
     * speed-callback variants.
     */
    @Override
    public final void infoReady(DownloadTask task,
                                  BreakpointInfo downloadInfo,
                                  boolean fromProceeding,
                                  Listener4Assist.Listener4Model callback) {
        // Empty
    }

    @Override
    public final void progress(DownloadTask task,
                                 long currentOffset) {
        // Empty
    }

    @Override
    public final void progressBlock(DownloadTask task,
                                      int blockIndex,
                                      long increaseBytes) {
        // Empty
    }

    @Override
    public final void blockEnd(DownloadTask task,
                                      int blockIndex,
                                      BlockInfo blockInfo) {
        // Empty
    }

    @Override
    public final void taskEnd(DownloadTask task,
                                EndCause cause,
                                Exception realCause,
                                Listener4Assist.Listener4Model callback) {
        // Empty
    }

}
