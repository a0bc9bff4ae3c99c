package com.torletor.lib_common.bean

/** Posted after a dynamic was deleted. */
class DynamicDeletedEvent(val dynamicId: String)
