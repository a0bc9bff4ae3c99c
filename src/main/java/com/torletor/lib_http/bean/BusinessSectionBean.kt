/*
 * Holds a section's title, description and ordered rows, each defaulting to empty.
 */
package com.torletor.lib_http.bean

data class BusinessSectionBean(
    val title: String = "",
    val description: String = "",
    val rows: List<BusinessRowBean> = emptyList(),
)
