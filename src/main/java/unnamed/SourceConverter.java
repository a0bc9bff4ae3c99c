package unnamed;

/**
 * A type which can take an {@link xg7} and produce a value of type {@code R} from it.
 *
 * @param <T> the type of values emitted by the source
 * @param <R> the type of the converted value
 */
public interface SourceConverter<T, R> {

    /** Applies a function to the given {@link xg7} and returns a
     * converted value.
     * 
     * @param source the source
     * @return the converted value
     */
    R convert(xg7<T> source);
}
