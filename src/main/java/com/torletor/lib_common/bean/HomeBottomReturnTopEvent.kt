package com.torletor.lib_common.bean

/** Shows or hides the return-to-top state of the home tab. */
class HomeBottomReturnTopEvent(val visible: Boolean)
