/*
 * Shows subtitles during playback. render() takes decoded subtitles from a SubtitleDecoder, steps
 * through their event times up to the playback position, publishes the resulting cues, and feeds
 * new samples to the decoder through readSource. Cues reach the TextOutput directly, or through a
 * Handler message when an output Looper is given. The state field drives decoder replacement:
 * STATE_REINITIALIZE makes render queue an end-of-stream buffer and move to STATE_WAITING_EOS, and
 * that end-of-stream output triggers recreating the decoder. A decoder must exist before render,
 * onPositionReset or onDisabled run, and onStreamChanged creates one.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.exoplayer2.Format;

import java.util.Collections;
import java.util.List;

public final class TextRenderer extends BaseRenderer implements Handler.Callback {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_REINITIALIZE = 1;
    public static final int STATE_WAITING_EOS = 2;
    /**
     * The message code that publishCues sends and handleMessage accepts.
     */
    public static final int MSG_CUES = 0;

    public final Handler outputHandler;
    public final FormatHolder formatHolder;
    public final SubtitleDecoderFactory decoderFactory;
    public final TextOutput textOutput;

    public Format inputFormat;
    public SubtitleDecoder decoder;
    public int state;
    public SubtitleInputBuffer inputBuffer;
    /**
     * currentSubtitle's cues are on screen, while nextSubtitle is decoded but its start time is
     * not yet reached.
     */
    public OffsetSubtitle currentSubtitle;
    public OffsetSubtitle nextSubtitle;
    /**
     * Index into currentSubtitle's event times of the next unreached event; -1 means none.
     */
    public int subtitleEventIndex;
    public boolean inputEnded;
    public boolean outputEnded;

    public TextRenderer(TextOutput textOutput, Looper outputLooper) {
        this(textOutput, outputLooper, SubtitleDecoderFactory.DEFAULT);
    }

    public TextRenderer(
            TextOutput textOutput, Looper outputLooper, SubtitleDecoderFactory decoderFactory) {
        super(3);
        this.textOutput = Preconditions6.checkNotNull(textOutput);
        outputHandler =
                outputLooper == null ? null : Preconditions.createHandler(outputLooper, this);
        this.decoderFactory = decoderFactory;
        formatHolder = new FormatHolder();
    }

    @Override
    public int supportsFormat(Format format) {
        if (decoderFactory.supportsFormat(format)) {
            // Three-way choice: the decoder factory can decode it (level depends on the DRM
            // check), it is a text MIME type with no decoder, or it is unsupported.
            return RendererCapabilities.create(BaseRenderer.supportsFormatDrm(null, format.m) ? 4 : 2);
        } else if (MimeTypes.isText(format.j)) {
            return RendererCapabilities.create(1);
        } else {
            return RendererCapabilities.create(0);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only MSG_CUES is handled; any other code goes to StateErrors.fail and returns false.
        if (msg.what == MSG_CUES) {
            List<Cue> cues = (List<Cue>) msg.obj;
            dispatchCues(cues);
            return true;
        } else {
            StateErrors.fail();
            return false;
        }
    }

    @Override
    public boolean isEnded() {
        return outputEnded;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void onDisabled() {
        inputFormat = null;
        clearCues();
        // releaseDecoder calls decoder.release without a null check, so a decoder must be present
        // here.
        releaseDecoder();
    }

    @Override
    public void onPositionReset(long positionUs, boolean joining) {
        clearCues();
        inputEnded = false;
        outputEnded = false;
        // A pending swap (REINITIALIZE or WAITING_EOS) is settled by recreating the decoder, which
        // resets state to NORMAL; otherwise held subtitles are dropped and the same decoder is
        // flushed.
        if (state != STATE_NORMAL) {
            recreateDecoder();
        } else {
            clearSubtitles();
            decoder.flush();
        }
    }

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) throws RendererException {
        if (outputEnded) {
            return;
        }

        // A new output is dequeued only when none is pending, after telling the decoder the
        // current position.
        if (nextSubtitle == null) {
            decoder.setPositionUs(positionUs);
            try {
                nextSubtitle = decoder.dequeueOutputBuffer();
            } catch (SubtitleDecoderException e) {
                throw createRendererException(e, inputFormat);
            }
        }

        // The rest of render runs only when getState() returns 2.
        if (getState() != 2) {
            return;
        }

        boolean textRendererNeedsUpdate = false;
        if (currentSubtitle != null) {
            long subtitleNextEventTimeUs = getNextEventTime();
            // Passes every event time at or before positionUs, e.g. times 0, 1000, 2000 with index
            // 1 and positionUs 1500 move the index to 2 and flag an update; past the last event
            // getNextEventTime returns Long.MAX_VALUE, ending the loop.
            while (subtitleNextEventTimeUs <= positionUs) {
                subtitleEventIndex++;
                subtitleNextEventTimeUs = getNextEventTime();
                textRendererNeedsUpdate = true;
            }
        }

        if (nextSubtitle != null) {
            OffsetSubtitle nextSubtitle = this.nextSubtitle;
            if (nextSubtitle.isEndOfStream()) {
                // End of stream is acted on only after the current subtitle has no events left and
                // nothing changed this call, so the final cues are published first.
                if (!textRendererNeedsUpdate
                        && getNextEventTime() == Long.MAX_VALUE) {
                    if (state == STATE_WAITING_EOS) {
                        recreateDecoder();
                    } else {
                        clearSubtitles();
                        outputEnded = true;
                    }
                }
            } else if (nextSubtitle.timeUs <= positionUs) {
                if (currentSubtitle != null) {
                    currentSubtitle.release();
                }
                subtitleEventIndex = nextSubtitle.getNextEventTimeIndex(positionUs);
                currentSubtitle = nextSubtitle;
                this.nextSubtitle = null;
                textRendererNeedsUpdate = true;
            }
        }

        if (textRendererNeedsUpdate) {
            // textRendererNeedsUpdate is set only on paths where currentSubtitle is non-null.
            publishCues(currentSubtitle.getCues(positionUs));
        }

        // While waiting for the old decoder's end of stream, no more input is fed to it.
        if (state == STATE_WAITING_EOS) {
            return;
        }

        try {
            // Fills input until input ends, the decoder has no free buffer, or the source has
            // nothing to give.
            while (!inputEnded) {
                SubtitleInputBuffer nextInputBuffer = inputBuffer;
                if (nextInputBuffer == null) {
                    inputBuffer = nextInputBuffer = decoder.dequeueInputBuffer();
                    if (nextInputBuffer == null) {
                        return;
                    }
                }

                // Instead of reading the source, the free buffer is sent as end-of-stream to drain
                // the old decoder, and state waits for it to come out.
                if (state == STATE_REINITIALIZE) {
                    nextInputBuffer.setFlags(MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    decoder.queueInputBuffer(nextInputBuffer);
                    inputBuffer = null;
                    state = STATE_WAITING_EOS;
                    return;
                }

                int result = readSource(formatHolder, nextInputBuffer, false);
                // -4: a buffer was read, -3: nothing was read
                if (result == -4) {
                    // inputBuffer is the same object as nextInputBuffer here; a non-EOS sample
                    // takes its timestamp from formatHolder.format.n.
                    if (inputBuffer.isEndOfStream()) {
                        inputEnded = true;
                    } else {
                        nextInputBuffer.timestamp = formatHolder.format.n;
                        nextInputBuffer.flip();
                    }
                    decoder.queueInputBuffer(nextInputBuffer);
                    inputBuffer = null;
                } else if (result == -3) {
                    return;
                }
            }
        } catch (SubtitleDecoderException e) {
            throw createRendererException(e, inputFormat);
        }
    }

    @Override
    public void onStreamChanged(Format[] formats, long offsetUs)
            {
        // Only the first format is used.
        inputFormat = formats[0];
        // An existing decoder is not replaced here; render drains it first through the
        // REINITIALIZE path.
        if (decoder != null) {
            state = STATE_REINITIALIZE;
        } else {
            decoder = decoderFactory.createDecoder(inputFormat);
        }
    }

    public final void clearCues() {
        publishCues(Collections.emptyList());
    }

    public final void dispatchCues(List<Cue> cues) {
        textOutput.onCues(cues);
    }

    private void releaseDecoder() {
        clearSubtitles();
        decoder.release();
        decoder = null;
        // Resetting state here means recreateDecoder always ends any pending swap.
        state = STATE_NORMAL;
    }

    public final void recreateDecoder() {
        releaseDecoder();
        decoder = decoderFactory.createDecoder(inputFormat);
    }

    public final void clearSubtitles() {
        inputBuffer = null;
        subtitleEventIndex = -1;
        if (currentSubtitle != null) {
            currentSubtitle.release();
            currentSubtitle = null;
        }
        if (nextSubtitle != null) {
            nextSubtitle.release();
            nextSubtitle = null;
        }
    }

    /**
     * Through the handler, textOutput runs on the output Looper's thread; otherwise it runs on the
     * caller's thread.
     */
    public final void publishCues(List<Cue> cues) {
        if (outputHandler != null) {
            outputHandler.obtainMessage(MSG_CUES, cues).sendToTarget();
        } else {
            dispatchCues(cues);
        }
    }

    /**
     * An index other than -1 needs currentSubtitle set; clearSubtitles resets both together. With
     * 3 events and index 3, this returns Long.MAX_VALUE.
     */
    public final long getNextEventTime() {
        return subtitleEventIndex == -1
                || subtitleEventIndex >= currentSubtitle.getEventTimeCount()
                ? Long.MAX_VALUE
                : currentSubtitle.getEventTime(subtitleEventIndex);
    }

}
