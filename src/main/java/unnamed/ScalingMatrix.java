/*
 * Holds the 4x4 and 8x8 scaling lists. toString prints each array as a list, or null when it is
 * unset, with each entry on its own line.
 */
package unnamed;

import java.util.Arrays;

public class ScalingMatrix {
    public ScalingList[] ScalingList4x4;
    public ScalingList[] ScalingList8x8;

    @Override
    public String toString() {
        return "ScalingMatrix{ScalingList4x4=" + (this.ScalingList4x4 == null ? null : Arrays.asList(this.ScalingList4x4)) + "\n, ScalingList8x8=" + (this.ScalingList8x8 != null ? Arrays.asList(this.ScalingList8x8) : null) + "\n}";
    }
}
