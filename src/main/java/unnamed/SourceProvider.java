/*
 * Supplies a Reactive Streams Publisher of T through source.
 */
package unnamed;

import org.reactivestreams.Publisher;

public interface SourceProvider<T> {
    Publisher<T> source();
}
