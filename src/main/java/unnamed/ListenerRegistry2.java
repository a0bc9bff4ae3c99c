/*
 * Base data source that keeps a list of transfer listeners and relays transfer events to them.
 * Calls are expected in the order attach with a DataSpec, then notifyStarted, then any number of
 * notifyChanged calls, then detach, which reports the end and clears the source. Each event
 * carries the flag given at construction.
 */
package unnamed;

import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

import java.util.ArrayList;

public abstract class ListenerRegistry2 implements DataSource {
    public DataSpec source;
    public final boolean shared;
    public final ArrayList<TransferListener> listeners = new ArrayList<>(1);
    public int listenerCount = 0;

    public ListenerRegistry2(boolean isNetwork) {
        this.shared = isNetwork;
    }

    @Override
    public final void addTransferListener(TransferListener listener) {
        // A listener already in the list is not added again, so it gets each event once.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
            // listenerCount tracks listeners.size(), and every notify loop is bounded by it.
            this.listenerCount++;
        }
    }

    /**
     * Reads the attached source through Util.castNonNull before notifying listeners.
     */
    public final void notifyChanged(int bytesTransferred) {
        // Reads the source stored by attach, so this belongs between attach and detach.
        DataSpec dataSpec = Util.castNonNull(this.source);
        for (int i = 0; i < this.listenerCount; i++) {
            this.listeners.get(i).onBytesTransferred(this, dataSpec, this.shared, bytesTransferred);
        }
    }

    public final void attach(DataSpec source) {
        this.source = source;
        for (int i = 0; i < this.listenerCount; i++) {
            this.listeners.get(i).onTransferInitializing(this, source, this.shared);
        }
    }

    public final void notifyStarted(DataSpec source) {
        for (int i = 0; i < this.listenerCount; i++) {
            this.listeners.get(i).onTransferStart(this, source, this.shared);
        }
    }

    public final void detach() {
        DataSpec dataSpec = Util.castNonNull(this.source);
        for (int i = 0; i < this.listenerCount; i++) {
            this.listeners.get(i).onTransferEnd(this, dataSpec, this.shared);
        }
        // Cleared only after listeners were told, so they still see the spec that ended.
        this.source = null;
    }
}
