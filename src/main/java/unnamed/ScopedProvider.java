package unnamed;

/**
 * Declares no members beyond Provider4; only its two annotations set it apart.
 */
@TypeInfo @Container
public interface ScopedProvider<T> extends Provider4<T> {
}
