/*
 * Holds three non-null strings: type, bannerUrl and pageUrl, each defaulting to empty.
 */
package com.torletor.lib_http.bean

data class HomeActivityBannerBean(
    val type: String = "",
    val bannerUrl: String = "",
    val pageUrl: String = ""
)
