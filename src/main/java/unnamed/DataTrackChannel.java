/*
 * Interface of send, publish, flush and close operations on byte arrays, plus getters for messages
 * and data tracks.
 */
package unnamed;

import java.util.List;

public interface DataTrackChannel {

    void send(byte[] data, String label);

    void flush();

    void sendReliable(byte[] data);

    void close();

    void sendLossy(byte[] data);

    void publish(byte[] data);

    fq3<it5> getMessages();

    List<io.livekit.android.room.datatrack.g> getDataTracks();
}
