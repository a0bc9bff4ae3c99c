package unnamed;

import com.google.android.exoplayer2.Format;

import java.io.IOException;

/**
 * Base class for {@link TrackRenderer} implementations.
 */
public abstract class BaseTrackRenderer implements TrackRenderer, TrackRendererCapabilities {

    /**
     * Lifecycle state as the checks below enforce it: 0 until enable, 1 when enabled or stopped, 2
     * while started. Each transition method throws from any other state.
     */
    public int state;
    public RendererConfig configuration;
    public int index;
    public TrackStream stream;
    public boolean streamFinal;

    @Override
    public int supportsMixedMimeTypeAdaptation() throws RendererException {
        return 0;
    }

    @Override
    public int supportsFormat(Format format) throws RendererException {
        // Every format gets the capability value built from 0, whatever its type.
        return TrackRendererCapabilities.create(0);
    }

    @Override
    public final TrackRendererCapabilities getCapabilities() {
        // This renderer serves as its own capabilities object, so the two supports methods above
        // are what callers see.
        return this;
    }

    @Override
    public final int getState() {
        return state;
    }

    /**
     * The index set by {@link #setIndex(int)}.
     */
    public final int getIndex() {
        return index;
    }

    /**
     * The current configuration.
     *
     * @return The current configuration, or {@code null} if the renderer has not yet been enabled.
     */
    public final RendererConfig getConfiguration() {
        return configuration;
    }

    @Override
    public final void setIndex(int index) {
        this.index = index;
    }

    @Override
    public final void enable(RendererConfig configuration, Format[] formats, TrackStream stream,
                             long positionUs, boolean joining, long offsetUs) throws RendererException {
        // Only valid from state 0. The state is set before onEnabled runs, so the hook already
        // sees the renderer as enabled. The stream is attached before the position reset, which is
        // the order the hook docs promise.
        Preconditions6.checkState(state == 0);
        this.configuration = configuration;
        state = 1;
        onEnabled(joining);
        replaceStream(formats, stream, offsetUs);
        onPositionReset(positionUs, joining);
    }

    @Override
    public final void start() throws RendererException {
        Preconditions6.checkState(state == 1);
        state = 2;
        onStarted();
    }

    @Override
    public final void replaceStream(Format[] formats, TrackStream stream, long offsetUs)
            throws RendererException {
        // After setCurrentStreamFinal, no stream can be swapped in until resetPosition or disable
        // clears the flag.
        Preconditions6.checkState(!streamFinal);
        this.stream = stream;
        onStreamChanged(offsetUs);
    }

    @Override
    public final TrackStream getStream() {
        return stream;
    }

    @Override
    public final boolean hasReadStreamToEnd() {
        // Nothing here reads from the stream, so the answer is always true. isEnded and isReady
        // likewise always return true unless overridden.
        return true;
    }

    @Override
    public final void setCurrentStreamFinal() {
        streamFinal = true;
    }

    @Override
    public final boolean isCurrentStreamFinal() {
        return streamFinal;
    }

    @Override
    public final void maybeThrowStreamError() throws IOException {}

    @Override
    public final void resetPosition(long positionUs) throws RendererException {
        // Clearing the flag after a seek lets replaceStream accept a new stream again.
        streamFinal = false;
        onPositionReset(positionUs, false);
    }

    @Override
    public final void stop() throws RendererException {
        // Only a started renderer can stop; it goes back to the enabled state.
        Preconditions6.checkState(state == 2);
        state = 1;
        onStopped();
    }

    @Override
    public final void disable() {
        // A started renderer must be stopped first. Stream and final flag are dropped before
        // onDisabled, so a later enable starts clean.
        Preconditions6.checkState(state == 1);
        state = 0;
        stream = null;
        streamFinal = false;
        onDisabled();
    }

    @Override
    public final void reset() {
        // Only allowed once disabled.
        Preconditions6.checkState(state == 0);
        onReset();
    }

    /**
     * Called from {@link #enable} before the stream is set.
     * <p>
     * The default implementation is a no-op.
     *
     * @param joining The joining flag passed to {@link #enable}.
     * @throws RendererException If an error occurs.
     */
    public void onEnabled(boolean joining) throws RendererException {
        // Do nothing.
    }

    /**
     * Called when the renderer's stream has changed. This occurs when the renderer is enabled after
     * {@link #onEnabled(boolean)} has been called, and also when the stream is replaced via
     * {@link #replaceStream}.
     * <p>
     * The default implementation is a no-op.
     *
     * @param offsetUs The offset passed along with the new stream.
     *
     * @throws RendererException If an error occurs.
     */
    public void onStreamChanged(long offsetUs) throws RendererException {
        // Do nothing.
    }

    /**
     * Called when the position is reset. This occurs when the renderer is enabled after
     * {@link #onStreamChanged(long)} has been called, and also from {@link #resetPosition(long)}.
     * <p>
     * The default implementation is a no-op.
     *
     * @param positionUs The new playback position in microseconds.
     * @param joining The joining flag passed to {@link #enable}, or {@code false} on a reset.
     * @throws RendererException If an error occurs.
     */
    public void onPositionReset(long positionUs, boolean joining) throws RendererException {
        // Do nothing.
    }

    /**
     * Called when the renderer is started. See {@link TrackRenderer#start()}
     * for more information.
     * <p>
     * The default implementation is a no-op.
     *
     * @throws RendererException If an error occurs.
     */
    public void onStarted() throws RendererException {
        // Do nothing.
    }

    /**
     * Called when the renderer is stopped. See {@link TrackRenderer#stop()} for
     * more information.
     * <p>
     * The default implementation is a no-op.
     *
     * @throws RendererException If an error occurs.
     */
    public void onStopped() throws RendererException {
        // Do nothing.
    }

    /**
     * Called when the renderer is disabled. See {@link TrackRenderer#disable()}
     * for more information.
     * <p>
     * The default implementation is a no-op.
     */
    public void onDisabled() {
        // Do nothing.
    }

    /**
     * Called when the renderer is reset. See {@link TrackRenderer#reset()} for
     * more information.
     * <p>
     * The default implementation is a no-op.
     */
    public void onReset() {
        // Do nothing.
    }

    @Override
    public boolean isEnded() {
        return true;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public long getReadingPositionUs() {
        // Always Long.MIN_VALUE, independent of the stream and of any position passed in.
        return Long.MIN_VALUE;
    }

    @Override
    public PlaybackClock getMediaClock() {
        // No clock of its own; callers get null.
        return null;
    }

    @Override
    public void handleMessage(int what, Object object) throws RendererException {
    }

    @Override
    public final int getTrackType() {
        // Fixed for every subclass, since this method is final.
        return 6;
    }

}
