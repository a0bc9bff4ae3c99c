/*
 * Maps an input to a Guava ListenableFuture of the output and may throw checked exceptions.
 */
package unnamed;

import androidx.annotation.NonNull;

import javax.annotation.ParametersAreNonnullByDefault;

import com.google.common.util.concurrent.ListenableFuture;

@ParametersAreNonnullByDefault
public interface AsyncFunction<I, O> {
    ListenableFuture<O> apply(@NonNull I i) throws Exception;
}
