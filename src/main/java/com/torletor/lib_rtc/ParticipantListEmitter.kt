package com.torletor.lib_rtc

import unnamed.fd4

class ParticipantListEmitter<T>(private val downstream: fd4) : fd4 {
    /**
     * Copies the map values into a list; non-Map values throw ClassCastException.
     */
    override suspend fun emit(value: Any?) = downstream.emit((value as Map<*, *>).values.toList())
}
