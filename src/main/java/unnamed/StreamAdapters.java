/*
 * Wraps a Java Stream as a Kotlin Sequence through the standard library's stream extension.
 */
package unnamed;

import java.util.stream.Stream;
import kotlin.sequences.Sequence;
import kotlin.streams.jdk8.StreamsKt;

public final class StreamAdapters {

    public static final <T> Sequence<T> fromStream(final Stream<T> stream) {
        return StreamsKt.asSequence(stream);
    }
}
