/*
 * Supplier of a T whose get result is annotated as never null.
 */
package unnamed;

public interface Provider2<T> {

	@javax.annotation.Nonnull T get();

}
