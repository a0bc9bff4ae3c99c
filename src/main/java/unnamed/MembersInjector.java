package unnamed;

/**
 * Injects dependencies into the members of a given instance.
 *
 * @param <T> The type of the instance whose members are injected.
 */
public interface MembersInjector<T> {
    /**
     * Injects dependencies into the members of {@code instance}.
     */
    void injectMembers(T instance);
}
