package com.torletor.lib_common.bean

/** Posted after a withdrawal was committed; accountUpdatedOnly is set when only the account was changed. */
class DepositCommitEvent @JvmOverloads constructor(val accountUpdatedOnly: Boolean = false)
