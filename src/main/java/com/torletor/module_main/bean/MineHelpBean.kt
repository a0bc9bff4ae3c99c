package com.torletor.module_main.bean

/**
 * One entry of the help centre: its text and the help type the detail page opens with.
 */
class MineHelpBean {
    var functionType: Int = 0
    var desc: String = ""
}
