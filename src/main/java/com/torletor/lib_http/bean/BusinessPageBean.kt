/*
 * Holds a page title and its ordered list of sections, both defaulting to empty.
 */
package com.torletor.lib_http.bean

data class BusinessPageBean(
    val title: String = "",
    val sections: List<BusinessSectionBean> = emptyList(),
)
