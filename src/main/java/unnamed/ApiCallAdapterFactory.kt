package unnamed

import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Adapter slot of the API Retrofit. Every API method returns Call or is a suspend function, which
 * Retrofit's built-in adapters serve, so this factory declines each type and passes it on.
 */
class ApiCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? = null
}
