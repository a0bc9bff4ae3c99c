/*
 * Holds one titled section's content, order number and type, defaulting to "normal".
 */
package com.torletor.lib_http.bean

data class InviteSpecificationBean(
    var id: Int = 0,
    var sectionTitle: String = "",
    var content: String = "",
    var sectionOrder: Int = 0,
    var sectionType: String = "normal",
)
