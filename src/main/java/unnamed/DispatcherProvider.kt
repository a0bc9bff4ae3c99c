package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

object DispatcherProvider {
    fun main(): Main = Main(Dispatchers.Main)

    class Main(private val dispatcher: MainCoroutineDispatcher) {
        /** The main dispatcher that runs at once when already on the main thread. */
        fun immediate(): MainCoroutineDispatcher = dispatcher.immediate
    }
}
