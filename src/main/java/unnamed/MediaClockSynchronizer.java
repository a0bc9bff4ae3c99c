package unnamed;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.MediaClock;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.StandaloneMediaClock;

/** Synchronizes positions of the renderer media clock and standalone clock. */
public final class MediaClockSynchronizer implements MediaClock {
    /**
     * Receives the renderer clock's actual parameters whenever they differ from the standalone
     * clock's during syncClocks.
     */
    public final PlaybackParametersListener listener;
    public final StandaloneMediaClock standaloneClock;
    public MediaClock rendererMediaClock;
    public Renderer rendererClock;
    public boolean useStandaloneClock;
    public boolean isStarted;

    /** Listener interface to be notified of changes to the standalone clock. */
    public interface PlaybackParametersListener {
        /** Called when standalone clock parameters are changed. */
        void onPlaybackParametersChanged(PlaybackParameters playbackParameters);
    }

    /**
     * Creates the synchronizer.
     *
     * @param listener Listener for standalone clock changes.
     * @param clock An {@link Clock} to be used by the standalone clock.
     */
    public MediaClockSynchronizer(PlaybackParametersListener listener, Clock clock) {
        this.listener = listener;
        this.standaloneClock = new StandaloneMediaClock(clock);
        // Starts on the standalone clock because there is no renderer clock until
        // onRendererEnabled supplies one.
        this.useStandaloneClock = true;
    }

    /**
     * Should be called when a renderer is disabled.
     *
     * @param renderer The disabled renderer.
     */
    public void onRendererDisabled(Renderer renderer) {
        // Only the renderer that supplied the clock releases it. Disabling any other renderer
        // leaves the clock selection unchanged.
        if (renderer == this.rendererClock) {
            rendererMediaClock = null;
            rendererClock = null;
            useStandaloneClock = true;
        }
    }

    // MediaClock implementation.

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        if (rendererMediaClock != null) {
            rendererMediaClock.setPlaybackParameters(playbackParameters);
            // Reads the value back because the renderer clock may not apply the requested
            // parameters exactly. The standalone clock then mirrors what the renderer really uses.
            playbackParameters = rendererMediaClock.getPlaybackParameters();
        }
        standaloneClock.setPlaybackParameters(playbackParameters);
    }

    /**
     * Should be called when a renderer is enabled.
     *
     * @param renderer The enabled renderer.
     * @throws ExoPlaybackException If the renderer provides a media clock and another media clock has
     *     already been provided.
     */
    public void onRendererEnabled(Renderer renderer) throws ExoPlaybackException {
        MediaClock rendererMediaClock = renderer.getMediaClock();
        // Re-enabling the renderer whose clock is already held does nothing. A second, different
        // clock is rejected instead of replacing the first.
        if (rendererMediaClock != null && rendererMediaClock != this.rendererMediaClock) {
            if (this.rendererMediaClock != null) {
                throw ExoPlaybackException.createForUnexpected(new IllegalStateException("Multiple renderer media clocks enabled."));
            }
            this.rendererMediaClock = rendererMediaClock;
            this.rendererClock = renderer;
            // The new renderer clock takes over the current standalone parameters, so the speed
            // stays the same across the handover.
            rendererMediaClock.setPlaybackParameters(standaloneClock.getPlaybackParameters());
        }
    }

    /**
     * Resets the position to the specified value.
     *
     * @param positionUs The position to set in microseconds.
     */
    public void resetPosition(long positionUs) {
        standaloneClock.resetPosition(positionUs);
    }

    /** Starts the standalone fallback clock. */
    public void start() {
        isStarted = true;
        standaloneClock.start();
    }

    /** Stops the standalone fallback clock. */
    public void stop() {
        isStarted = false;
        standaloneClock.stop();
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return rendererMediaClock != null
                ? rendererMediaClock.getPlaybackParameters()
                : standaloneClock.getPlaybackParameters();
    }

    @Override
    public long getPositionUs() {
        // Relies on useStandaloneClock being false only while rendererMediaClock is non-null.
        // onRendererDisabled and syncClocks keep that rule.
        return useStandaloneClock ? standaloneClock.getPositionUs() : rendererMediaClock.getPositionUs();
    }

    /**
     * Update clock selection. Must be called before every {@link #getPositionUs()} call to get the
     * correct clock position.
     *
     * @param isReadingAhead Whether the reading renderers are ahead of the playing renderers.
     */
    public long getSynchronizedPositionUs(boolean isReadingAhead) {
        syncClocks(isReadingAhead);
        return getPositionUs();
    }

    public final void syncClocks(boolean isReadingAhead) {
        if (isRendererEndedOrStalled(isReadingAhead)) {
            // Use the standalone clock if the renderer is ended, or we're reading ahead and stalled.
            useStandaloneClock = true;
            // Resumes the standalone clock only after start() has been called, so it never
            // advances while playback is stopped.
            if (isStarted) {
                standaloneClock.start();
            }
            return;
        }
        long rendererClockPositionUs = rendererMediaClock.getPositionUs();
        if (useStandaloneClock) {
            // We are using the standalone clock. Switch back to the renderer if its clock is catching up
            // with the one we have been using meanwhile.
            if (rendererClockPositionUs < standaloneClock.getPositionUs()) {
                standaloneClock.stop();
                return;
            }
            useStandaloneClock = false;
            if (isStarted) {
                standaloneClock.start();
            }
        }
        // Keep the standalone clock in step with the renderer clock.
        standaloneClock.resetPosition(rendererClockPositionUs);
        PlaybackParameters rendererPlaybackParameters =
                rendererMediaClock.getPlaybackParameters();
        // The listener hears only real changes, not every sync.
        if (!rendererPlaybackParameters.equals(standaloneClock.getPlaybackParameters())) {
            standaloneClock.setPlaybackParameters(rendererPlaybackParameters);
            listener.onPlaybackParametersChanged(rendererPlaybackParameters);
        }
    }

    /**
     * Returns whether the renderer is ended or stalled (i.e. we need to start using the standalone
     * clock).
     */
    public final boolean isRendererEndedOrStalled(boolean isReadingAhead) {
        // A null renderer clock counts as ended, so the renderer clock is never read when none is
        // set.
        return rendererClock == null
                || rendererClock.isEnded()
                // A renderer that is not ready counts as stalled when reading ahead or when it has read its stream to the end.
                || (!rendererClock.isReady() && (isReadingAhead || rendererClock.hasReadStreamToEnd()));
    }
}
