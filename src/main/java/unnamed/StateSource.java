package unnamed;

/** Has a State (Channel). */
public interface StateSource {
    State getState();
}
