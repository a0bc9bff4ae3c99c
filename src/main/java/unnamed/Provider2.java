package unnamed;

public interface Provider2<T> {

	/**
	 * Implementations must return a non-null value on every call.
	 */
	@Nonnull2 T get();

}
