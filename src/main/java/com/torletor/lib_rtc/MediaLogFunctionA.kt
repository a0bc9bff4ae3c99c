/*
 * Adapts the connection's logMedia to a String-to-Unit function, passing each message through.
 */
package com.torletor.lib_rtc

class MediaLogFunctionA(private val receiver: LiveKitMediaConnection) : Function1<String, Unit> {
    override fun invoke(p1: String) = receiver.logMedia(p1)
}
