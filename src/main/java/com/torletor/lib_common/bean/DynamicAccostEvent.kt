package com.torletor.lib_common.bean

/** Posted after a greeting was sent from a dynamic; toChat 1 means a chat exists now. */
class DynamicAccostEvent(val dynamicId: String, val userId: String, val toChat: Int) {
    val hasChatInfo: Boolean get() = toChat == 1
}
