/*
 * Wraps one track-published call as a Function0. dispatch wraps the raw long in a handle through
 * HandleFfiConverter.newHandle and passes it to the remote delegate's onTrackPublished.
 */
package io.livekit.uniffi;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import unnamed.RemoteDataTrackManagerDelegate;
import kotlin.jvm.functions.Function0;

public final class TrackPublishedInvoker extends Lambda<Unit> implements Function0<Unit> {
    public TrackPublishedInvoker(RemoteDataTrackManagerDelegate uniffiObj,long track) {
        super(0);
        this.uniffiObj = uniffiObj;
        this.track = track;
    }

    final RemoteDataTrackManagerDelegate uniffiObj;
    /**
     * Raw long as received by the callback, not yet wrapped as a handle.
     */
    final long track;

    public void dispatch() {
        uniffiObj.onTrackPublished(
            HandleFfiConverter.INSTANCE.newHandle(track)
        );
    }

    @Override
    public Unit invoke() {
        dispatch();
        return Unit.INSTANCE;
    }
}
