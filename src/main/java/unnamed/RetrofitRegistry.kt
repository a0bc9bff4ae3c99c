package unnamed

import retrofit2.Retrofit

/** The Retrofit that services are built on: the last one built or set (ApiBaseUrlManager). */
object RetrofitRegistry {
    @Volatile
    private var registered: Retrofit? = null

    fun register(retrofit: Retrofit) {
        registered = retrofit
    }

    fun getRegistered(): Retrofit? = registered
}
