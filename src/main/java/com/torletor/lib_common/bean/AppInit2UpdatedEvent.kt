package com.torletor.lib_common.bean

/** Posted after the init2 config has been fetched and applied. */
class AppInit2UpdatedEvent
