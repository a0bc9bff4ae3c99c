package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * List helpers. mapAll maps lazily: each element is transformed only when the caller reaches it.
 */
public final class ListChunker {
    private ListChunker() {
    }

    public static <T, R> Sequence<R> mapAll(List<? extends T> list, Function1<? super T, ? extends R> transform) {
        return SequencesKt.map(CollectionsKt.asSequence(list), transform);
    }
}
