package unnamed

/** Hands out the shared API service (RetrofitProvider) under the names its callers use. */
object ApiClient {

    @JvmStatic
    fun getInstance(): ApiHolder = RetrofitProvider.getApiService()

    @JvmStatic
    fun apiService(): ApiHolder = getInstance()

    @JvmStatic
    fun service(): ApiHolder = getInstance()

    @JvmStatic
    fun getApiService(): ApiHolder = getInstance()

    @JvmStatic
    fun getApi(): ApiHolder = getInstance()

    val apiService: ApiHolder
        @JvmName("apiServiceValue") get() = getInstance()

    val service: ApiHolder
        @JvmName("serviceValue") get() = getInstance()
}
