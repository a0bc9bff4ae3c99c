package unnamed

import androidx.lifecycle.MutableLiveData

/** Whether the user has agreed to the user agreement and privacy policy on this screen. */
class ProtocolState {
    val agreedLiveData = MutableLiveData<Boolean>()

    fun init(activity: Any, agreed: Boolean) {
        agreedLiveData.value = agreed
    }
}
