package unnamed

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torletor.lib_http.net.ResultBean.ResponseMsg
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type

/**
 * Gson converters for the API. A method declared to return ResponseMsg gets the envelope; any
 * other result type is read as ResponseMsg of that type and unwrapped to its data (the code was
 * checked by ResponseInterceptor).
 */
object ConverterProvider {

    @JvmStatic
    fun create(): Converter.Factory = UnwrapFactory(Gson())

    private class UnwrapFactory(gson: Gson) : Converter.Factory() {
        private val gsonFactory = GsonConverterFactory.create(gson)

        override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
            if (ResponseInterceptor.isEnvelope(type)) {
                return gsonFactory.responseBodyConverter(type, annotations, retrofit)
            }
            val envelopeType = TypeToken.getParameterized(ResponseMsg::class.java, type).type
            @Suppress("UNCHECKED_CAST")
            val envelope = gsonFactory.responseBodyConverter(envelopeType, annotations, retrofit)
                as Converter<ResponseBody, ResponseMsg<Any?>>
            // A suspend method's result may not be null: an absent data of an untyped result is Unit.
            val untyped = type == Any::class.java
            return Converter<ResponseBody, Any?> { body -> envelope.convert(body)?.data ?: if (untyped) Unit else null }
        }

        override fun requestBodyConverter(type: Type, parameterAnnotations: Array<Annotation>,
                                          methodAnnotations: Array<Annotation>, retrofit: Retrofit) =
            gsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
    }
}
