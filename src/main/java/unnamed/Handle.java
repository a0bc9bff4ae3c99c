package unnamed;

/** The handle a Provider5 gives: its current value. */
public interface Handle {
    Object get();
}
