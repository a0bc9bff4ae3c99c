package unnamed

/** Hands out the shared API service (RetrofitProvider). */
object ApiServiceProvider {
    @JvmStatic
    fun get(): ApiHolder = RetrofitProvider.getApiService()
}

/** The shared API service, in the constructor-like form its Kotlin callers use. */
fun ApiService(): ApiHolder = RetrofitProvider.getApiService()
