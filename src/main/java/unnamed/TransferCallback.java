/*
 * Callbacks for a Media3 DataSource transfer described by a DataSpec: start, progress with a byte
 * count, stop and failure, each flagged by whether it is a network transfer.
 */
package unnamed;

public interface TransferCallback {

    void onStarted(androidx.media3.datasource.DataSource source, androidx.media3.datasource.DataSpec dataSpec, boolean isNetwork);

    void onStopped(androidx.media3.datasource.DataSource source, androidx.media3.datasource.DataSpec dataSpec, boolean isNetwork);

    void onProgress(androidx.media3.datasource.DataSource source, androidx.media3.datasource.DataSpec dataSpec, boolean isNetwork, int bytesTransferred);

    void onFailed(androidx.media3.datasource.DataSource source, androidx.media3.datasource.DataSpec dataSpec, boolean isNetwork);

}
