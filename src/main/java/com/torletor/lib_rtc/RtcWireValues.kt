package com.torletor.lib_rtc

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
}
