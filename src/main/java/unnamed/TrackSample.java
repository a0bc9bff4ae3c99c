package unnamed;

/** One sample of a track, as TrackWriter takes it; no caller uses a member of it. */
public interface TrackSample {
}
