package unnamed

/** The payer's balance during a call (rtc/calls/{id}/balance): low or not, and when it runs out on the local clock. */
data class BalanceSnapshot(val lowBalance: Boolean, val expiresAtMillis: Long, val observedAtMillis: Long)
