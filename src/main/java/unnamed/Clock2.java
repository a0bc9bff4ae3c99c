package unnamed;

/** A clock that reads the time since boot (ElapsedRealtimeClock). */
public interface Clock2 {
    long elapsedRealtime();
}
