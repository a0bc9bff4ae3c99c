package com.torletor.lib_rtc

import kotlinx.coroutines.flow.FlowCollector

class ParticipantListEmitter<T>(private val downstream: FlowCollector) : FlowCollector {
    /**
     * Copies the map values into a list; non-Map values throw ClassCastException.
     */
    override suspend fun emit(value: Any?) = downstream.emit((value as Map<*, *>).values.toList())
}
