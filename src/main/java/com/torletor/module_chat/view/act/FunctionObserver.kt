/*
 * Wraps a Kotlin function as a LiveData Observer and forwards each onChanged value, possibly null,
 * straight to that function.
 */
package com.torletor.module_chat.view.act

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(
    private val function: (T?) -> Unit,
) : Observer<T?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality rests on the wrapped function, so two wrappers around one function count as the
     * same observer. hashCode uses the same function to stay consistent with equals.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == (other as FunctionAdapter)
            .getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int = getFunctionDelegate()
        .hashCode()

    override fun onChanged(value: T?) {
        function
        .invoke(value)
    }
}
