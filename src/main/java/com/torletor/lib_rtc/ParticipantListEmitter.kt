/*
 * Casts each emitted value to a map and sends downstream a new list of its values; a value that is
 * not a map fails the cast.
 */
package com.torletor.lib_rtc

import kotlinx.coroutines.flow.FlowCollector

class ParticipantListEmitter<T>(private val downstream: FlowCollector<List<T>>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = @Suppress("UNCHECKED_CAST") downstream.emit((value as Map<*, *>).values.toList() as List<T>)
}
