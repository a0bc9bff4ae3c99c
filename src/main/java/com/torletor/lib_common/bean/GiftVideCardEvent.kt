package com.torletor.lib_common.bean

/** Posted when a video card gift is picked; type tells whether it is the video card. */
class GiftVideCardEvent(val type: Boolean)
