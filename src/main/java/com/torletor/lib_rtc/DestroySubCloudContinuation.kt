/*
 * Unhooks the listener, has the shared cloud destroy the sub-cloud, then nulls both references.
 */
package com.torletor.lib_rtc

internal suspend fun TrtcMediaConnection.destroySubCloud() {
    subCloud?.removeListener(cloudListener)
    subCloud?.let { subCloudOwned ->
        sharedCloud?.destroySubCloud(subCloudOwned)
    }
    subCloud = null
    sharedCloud = null
}
