/*
 * Scores how likely the device is an emulator by matching lowercased Build fields against keywords
 * and by probing for qemu-related device and system files. Each matching check adds a fixed weight
 * and a tag. The weights sum to at most 206, so the total is clamped to 0..100, and the tags come
 * back comma-joined in check order with no duplicates.
 */
package com.torletor.lib_common.commonui.utils

import android.os.Build
import java.io.File
import java.util.Locale

object VmRiskDetector {

    data class VmRiskResult(
        val score: Int,
        val tags: String
    )

    @JvmStatic
    fun detect(): VmRiskResult {
        var score = 0
        val tags = linkedSetOf<String>()

        /**
         * Local helper: null or blank input never matches, and keys must be lowercase because
         * every field is lowercased first.
         */
        fun String?.containsAny(vararg key: String): Boolean {
            if (isNullOrBlank()) return false
            return key.any { this.contains(it) }
        }

        val fingerprint = safeLower(Build.FINGERPRINT)
        val model = safeLower(Build.MODEL)
        val manufacturer = safeLower(Build.MANUFACTURER)
        val brand = safeLower(Build.BRAND)
        val device = safeLower(Build.DEVICE)
        val product = safeLower(Build.PRODUCT)
        val hardware = safeLower(Build.HARDWARE)
        val board = safeLower(Build.BOARD)

        if (fingerprint.containsAny("generic", "test-keys", "vbox", "emulator", "sdk_gphone", "ranchu")) {
            score += 35
            tags += "build_fingerprint"
        }
        if (model.containsAny("google_sdk", "emulator", "android sdk built for x86", "sdk_gphone", "genymotion")) {
            score += 20
            tags += "build_model"
        }
        if (manufacturer.containsAny("genymotion", "unknown", "netease")) {
            score += 15
            tags += "build_manufacturer"
        }
        /**
         * Brand and device must both start with generic, or brand alone must contain one of the
         * keys.
         */
        if ((brand.startsWith("generic") && device.startsWith("generic")) || brand.containsAny("android", "vbox")) {
            score += 12
            tags += "build_brand_device"
        }
        if (product.containsAny("sdk", "emulator", "simulator", "vbox86p", "sdk_gphone")) {
            score += 15
            tags += "build_product"
        }
        if (hardware.containsAny("goldfish", "ranchu", "vbox", "qemu")) {
            score += 25
            tags += "build_hardware"
        }
        if (board.containsAny("unknown", "goldfish")) {
            score += 8
            tags += "build_board"
        }

        /**
         * All supported ABIs are joined into one string, so any x86 entry in the list matches.
         */
        val supportedAbi = safeLower(Build.SUPPORTED_ABIS?.joinToString(",").orEmpty())
        if (supportedAbi.containsAny("x86", "x86_64")) {
            score += 6
            tags += "abi_x86"
        }

        /**
         * File probes carry the highest weights; e.g. qemu_pipe 40 plus build_fingerprint 35 plus
         * build_hardware 25 already reaches 100.
         */
        if (File("/dev/socket/qemud").exists() || File("/dev/qemu_pipe").exists()) {
            score += 40
            tags += "qemu_pipe"
        }
        if (File("/system/lib/libc_malloc_debug_qemu.so").exists() ||
            File("/system/bin/qemu-props").exists() ||
            File("/system/bin/androVM-prop").exists() ||
            File("/system/bin/ttVM-prop").exists()
        ) {
            score += 30
            tags += "qemu_file"
        }

        /**
         * Clamping caps stacked hits, e.g. 100 plus qemu_file 30 still returns 100; the lower
         * bound never triggers because every weight is positive.
         */
        val finalScore = score.coerceIn(0, 100)
        return VmRiskResult(
            score = finalScore,
            tags = tags.joinToString(",")
        )
    }

    // safeLower：null 视为空串，统一转小写（Locale.US），方便后面做字符串匹配
    private fun safeLower(value: String?): String {
        return value.orEmpty().lowercase(Locale.US)
    }
}
