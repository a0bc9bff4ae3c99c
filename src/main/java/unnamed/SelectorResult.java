/*
 * Holds a ZXing BitMatrix together with an array of ResultPoint. The fields are final, but the
 * array is stored and returned without copying, so changes through either reference are shared.
 */
package unnamed;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

public class SelectorResult {

    public final BitMatrix groups;
    public final ResultPoint[] selections;

    public SelectorResult(BitMatrix groups, ResultPoint[] selections) {
        this.groups = groups;
        this.selections = selections;
    }

    public final BitMatrix getGroups() {
        return groups;
    }

    public final ResultPoint[] getSelections() {
        return selections;
    }

}
