/*
 * Pairs string lists keyed by string with age, height and weight ranges; every field defaults to
 * empty or to a default range.
 */
package com.torletor.lib_http.bean

data class BusinessProfileBean(
    val options: Map<String, List<String>> = emptyMap(),
    val age: BusinessRangeBean = BusinessRangeBean(),
    val height: BusinessRangeBean = BusinessRangeBean(),
    val weight: BusinessRangeBean = BusinessRangeBean(),
)
