package com.tencent.qcloud.tuikit.tuicallkit.selfbeauty

import java.util.concurrent.CopyOnWriteArraySet
import unnamed.UserSession

/**
 * Self AI beauty settings of the current session: the active gender profile and the listeners that
 * follow its changes.
 */
object SelfBeautyStore {
    interface Listener {
        fun onParamsChanged(params: SelfBeautyParams)

        fun onGenderProfileChanged(profile: Boolean, params: SelfBeautyParams)
    }

    private val listeners = CopyOnWriteArraySet<Listener>()

    @Volatile
    private var activeMale = false

    /** The profile follows the logged-in user's sex (1 is male). */
    @JvmStatic
    fun prepareSession() {
        activeMale = UserSession.getUserSex() == 1
    }

    @JvmStatic
    fun isActiveMale(): Boolean = activeMale

    @JvmStatic
    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }
}
