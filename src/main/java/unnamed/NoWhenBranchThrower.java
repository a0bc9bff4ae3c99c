/* Written from its callers in LiveKit's Rust-core bindings: the branch of an exhaustive when that no value reaches. */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class NoWhenBranchThrower {
    private NoWhenBranchThrower() {
    }

    public static void throwNoBranch() {
        throw new NoWhenBranchMatchedException();
    }
}
