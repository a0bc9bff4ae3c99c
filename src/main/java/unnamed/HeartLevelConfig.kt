package unnamed

/** The heart levels 1..20 and the warmth (degree, ℃) each is reached at, as the intimacy levels list them. */
class HeartLevelConfig {
    companion object {
        private val temperatures = doubleArrayOf(
            0.1, 1.0, 5.2, 12.0, 36.0, 72.0, 208.0, 500.0, 999.0, 2400.0,
            5200.0, 9999.0, 15000.0, 20000.0, 30000.0, 52000.0, 88000.0, 169999.0, 299999.0, 520000.0
        )

        /** The warmth that reaches the level; levels outside 1..20 are taken as the nearest one. */
        fun getTemperature(level: Int): Double = temperatures[level.coerceIn(1, temperatures.size) - 1]

        /** Whether a coin balance is under the low-balance threshold (FirstRechargeBanner's low-balance entry). */
        fun isBelowThreshold(balance: Double, threshold: Int): Boolean = balance < threshold
    }
}
