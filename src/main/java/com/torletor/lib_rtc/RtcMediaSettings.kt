package com.torletor.lib_rtc

/**
 * Video encoding of an RTC call: frames per second and bitrate in kbps. Each quality profile
 * (P360, P540, P720) has its own; the server may send them in the call policy's mediaSettings.
 */
data class RtcMediaSettings(val frameRate: Int, val bitrate: Int) {
    companion object {
        @JvmStatic
        fun forQuality(profile: String): RtcMediaSettings = when (profile) {
            "P360" -> RtcMediaSettings(15, 550)
            "P540" -> RtcMediaSettings(15, 900)
            "P720" -> RtcMediaSettings(20, 1500)
            else -> throw IllegalArgumentException("RTC quality profile $profile")
        }

        @JvmStatic
        fun parse(profile: String): RtcMediaSettings = forQuality(profile)

        /** frameRate 1..60 and bitrate 100..8000, both whole numbers. */
        @JvmStatic
        fun fromMap(map: Map<String, Any?>): RtcMediaSettings {
            fun read(key: String, range: IntRange): Int {
                val value = requireNotNull(map[key] as? Number) { "RTC media setting $key missing" }
                require(value.toDouble() == value.toInt().toDouble() && value.toInt() in range)
                return value.toInt()
            }
            return RtcMediaSettings(read("frameRate", 1..60), read("bitrate", 100..8000))
        }
    }
}
