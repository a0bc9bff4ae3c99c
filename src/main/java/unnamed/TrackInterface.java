/*
 * Generated interface of LiveKit's Rust-core bindings, written from its implementer
 * io.livekit.uniffi.RemoteDataTrack: a remote data track's calls.
 */
package unnamed;

import io.livekit.uniffi.DataTrackStream;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import uniffi.livekit_datatrack.DataTrackException;

public interface TrackInterface {
    void setPipelineOptions(PipelineOptions options);

    boolean isPublished();

    TrackInfo getInfo();

    String getPublisherIdentity();

    Object waitForUnpublish(Continuation<? super Unit> continuation);

    Object subscribe(Continuation<? super DataTrackStream> continuation) throws DataTrackException;

    Object subscribeWithOptions(SubscribeOptions options, Continuation<? super DataTrackStream> continuation)
            throws DataTrackException;
}
