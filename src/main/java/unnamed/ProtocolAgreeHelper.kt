package unnamed

import android.app.Activity
import com.torletor.lib_common.commonui.GApplication

/** The user agreed to the protocols on a login screen: the consent is kept and the SDKs that wait for it start. */
object ProtocolAgreeHelper {
    @JvmStatic
    fun onAgreed(activity: Activity) {
        PrivacyPolicy.setAgreed(true)
        (activity.application as? GApplication)?.onPrivacyResult(true)
    }
}
