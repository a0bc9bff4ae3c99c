/*
 * Wraps one version record; every field has a default, so both classes can be built without
 * arguments.
 */
package com.torletor.lib_http.bean

data class AppInfoBean(
    val version: versionBean = versionBean()
) {
    /**
     * Fields are var, so values can change in place; platform alone defaults to 1, not 0.
     */
    data class versionBean(
        var id: Int = 0,
        var platform: Int = 1,
        var versionName: String = "",
        var isHide: Int = 0,
        var newVersionName: String = "",
        var isUpdate: Int = 0,
        var isForceUpdate: Int = 0,
        var vivoStoreUpdateEnabled: Int = 0,
        var time: Int = 0,
        var downUrl: String = "",
        var remark: String = "",
        var envType: Int = 0,
    )
}
