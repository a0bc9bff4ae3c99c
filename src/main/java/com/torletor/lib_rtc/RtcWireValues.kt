package com.torletor.lib_rtc

import unnamed.Options2

/** Reads values of RTC API replies, whose JSON numbers may arrive as Int, Long or Double. */
object RtcWireValues {
    /** The whole number under name; a missing, fractional or non-number value throws IllegalArgumentException. */
    @JvmStatic
    fun longValue(map: Map<String, Any?>, name: String): Long {
        val value = requireNotNull(map[name] as? Number) { "RTC value $name missing" }
        val long = value.toLong()
        require(value.toDouble() == long.toDouble()) { "RTC value $name not whole" }
        return long
    }

    /** The same read under the name the call control client uses. */
    @JvmStatic
    fun longField(map: Map<String, Any?>, name: String): Long = longValue(map, name)

    /** The fields that bind a control request to the call's room and to the endpoint epoch that fetched it. */
    @JvmStatic
    fun bodyFields(binding: Options2): Map<String, Any?> =
        mapOf("endpointId" to binding.endpointId, "epoch" to binding.epoch, "roomName" to binding.roomName)
}

/** The call control client's name for these reads. */
typealias RtcControlWire = RtcWireValues
