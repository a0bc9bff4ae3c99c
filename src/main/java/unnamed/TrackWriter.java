/*
 * Sink that creates track outputs, accepts samples and signals the end of tracks.
 */
package unnamed;

public interface TrackWriter {
    void endTracks();
    void writeSample(TrackSample sample);
    TrackOutput track(int id, int type);
}
