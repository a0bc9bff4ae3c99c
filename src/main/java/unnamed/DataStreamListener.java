/*
 * Declares a per-topic registry of handlers for incoming text and byte streams, plus a call that
 * clears all handlers. Each handler is called with a stream reader and the sender's identity.
 * Three entry points take a stream's header (with the sender identity), its chunks and its
 * trailer, each together with the encryption type it arrived under.
 */
package unnamed;

import io.livekit.android.room.participant.Participant;

import livekit.LivekitModels;

public interface DataStreamListener {

    void registerTextStreamHandler(
            String topic,
            BiCallback<? super TextStreamReader, ? super Participant.Identity, VoidResult> callback);

    void unregisterTextStreamHandler(String topic);

    void registerByteStreamHandler(
            String topic,
            BiCallback<? super ByteStreamReader, ? super Participant.Identity, VoidResult> callback);

    void unregisterByteStreamHandler(String topic);

    void clearStreamHandlers();

    void onStreamHeader(
            LivekitModels.DataStream.Header header,
            String senderIdentity,
            LivekitModels.Encryption.Type encryptionType);

    void onStreamChunk(
            LivekitModels.DataStream.d chunk,
            LivekitModels.Encryption.Type encryptionType);

    void onStreamTrailer(
            LivekitModels.DataStream.i trailer,
            LivekitModels.Encryption.Type encryptionType);
}
