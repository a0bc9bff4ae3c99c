/*
 * Turns suspend calls that may throw into logged failures, so callers get a value back instead of
 * an exception. apiCall returns the bare result, or null on failure. apiCallHasCode pairs the
 * result with an ErrorMsg: 200 on success, the ApiException code, or -1000 for any other
 * exception. ApiException goes to CommonConfig.globalErrorHandler, other exceptions go to
 * handleError or showError, and cancellation is rethrown.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

import java.util.concurrent.CancellationException

open class ApiRepository {

    //只回传给页面 不处理错误码
    val codeData = MutableLiveData<Int>()

    /**
     * handleError传入null会调用showError
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> apiCall(handleError: ((Exception) -> Unit)? = null, call: suspend () -> T): T {
        try {
            return call()
        } catch (me: ApiException) {
            Logger2.eWithThrowable("BaseRepository", "----------请求出错", me)
            // postValue allows calls from a background thread; if several codes arrive before
            // dispatch, observers see only the latest one.
            codeData.postValue(me.code)
            //处理通用错误
            CommonConfig.globalErrorHandler?.invoke(me)
            // Even when T is non-null, the caller receives null through this unchecked cast, so it
            // must check the result.
            return null as T
        } catch (e: CancellationException) {
            // This catch comes before the Exception catch because CancellationException is itself
            // an Exception and would otherwise be swallowed.
            throw e
        } catch (e: Exception) {
            Logger2.eWithArgs("BaseRepository", "----------请求出错｜${e.message}", e.stackTraceToString())
            if (handleError != null) {
                handleError.invoke(e)
            }else{
                showError(e)
            }
            return null as T
        }

        // No path reaches here; a cancelled call is rethrown above.
        return null as T
    }

    data class ErrorMsg(val code: Int, val msg: String = "") {
        val statusCode: Int get() = code
        val description: String get() = msg

        override fun toString(): String {
            return "ErrorMsg(code=$code, msg=$msg)"
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun <T> apiCallHasCode(
        codeList: IntArray = intArrayOf(),
        handleError: ((Exception) -> Unit)? = null,
        call: suspend () -> T
    ): ApiResult<T, ErrorMsg> {
        try {
            val result = call()
            return ApiResult(result, ErrorMsg(200))

        } catch (me: ApiException) {
            Logger2.eWithArgs(
                "BaseRepository",
                "----------请求出错_${me.code}, message: ${me.message}",
                me.stackTraceToString()
            )
            // Listed codes skip the global handler: with codeList [401], a 401 only comes back as
            // ErrorMsg(401, message).
            if (!codeList.contains(me.code)) {
                //处理通用错误
                CommonConfig.globalErrorHandler?.invoke(me)
            }

            val errorMessage = me.message ?: ""
            Logger2.e("BaseRepository", "错误信息: errorType=${me.code}, errorMessage=$errorMessage")

            return ApiResult(null as T, ErrorMsg(me.code, errorMessage))

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger2.eWithArgs("BaseRepository", "----------请求出错|${e.message}", e.stackTraceToString())
            if (handleError != null) {
                handleError.invoke(e)
            } else {
                showError(e)
            }
            return ApiResult(null as T, ErrorMsg(-1000))
        }

        // -1000 marks a non-API failure.
        return ApiResult(null as T, ErrorMsg(-1000))
    }

    /** The same call, with the codes that the caller handles itself listed one by one. */
    suspend fun <T> apiCallHasCode(vararg codes: Int, call: suspend () -> T): ApiResult<T, ErrorMsg> =
        apiCallHasCode(codes, null, call)

    /**
     * Every exception, ApiException included, reaches the caller unlogged and unhandled.
     */
    suspend fun <T> apiCallUnsafe(call: suspend () -> T): T {
        return call()
    }

    fun showError(e: Exception) {
    }
}
