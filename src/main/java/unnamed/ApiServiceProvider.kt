package unnamed

/** Hands out the shared API service (RetrofitProvider). */
object ApiServiceProvider {
    @JvmStatic
    fun get(): ApiHolder = RetrofitProvider.getApiService()
}
