package com.torletor.lib_rtc

import kotlinx.coroutines.flow.FlowCollector

class ParticipantValuesEmitter<T>(private val downstream: FlowCollector) : FlowCollector {
    /**
     * Any upstream value that is not a Map throws ClassCastException.
     */
    override suspend fun emit(value: Any?) = downstream.emit((value as Map<*, *>).values)
}
