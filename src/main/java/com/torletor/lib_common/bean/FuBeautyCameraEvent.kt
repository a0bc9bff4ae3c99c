package com.torletor.lib_common.bean

/** Tells the beauty filter which camera is used; type 1 on open, 2 on switch. */
class FuBeautyCameraEvent(val type: Int, val isFront: Boolean)
