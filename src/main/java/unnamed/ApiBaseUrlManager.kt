package unnamed

import retrofit2.Retrofit

/** Switches the API base URL at run time: services are rebuilt on the Retrofit set here. */
object ApiBaseUrlManager {
    fun setBaseUrl(retrofit: Retrofit) {
        RetrofitRegistry.register(retrofit)
        ServerUrls.baseUrl = retrofit.baseUrl().toString()
    }
}
