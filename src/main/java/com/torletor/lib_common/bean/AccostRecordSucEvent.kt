package com.torletor.lib_common.bean

/** Posted when a greeting voice recording has been saved. */
class AccostRecordSucEvent
