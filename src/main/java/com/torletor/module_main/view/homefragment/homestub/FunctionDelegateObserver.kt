/*
 * Adapts a one-argument Kotlin function into a lifecycle Observer and forwards each value to it.
 */
package com.torletor.module_main.view.homefragment.homestub

class FunctionDelegateObserver(
    private val function: kotlin.Function1<Any?, kotlin.Unit>
) : androidx.lifecycle.Observer<Any?>,
    kotlin.jvm.internal.FunctionAdapter {
    override fun getFunctionDelegate(): kotlin.Function<*> = function

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    /**
     * Observers are equal when both wrap the same function delegate, so an observer wrapping the
     * same function matches this one; hashCode follows the same delegate.
     */
    override fun equals(other: Any?): kotlin.Boolean {
        val thisJ = getFunctionDelegate()
        return other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && thisJ == other.getFunctionDelegate()
    }

    override fun hashCode(): kotlin.Int = getFunctionDelegate().hashCode()
}
