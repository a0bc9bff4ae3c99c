package unnamed

import android.app.Activity
import com.torletor.lib_common.selfim.SelfImConnectionManager

/**
 * The self-RTC endpoint of one call, owned by the activity that places or answers it. It stays
 * current while the user, token and verified self-IM device that it was made for are unchanged
 * and it has not been released.
 */
class RtcEndpointRuntime(val activity: Activity) {
    private val ownerUid = UserSession.getUserId()
    private val ownerToken = UserSession.getToken()
    private val ownerDevice = SelfImConnectionManager.instance.getVerifiedDeviceId()

    @Volatile
    private var released = false

    fun sessionCurrent(): Boolean =
        !released && ownerDevice != null &&
            UserSession.getUserId() == ownerUid && UserSession.getToken() == ownerToken &&
            SelfImConnectionManager.instance.getVerifiedDeviceId() == ownerDevice

    fun release() {
        released = true
    }
}
