package unnamed;

/**
 * Declares no members beyond Provider4 (javax.inject's Provider); only its two annotations set it apart.
 */
@TypeInfo @Container
public interface ScopedProvider<T> extends javax.inject.Provider<T> {
}
