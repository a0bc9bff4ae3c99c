package unnamed;

import java.util.stream.Stream;

public final class StreamAdapters {

    /**
     * The wrapped Stream can be traversed only once, as Java streams allow.
     */
    public static final <T> ItemSequence<T> fromStream(final Stream<T> stream) {
        return new StreamSequence<>(stream);
    }
}
