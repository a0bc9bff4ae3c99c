package unnamed

import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.Type

/** Second adapter slot of the API Retrofit; like ApiCallAdapterFactory it passes every type on. */
class ResultCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? = null
}
