package com.torletor.lib_common.bean

/** One entry of the gift count picker: the count and its label. */
class VcGiftNumBean(val num: String, val name: String)
