/* Short name in LiveKit's Rust-core bindings, written from its one caller: the branch of an exhaustive when that no value reaches. */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class jm6 {
    private jm6() {
    }

    public static void a() {
        throw new NoWhenBranchMatchedException();
    }
}
