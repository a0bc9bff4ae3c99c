/*
 * Adapts a function with a nullable argument into a LiveData Observer that forwards each value
 * unchanged. Because equality goes through the function, a new wrapper around the same function
 * matches an existing one wherever observers are compared with equals.
 */
package com.torletor.module_chat.view.frag

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer backed by a function; equality and hash code follow the wrapped function.
internal class FunctionDelegateObserver<T : Any>(private val function: (T?) -> Unit) : Observer<T>,
    FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
