/*
 * Callback receiving the bytes written so far, the total size and a progress value.
 */
package unnamed;

public interface ProgressListener {
    void onProgress(long bytesWritten, long totalSize, float progress);
}
