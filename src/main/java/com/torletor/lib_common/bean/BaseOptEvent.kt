package com.torletor.lib_common.bean

/** Base of the chat input events; the chat screen dispatches on the concrete type. */
open class BaseOptEvent
