package com.torletor.lib_common.bean

/** Posted when the teenager-mode notice was acknowledged. */
class TeenagerDialogKnowEvent
