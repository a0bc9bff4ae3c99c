package com.torletor.lib_common.bean

/** Posted when the greeting images changed. */
class UpdateAccostImg
