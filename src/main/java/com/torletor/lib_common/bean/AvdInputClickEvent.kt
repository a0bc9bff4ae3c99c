package com.torletor.lib_common.bean

/** A click on the audio or video input of a chat; inputType tells which. */
class AvdInputClickEvent(val inputType: Int) : BaseOptEvent()
