package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/** The self-IM side of the message tab's relation loaders (followed users, friends). */
object Selfim {
    /** One load run inside scope: the API, a check that the run is still wanted, and who is logged in. */
    class Session(private val scope: CoroutineScope) {
        fun getApi(): ApiHolder = ApiService.instance()

        fun ensureActive() = scope.ensureActive()

        fun getSelfUserId(): String = UserSession.userId()
    }
}
