package com.torletor.lib_common.bean

/** Posted when the customer service notice state should be shown. */
class UserKfNoticeEvent
