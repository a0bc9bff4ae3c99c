package unnamed

/**
 * Whether a capture screen (the sampler) holds the screen; overlays such as the real-name guide
 * stay away while it does. Capture screens set it while they sample.
 */
object ActivitySampler {
    @Volatile
    private var active = false

    @JvmStatic
    fun isActive(): Boolean = active

    @JvmStatic
    fun setActive(value: Boolean) {
        active = value
    }
}
