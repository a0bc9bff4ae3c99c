package unnamed

import com.torletor.lib_common.selfim.SelfImConnectionManager

/** Whether self-hosted calls can run now: a signed-in user with a verified self-IM device for signaling. */
object SelfRtcFeature {
    @JvmStatic
    fun isAvailable(): Boolean =
        UserSession.getUserId().toLongOrNull()?.let { it > 0 } == true &&
            SelfImConnectionManager.instance.getVerifiedDeviceId() != null
}
