/*
 * Mutable holder for a title, description and icon resource, each with a default.
 */
package com.torletor.module_minecenter.bean

data class UserCenterDataTagBean(var userDataTitle: String = "", var userDataDesc: String = "", var userDataIconRes: Int = 0)
