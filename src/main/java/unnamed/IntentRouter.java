/*
 * Declares a single mapping from an Android Intent to an Identifiable.
 */
package unnamed;

import android.content.Intent;

public interface IntentRouter {
    Identifiable route(Intent intent);
}
