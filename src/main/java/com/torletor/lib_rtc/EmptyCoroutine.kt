/*
 * A suspending action that does nothing and returns Unit at once.
 */
package com.torletor.lib_rtc

class EmptyCoroutine : suspend () -> Unit {
    override suspend operator fun invoke() = Unit
}
