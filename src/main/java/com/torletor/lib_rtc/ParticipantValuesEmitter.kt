/*
 * Casts each emitted value to a map and sends downstream its values collection as is. Unlike the
 * list emitter, it does not call toList.
 */
package com.torletor.lib_rtc

import kotlinx.coroutines.flow.FlowCollector

class ParticipantValuesEmitter<T>(private val downstream: FlowCollector<Collection<T>>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = @Suppress("UNCHECKED_CAST") downstream.emit((value as Map<*, *>).values as Collection<T>)
}
