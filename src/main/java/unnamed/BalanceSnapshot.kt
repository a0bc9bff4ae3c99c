package unnamed

/** The payer's balance during a call (rtc/calls/{id}/balance): low or not, and when it runs out on the local clock. */
data class BalanceSnapshot(val lowBalance: Boolean, val expiresAtMillis: Long, val observedAtMillis: Long) {
    /** What is left at `now`, never below 0. */
    fun remainingMillis(now: Long): Long = (expiresAtMillis - now).coerceAtLeast(0L)

    /** The whole seconds left to warn of while the balance is low; -1 when there is nothing to warn of. */
    fun warningSeconds(now: Long): Int = if (lowBalance) (remainingMillis(now) / 1_000L).toInt() else -1
}
