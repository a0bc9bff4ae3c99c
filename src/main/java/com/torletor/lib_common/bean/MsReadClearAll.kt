package com.torletor.lib_common.bean

/** Posted after all conversations were marked read. */
class MsReadClearAll
