/*
 * Checks when a beauty processor forwards camera frames to its sink. Each test builds a processor
 * from a supplier fixed at true and one that reads the owner field, attaches the sent list as its
 * sink, then drives capture start, stop and close by hand and counts what reaches the list.
 */
package com.tencent.qcloud.tuikit.tuicallkit.selfrtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;

import livekit.org.webrtc.VideoFrame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The beauty capture chain hands camera frames on only while capture runs for the current owner. */
@RunWith(RobolectricTestRunner.class)
public class SelfRtcBeautyVideoProcessorTest {
    /**
     * Read by the processor's second supplier on each frame, so flipping it mid-test withdraws
     * ownership.
     */
    private boolean owner = true;
    private final List<VideoFrame> sent = new ArrayList<>();

    private SelfRtcBeautyVideoProcessor processor() {
        SelfRtcBeautyVideoProcessor processor = new SelfRtcBeautyVideoProcessor(
                ApplicationProvider.getApplicationContext(), () -> true, () -> owner);
        processor.setSink(sent::add);
        return processor;
    }

    /** A camera buffer that is no GL texture: the chain passes the frame on unchanged. */
    private static VideoFrame frame() {
        // The retain and release methods do nothing, so reference counting is not checked here.
        return new VideoFrame(new VideoFrame.Buffer() {
            @Override public int getWidth() { return 4; }
            @Override public int getHeight() { return 2; }
            @Override public VideoFrame.I420Buffer toI420() { return null; }
            @Override public void retain() { }
            @Override public void release() { }
            @Override public VideoFrame.Buffer cropAndScale(int x, int y, int w, int h, int sw, int sh) { return null; }
        }, 0, 1L);
    }

    @Test
    public void framesFlowOnlyWhileCapturingForTheCurrentOwner() {
        SelfRtcBeautyVideoProcessor processor = processor();
        // No capture has started yet, so this frame is dropped.
        processor.onFrameCaptured(frame());
        assertEquals(0, sent.size());

        processor.onCapturerStarted(true);
        VideoFrame first = frame();
        processor.onFrameCaptured(first);
        assertEquals(1, sent.size());
        assertSame(first, sent.get(0));

        // The owner is restored before the stop, so the drop of the frame after the stop comes
        // from the stop alone.
        owner = false;
        processor.onFrameCaptured(frame());
        owner = true;
        processor.onCapturerStopped();
        processor.onFrameCaptured(frame());
        assertEquals(1, sent.size());
    }

    @Test
    public void captureDoesNotRestartAfterClose() {
        SelfRtcBeautyVideoProcessor processor = processor();
        processor.onCapturerStarted(true);
        processor.close();
        // Restarting and re-attaching the sink after close still forwards nothing.
        processor.onCapturerStarted(true);
        processor.setSink(sent::add);
        processor.onFrameCaptured(frame());
        assertEquals(0, sent.size());
    }
}
