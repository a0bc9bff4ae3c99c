package io.livekit.android.room.datatrack

import io.livekit.android.room.participant.Participant
import io.livekit.uniffi.uniffiRemoteDataTrack
import uniffi.livekit_datatrack.CryptoException
import unnamed.DataTrackInfo
import unnamed.DataTrackSubscribeOptions
import unnamed.DataTrackSubscription
import unnamed.throwIfCancellation

/**
 * The publication is a handle for a remotely published track.
 */
class RemoteDataTrack(
    internal val ffiHandle: uniffiRemoteDataTrack,
) {
    companion object {
        const val DEFAULT_CAPACITY = 16
    }

    /**
     * The identity of the participant publishing this track.
     */
    val participantIdentity: Participant.Identity = Participant.Identity(ffiHandle.getPublisherIdentity())

    /**
     * The descriptive name of this track.
     */
    val name: String = ffiHandle.getInfo().name

    /**
     * Information about this track.
     */
    fun getInfo(): DataTrackInfo = DataTrackInfo(ffiHandle.getInfo())

    /**
     * Whether or not the track is still published.
     */
    fun isActive(): Boolean = ffiHandle.isPublished()

    /**
     * Subscribe to the track to receive frames.
     */
    suspend fun subscribe(capacity: Int = DEFAULT_CAPACITY): Result<DataTrackSubscription> =
        try {
            // Capacity below 1 is raised to 1 before the unsigned conversion, so subscribe(0) or
            // subscribe(-5) asks for a one-frame buffer instead of wrapping -5 to 4294967291.
            val ffiSubscription =
                ffiHandle.subscribeWithOptions(
                    DataTrackSubscribeOptions(
                        capacity.coerceAtLeast(1).toUInt(),
                        frameTargetFrequencyHz = null,
                    ),
                )
            Result.success(DataTrackSubscription(ffiSubscription))
        } catch (e: CryptoException) {
            // Crypto errors get their own mapping instead of the Internal case.
            Result.failure(e.toSubscribeException())
        } catch (e: Exception) {
            // This check runs before wrapping, so a cancellation is not reported as an Internal
            // failure.
            throwIfCancellation(e)
            Result.failure(DataTrackSubscribeException.Internal(e.message ?: "", e))
        }

    /**
     * Wait for the track to be unpublished.
     */
    suspend fun close() {
        ffiHandle.waitForUnpublish()
    }
}
