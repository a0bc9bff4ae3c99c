package com.torletor.lib_rtc

import unnamed.fd4

class ParticipantValuesEmitter<T>(private val downstream: fd4) : fd4 {
    /**
     * Any upstream value that is not a Map throws ClassCastException.
     */
    override suspend fun emit(value: Any?) = downstream.emit((value as Map<*, *>).values)
}
