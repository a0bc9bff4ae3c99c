package unnamed;

/**
 * Transfer events, each with the source, the spec and whether the transfer goes over the network.
 */
public interface TransferCallback {

    void onStarted(DataSource2 source, DataSpec2 dataSpec, boolean isNetwork);

    void onStopped(DataSource2 source, DataSpec2 dataSpec, boolean isNetwork);

    void onProgress(DataSource2 source, DataSpec2 dataSpec, boolean isNetwork, int bytesTransferred);

    void onFailed(DataSource2 source, DataSpec2 dataSpec, boolean isNetwork);

}
