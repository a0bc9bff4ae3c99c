package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

@ApiMarker4
public interface AsyncFunction<I, O> {
    /**
     * Implementations may throw instead of returning a failed future.
     */
    ListenableFuture<O> apply(@NonNull I i) throws Exception;
}
