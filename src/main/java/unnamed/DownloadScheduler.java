/*
 * Declares cancel and a schedule that takes media Requirements; both return a boolean.
 */
package unnamed;

import androidx.media3.exoplayer.scheduler.Requirements;

public interface DownloadScheduler {
    boolean cancel();

    boolean schedule(Requirements requirements, String str, String str2);
}
