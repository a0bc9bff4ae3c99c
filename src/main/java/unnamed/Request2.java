package unnamed;

/** A request that a Channel sends or is handed; no caller uses a member of it. */
public interface Request2 {
}
