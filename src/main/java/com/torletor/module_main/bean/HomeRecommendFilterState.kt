/*
 * Holds the home recommendation filter choices and derives from them the age codes sent to the API
 * and a cache key. Both sort ranges by enum ordinal, so equal sets give the same list and key
 * whatever the set's iteration order.
 */
package com.torletor.module_main.bean

data class HomeRecommendFilterState(
    val selectedAgeRanges: Set<HomeRecommendAgeRange> = emptySet(),
    val preferSameProvince: Boolean = false
) {
    val isActive: Boolean
        get() = selectedAgeRanges.isNotEmpty() || preferSameProvince

    fun toApiAgeCodes(): List<String> {
        return selectedAgeRanges
            .sortedBy { it.ordinal }
            .map { it.apiCode }
    }

    fun cacheSignature(): String {
        // All unfiltered states share one key; with no ranges and preferSameProvince true the key
        // is "ages=|local=true".
        if (!isActive) return "default"
        val ages = selectedAgeRanges
            .sortedBy { it.ordinal }
            .joinToString(",") { it.apiCode }
        return "ages=$ages|local=$preferSameProvince"
    }
}
