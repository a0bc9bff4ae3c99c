package unnamed;

import com.google.android.exoplayer2.scheduler.Requirements;

/**
 * Uses ExoPlayer's Requirements; both methods report their outcome as a boolean.
 */
public interface DownloadScheduler {
    boolean cancel();

    boolean schedule(Requirements requirements, String str, String str2);
}
