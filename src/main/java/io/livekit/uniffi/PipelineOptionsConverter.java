/*
 * Generated converter of LiveKit's Rust-core bindings, written from its caller (RemoteDataTrack):
 * lowers a PipelineOptions, a record with no field that any file shows, so its wire form is empty.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.PipelineOptions;

public final class PipelineOptionsConverter implements RustBufferConverter<PipelineOptions> {
    public static final PipelineOptionsConverter INSTANCE = new PipelineOptionsConverter();

    @Override
    public long allocationSize(PipelineOptions value) {
        return 0L;
    }

    @Override
    public void write(PipelineOptions value, ByteBuffer buf) {
    }

    @Override
    public PipelineOptions read(ByteBuffer buf) {
        return new PipelineOptions();
    }
}
