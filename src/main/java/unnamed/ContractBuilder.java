/*
 * Two static hooks that take a ReadOnlyPropertyDelegate: checkIntrinsic never returns normally,
 * and declare ignores its argument entirely.
 */
package unnamed;

import kotlin.NotImplementedError;

public final class ContractBuilder {
    /**
     * Always throws: NullPointerException for null input, otherwise NotImplementedError.
     */
    public static final boolean checkIntrinsic(ReadOnlyPropertyDelegate<?> readOnlyProperty) {
        readOnlyProperty.getClass();
        throw new NotImplementedError("Implementation is intrinsic");
    }

    public static void declare(ReadOnlyPropertyDelegate readOnlyProperty) {
    }
}
