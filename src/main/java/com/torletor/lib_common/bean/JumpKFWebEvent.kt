package com.torletor.lib_common.bean

/** Asks the host to open the customer service page. */
class JumpKFWebEvent
