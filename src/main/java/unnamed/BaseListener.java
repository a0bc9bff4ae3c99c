package unnamed;

/** The base type StatusListener extends; it adds no member. */
public interface BaseListener {
}
