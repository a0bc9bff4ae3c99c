package unnamed;

import io.reactivex.Maybe;

/**
 * A type which can take an {@link Maybe} and produce a value of type {@code R} from it.
 *
 * @param <T> the type of values emitted by the source
 * @param <R> the type of the converted value
 */
public interface SourceConverter<T, R> {

    /** Applies a function to the given {@link Maybe} and returns a
     * converted value.
     * 
     * @param source the source
     * @return the converted value
     */
    R convert(Maybe<T> source);
}
