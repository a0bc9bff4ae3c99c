/*
 * Builds an AccessibilityNodeInfo.SelectionPosition for a host view, passing the view and both
 * positions to its constructor unchanged.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityHelper {
    public static AccessibilityNodeInfo.SelectionPosition createSelectionPosition(View hostView,
            int startPos, int endPos) {
        return new AccessibilityNodeInfo.SelectionPosition(hostView, startPos, endPos);
    }
}
