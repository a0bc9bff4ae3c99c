package unnamed

/**
 * The user's last known place for this process: the city the recommend and nearby lists filter
 * by, and the coordinates, null until known.
 */
object LocationCache {
    @JvmStatic
    var city: String = ""

    @JvmStatic
    var latitude: Double? = null

    @JvmStatic
    var longitude: Double? = null
}
