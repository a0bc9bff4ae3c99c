/*
 * Wraps the given Intent in a new JobWorkItem, one per call.
 */
package unnamed;

import android.app.job.JobWorkItem;
import android.content.Intent;

public final class JobWorkItemFactory {

    public static JobWorkItem createWorkItem(Intent intent) {
        return new JobWorkItem(intent);
    }

}
