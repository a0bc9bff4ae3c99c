/*
 * Turns a video frame into a Bitmap whose longer side is at most 480 px. It converts the frame to
 * I420, scales it, repacks it as NV21, compresses it to JPEG at quality 95 and decodes the JPEG.
 * Each intermediate buffer is released in a finally block, so buffers are freed on early null
 * returns and on exceptions alike. Null is returned when a conversion or the compression fails.
 */
package com.tencent.qcloud.tuikit.tuicallkit.selfrtc;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;

import livekit.org.webrtc.VideoFrame;

import kotlin.ranges.RangesKt;

public final class SelfRtcFaceFrame {
    public static final SelfRtcFaceFrame INSTANCE = new SelfRtcFaceFrame();

    private SelfRtcFaceFrame() {
    }

    public final Bitmap bitmap(VideoFrame frame) {
        VideoFrame.I420Buffer i420 = frame.getBuffer().toI420();
        if (i420 == null) return null;
        try {
            int max = Math.max(i420.getWidth(), i420.getHeight());
            double d = 480;
            // Example: 1280x720 gives a factor of 480/1280 = 0.375, so the result is 480x270.
            // Smaller frames keep factor 1, but an odd side is rounded down to even and no side
            // goes below 2, so the half-size chroma planes line up.
            int scaledWidth = RangesKt.coerceAtLeast((((int) (i420.getWidth() * Math.min(1.0d, d / max))) / 2) * 2, 2);
            int scaledHeight = RangesKt.coerceAtLeast((((int) (i420.getHeight() * Math.min(1.0d, d / max))) / 2) * 2, 2);
            VideoFrame.Buffer cropAndScale = i420.cropAndScale(0, 0, i420.getWidth(), i420.getHeight(), scaledWidth, scaledHeight);
            VideoFrame.I420Buffer scaled;
            try {
                scaled = cropAndScale.toI420();
            } finally {
                cropAndScale.release();
            }
            if (scaled == null) return null;
            try {
                // NV21 layout: full Y plane followed by interleaved V/U samples.
                byte[] nv21 = new byte[(scaledWidth * scaledHeight * 3) / 2];
                int index = 0;
                for (int row = 0; row < scaledHeight; row++) {
                    for (int col = 0; col < scaledWidth; col++) {
                        // A row's stride can exceed its width, so each row is read from row*stride
                        // and any padding is skipped.
                        nv21[index] = scaled.getDataY().get((row * scaled.getStrideY()) + col);
                        index++;
                    }
                }
                int chromaHeight = scaledHeight / 2;
                for (int row = 0; row < chromaHeight; row++) {
                    int chromaWidth = scaledWidth / 2;
                    for (int col = 0; col < chromaWidth; col++) {
                        // Writes V and then U for each chroma sample, advancing index by two.
                        // index starts at width*height after the Y loop and ends at
                        // width*height*3/2.
                        int next = index + 1;
                        nv21[index] = scaled.getDataV().get((row * scaled.getStrideV()) + col);
                        index = next + 1;
                        nv21[next] = scaled.getDataU().get((row * scaled.getStrideU()) + col);
                    }
                }
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                if (!new YuvImage(nv21, 17, scaledWidth, scaledHeight, null)
                        .compressToJpeg(new Rect(0, 0, scaledWidth, scaledHeight), 95, byteArrayOutputStream)) {
                    return null;
                }
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            } finally {
                scaled.release();
            }
        } finally {
            i420.release();
        }
    }
}
