package com.torletor.lib_common.bean

/** Posted when the audit mode flag changes. */
class AuditStateChangedEvent
