/*
 * Generated interface of LiveKit's Rust-core bindings, written from its implementer
 * io.livekit.uniffi.LocalDataTrack: a local data track's calls (a frame is a PairValue, the record
 * PairConverter lowers).
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import uniffi.livekit_datatrack.DataTrackException;

public interface DataTrackApi {
    TrackInfo info();

    boolean isPublished();

    Object waitForUnpublish(Continuation<? super Unit> continuation);

    void tryPush(PairValue frame) throws DataTrackException;

    void unpublish();
}
