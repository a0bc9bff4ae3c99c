package com.torletor.module_main.bean

/**
 * One entry of the mine tab's function grid: which function it opens and whether it carries a red
 * point.
 */
class MineFunctionBean {
    var functionType: Int = 0
    @get:JvmName("isShowRedPoint")
    var showRedPoint: Boolean = false
}
