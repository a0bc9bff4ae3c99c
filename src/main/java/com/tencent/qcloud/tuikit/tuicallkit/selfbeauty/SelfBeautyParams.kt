/*
 * Holds one immutable set of skin, face-shape and filter settings, with defaults for every field.
 * The companion builds gender presets and turns a filter id or alias into a numeric index. The
 * instance checks report whether any skin or shape effect is active, each measured from that
 * field's neutral value. Because the class is a data class, a caller changes one setting with
 * copy() and compares two sets by value.
 */
package com.tencent.qcloud.tuikit.tuicallkit.selfbeauty

/**
 * Every field defaults, so SelfBeautyParams() alone gives a full set; maleDefault and
 * femaleDefault pass exactly these defaults again.
 */
data class SelfBeautyParams(
    val enabled: Boolean = true,

    // ---- 皮肤 ----
    val smooth: Int = 80,       // 磨皮
    val whiten: Int = 35,       // 美白（亮白）
    val rosy: Int = 25,         // 红润
    val sharpen: Int = 30,      // 锐化

    // ---- 美容 ----
    val eyeBright: Int = 12,    // 亮眼
    val teethWhiten: Int = 8,   // 白牙
    val pouch: Int = 8,         // 去眼袋
    val nasolabial: Int = 8,    // 祛法令纹
    val cheekThin: Int = 12,    // 收脸（瘦脸）

    // ---- 形体瘦脸 / 大眼 / 五官形态 ----
    // chin、forehead、mouth、eyeSpace、eyeRotate、longNose、philtrum、browHeight、browSpace 以 50 为中性值。
    val vFace: Int = 35,        // V脸
    val narrowFace: Int = 0,    // 窄脸
    val shortFace: Int = 0,     // 短脸
    val smallFace: Int = 0,     // 小脸
    val cheekbones: Int = 0,    // 颧骨
    val lowerJaw: Int = 0,      // 下颚
    val eyeEnlarge: Int = 20,   // 大眼
    val eyeCircle: Int = 0,     // 圆眼
    val chin: Int = 45,         // 下巴
    val forehead: Int = 45,     // 额头
    val noseThin: Int = 20,     // 瘦鼻
    val mouth: Int = 45,        // 嘴巴
    val canthus: Int = 0,       // 开眼角
    val eyeSpace: Int = 50,     // 眼距
    val eyeRotate: Int = 50,    // 眼睛角度
    val longNose: Int = 50,     // 长鼻
    val philtrum: Int = 50,     // 人中
    val smile: Int = 0,         // 微笑嘴角
    val browHeight: Int = 50,   // 眉毛上下
    val browSpace: Int = 50,    // 眉毛间距

    // ---- 滤镜 ----
    val filterId: String = FILTER_ZIRAN_1,
    val filterLevel: Int = 35
) {
    /**
     * Each FILTER_ id is matched by exact string in filterIndex, so a new id needs its own branch
     * there or it falls to index 0.
     */
    companion object {
        const val FILTER_ZIRAN_1 = "ziran1"
        const val FILTER_ZIRAN_2 = "ziran2"
        const val FILTER_BAILIANG_1 = "bailiang1"
        const val FILTER_NUANSEDIAO_1 = "nuansediao1"
        const val FILTER_ZHIGANHUI_1 = "zhiganhui1"
        const val FILTER_FENNEN_1 = "fennen1"
        const val FILTER_LENGSEDIAO_1 = "lengsediao1"
        const val FILTER_HEIBAI_1 = "heibai1"
        const val FILTER_MITAO_1 = "mitao1"
        const val FILTER_XIAOQINGXIN_1 = "xiaoqingxin1"
        const val FILTER_LENGBAIPI = "lengbaipi"
        const val FILTER_ROUGUANG = "rouguang"

        /** filterIndex 中无对应项，索引为 0。 */
        const val FILTER_ORIGIN = "origin"

        /** 男性默认（全部取默认值）。 */
        @JvmStatic
        fun maleDefault() = SelfBeautyParams(
            smooth = 80,
            whiten = 35,
            rosy = 25,
            sharpen = 30,
            eyeBright = 12,
            teethWhiten = 8,
            pouch = 8,
            nasolabial = 8,
            cheekThin = 12,
            vFace = 35,
            filterId = FILTER_ZIRAN_1,
            filterLevel = 35
        )

        /** 女性默认（全部取默认值）。 */
        @JvmStatic
        fun femaleDefault() = SelfBeautyParams(
            smooth = 80,
            whiten = 35,
            rosy = 25,
            sharpen = 30,
            eyeBright = 12,
            teethWhiten = 8,
            pouch = 8,
            nasolabial = 8,
            cheekThin = 12,
            vFace = 35,
            filterId = FILTER_ZIRAN_1,
            filterLevel = 35
        )

        /**
         * Both presets carry the same values, so this returns a set equal to SelfBeautyParams()
         * whichever flag is passed.
         */
        @JvmStatic
        fun defaultForGender(isMale: Boolean) =
            if (isMale) SelfBeautyParams.maleDefault() else SelfBeautyParams.femaleDefault()

        /**
         * 滤镜 id 转为滤镜索引。
         * 兼容别名：warm→nuansediao1；fair→bailiang1；pink→fennen1；
         * fresh→xiaoqingxin1；natural→ziran1。
         * 未收录（含空串、非法 id 与 origin）→ 0。
         */
        fun filterIndex(filterId: String): Int {
            // The match is exact and case-sensitive. For example, "warm" gives 7, while "Warm" or
            // " warm" gives 0.
            return when (filterId) {
                "natural" -> 1 // 别名→自然1
                FILTER_ZIRAN_1 -> 1
                FILTER_ZIRAN_2 -> 2
                FILTER_ZHIGANHUI_1 -> 3
                // Several labels on one branch make an alias and its canonical id share an index,
                // so "fair" and "bailiang1" both give 4.
                FILTER_BAILIANG_1, "fair" -> 4
                FILTER_FENNEN_1, "pink" -> 5
                FILTER_LENGSEDIAO_1 -> 6
                FILTER_NUANSEDIAO_1, "warm" -> 7
                FILTER_XIAOQINGXIN_1, "fresh" -> 8
                FILTER_MITAO_1 -> 9
                FILTER_LENGBAIPI -> 10
                FILTER_ROUGUANG -> 11
                FILTER_HEIBAI_1 -> 12
                else -> 0 // 空串/非法/origin 兜底
            }
        }
    }

    /** 是否有任何皮肤/美容效果生效。 */
    fun hasActiveLandmarkSkin(): Boolean =
        smooth > 0 || whiten > 0 || rosy > 0 || sharpen > 0 ||
            pouch > 0 || nasolabial > 0 || eyeBright > 0 || teethWhiten > 0

    /** 是否有任何形体调整生效（中性值为 50 的项以偏离 50 计）。 */
    fun hasActiveShape(): Boolean =
        cheekThin > 0 || vFace > 0 || narrowFace > 0 || shortFace > 0 ||
            smallFace > 0 || cheekbones > 0 || lowerJaw > 0 ||
            eyeEnlarge > 0 || eyeCircle > 0 || noseThin > 0 || chin != 50 || forehead != 50 ||
            mouth != 50 || canthus > 0 || eyeSpace != 50 || eyeRotate != 50 ||
            longNose != 50 || philtrum != 50 || smile > 0 || browHeight != 50 || browSpace != 50

    /**
     * This depends only on enabled, not on the effect values, so an enabled set with every
     * strength at its neutral value still asks for tracking.
     */
    fun needsFaceTracking(): Boolean = enabled
}
