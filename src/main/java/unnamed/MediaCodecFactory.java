/*
 * Supplies codecs built on the platform MediaCodec. createCodec looks a codec up by exact name and
 * wraps it in CodecWrapper, which holds no state of its own and forwards each call unchanged.
 * Callers therefore follow MediaCodec's lifecycle: configure, start, exchange buffers by index,
 * flush or stop, then release. MediaCodec throws IllegalStateException for calls out of order.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Bundle;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;

public class MediaCodecFactory implements CodecFactory {

    /**
     * Wraps a {@link MediaCodec}.
     */
    public static class CodecWrapper implements Codec {

        public final MediaCodec codec;

        public CodecWrapper(MediaCodec codec) {
            this.codec = codec;
        }

        /**
         * @see MediaCodec#configure(MediaFormat, Surface, MediaCrypto, int)
         */
        @Override
        public void configure(MediaFormat format, Surface surface,
                MediaCrypto crypto, int flags) {
            // Must run before start; a null surface makes decoders emit to ByteBuffers instead of
            // rendering.
            codec.configure(format, surface, crypto, flags);
        }

        /**
         * @see MediaCodec#getInputFormat()
         */
        @Override
        public MediaFormat getInputFormat() {
            return codec.getInputFormat();
        }

        /**
         * Returns the format tied to one dequeued output buffer index, which can differ from the
         * codec-wide getOutputFormat after a format change.
         */
        @Override
        public MediaFormat getOutputFormat2(int outputBufferId) {
            return codec.getOutputFormat(outputBufferId);
        }

        /**
         * Only valid for encoders, between configure and start; input then comes from the surface
         * rather than from queued buffers.
         */
        @Override
        public Surface createInputSurface() {
            return codec.createInputSurface();
        }

        /**
         * @see MediaCodec#dequeueInputBuffer(long)
         */
        @Override
        public int dequeueInputBuffer(long timeoutUs) {
            // Returns an input buffer index, or a negative value when none frees up within
            // timeoutUs; a negative timeout waits indefinitely.
            return codec.dequeueInputBuffer(timeoutUs);
        }

        /**
         * @see MediaCodec#dequeueOutputBuffer(MediaCodec.BufferInfo, long)
         */
        @Override
        public int dequeueOutputBuffer(MediaCodec.BufferInfo info, long timeoutUs) {
            // A non-negative result is an output buffer index described by info; negative values
            // report try-again, format changes or buffer changes.
            return codec.dequeueOutputBuffer(info, timeoutUs);
        }

        /**
         * @see MediaCodec#flush()
         */
        @Override
        public void flush() {
            codec.flush();
        }

        /**
         * @see MediaCodec#getCodecInfo()
         */
        @Override
        public MediaCodecInfo getCodecInfo() {
            return codec.getCodecInfo();
        }

        /**
         * @see MediaCodec#getInputBuffer(int)
         */
        @Override
        public ByteBuffer getInputBuffer(int index) {
            // The index must come from dequeueInputBuffer; fill the buffer, then hand that same
            // index to queueInputBuffer.
            return codec.getInputBuffer(index);
        }

        /**
         * @see MediaCodec#getOutputBuffer(int)
         */
        @Override
        public ByteBuffer getOutputBuffer(int index) {
            return codec.getOutputBuffer(index);
        }

        /**
         * @see MediaCodec#getOutputFormat()
         */
        @Override
        public MediaFormat getOutputFormat() {
            return codec.getOutputFormat();
        }

        /**
         * @see MediaCodec#queueInputBuffer(int, int, int, long, int)
         */
        @Override
        public void queueInputBuffer(int index, int offset, int size, long presentationTimeUs,
                int flags) {
            codec.queueInputBuffer(index, offset, size, presentationTimeUs, flags);
        }

        /**
         * @see MediaCodec#release()
         */
        @Override
        public void release() {
            codec.release();
        }

        /**
         * @see MediaCodec#releaseOutputBuffer(int, boolean)
         */
        @Override
        public void releaseOutputBuffer(int index, boolean render) {
            // Each dequeued output index must come back here; with render true the buffer goes to
            // the configured surface.
            codec.releaseOutputBuffer(index, render);
        }

        @Override
        public void setParameters(Bundle params) {
            codec.setParameters(params);
        }

        /**
         * @see MediaCodec#start()
         */
        @Override
        public void start() {
            codec.start();
        }

        /**
         * @see MediaCodec#stop()
         */
        @Override
        public void stop() {
            codec.stop();
        }
    }

    /**
     * Throws IOException when the named codec cannot be created. The caller releases the codec
     * through the wrapper's release().
     */
    @Override
    public Codec createCodec(String codecName) throws IOException {
        return new CodecWrapper(MediaCodec.createByCodecName(codecName));
    }}
