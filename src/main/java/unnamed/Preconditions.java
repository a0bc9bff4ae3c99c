/*
 * toIndex passes non-negative ints through and reports negatives via Errors.fail, returning 0 if
 * that returns. rethrowUnless rethrows an AbortFlowException owned by someone else.
 */
package unnamed;

public final class Preconditions {
    public static final int toIndex(int i) {
        if (i >= 0) {
            return i;
        }
        Errors.fail("Index overflow has happened");
        return 0;
    }

    public static final void rethrowUnless(kotlinx.coroutines.flow.internal.AbortFlowException failure, Object owner) {
        if (failure.owner != owner) {
            throw failure;
        }
    }
}
