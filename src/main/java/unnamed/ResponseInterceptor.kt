package unnamed

import com.google.gson.JsonParser
import com.torletor.lib_http.net.ResultBean.ResponseMsg
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import retrofit2.Invocation
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import kotlin.coroutines.Continuation

/**
 * Reads the ResponseMsg{code,data,msg} envelope of a JSON answer. When the code is not 200 and the
 * API method wants the payload itself (not the ResponseMsg), the answer becomes an ApiException
 * with the code, the msg and the request's session; methods declared to return ResponseMsg get
 * the envelope and read its code themselves (ban checks, selfIm auth handling).
 */
class ResponseInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (!response.isSuccessful || wantsEnvelope(request)) return response
        val type = response.body?.contentType()
        if (type != null && type.subtype != "json") return response
        val text = response.peekBody(MAX_PEEK).string()
        val envelope = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return response
        val code = envelope.get("code")?.takeIf { it.isJsonPrimitive }?.asInt ?: return response
        if (code == SUCCESS) return response
        val msg = envelope.get("msg")?.takeIf { it.isJsonPrimitive }?.asString
        response.close()
        throw sessionError(request, code, msg)
    }

    companion object {
        const val SUCCESS = 200
        private const val MAX_PEEK = 4L * 1024 * 1024

        /** The error, tied to the session the request was sent with. */
        @JvmStatic
        fun sessionError(request: Request, code: Int, msg: String?): ApiException {
            val session = request.tag(AuthenticatedSession::class.java)
            return ApiException(code, msg, session?.userId ?: UserSession.getUserId(),
                request.header("userToken"))
        }

        /** True when the API method behind the request returns the ResponseMsg envelope itself. */
        @JvmStatic
        fun wantsEnvelope(request: Request): Boolean {
            val method = request.tag(Invocation::class.java)?.method() ?: return false
            val params = method.genericParameterTypes
            val last = params.lastOrNull()
            val type: Type = if (last is ParameterizedType && last.rawType == Continuation::class.java) {
                last.actualTypeArguments[0].let { if (it is WildcardType) it.lowerBounds.firstOrNull() ?: Any::class.java else it }
            } else {
                method.genericReturnType.let { if (it is ParameterizedType) it.actualTypeArguments[0] else it }
            }
            return isEnvelope(type)
        }

        @JvmStatic
        fun isEnvelope(type: Type): Boolean {
            val raw = if (type is ParameterizedType) type.rawType else type
            return raw == ResponseMsg::class.java || raw == okhttp3.ResponseBody::class.java
        }
    }
}
