package unnamed

/** Hands out the shared API service (RetrofitProvider) under the names its callers use. */
object ApiServiceHolder {

    @JvmStatic
    fun get(): ApiHolder = RetrofitProvider.getApiService()

    @JvmStatic
    fun getService(): ApiHolder = get()

    @JvmStatic
    fun getInstance(): ApiHolder = get()

    @JvmStatic
    fun service(): ApiHolder = get()

    @JvmStatic
    fun getApiHolder(): ApiHolder = get()

    @JvmStatic
    fun getApiService(): ApiHolder = get()

    @JvmStatic
    fun getApi(): ApiHolder = get()

    val service: ApiHolder
        @JvmName("serviceValue") get() = get()

    val api: ApiHolder
        @JvmName("apiValue") get() = get()
}
