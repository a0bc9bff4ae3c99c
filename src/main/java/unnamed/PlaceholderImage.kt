package unnamed

/** The frame sent while the camera is off: a 160 by 288 I420 image of one mid grey. */
object PlaceholderImage {
    private const val WIDTH = 160
    private const val HEIGHT = 288

    fun bytes(): ByteArray = ByteArray(I420Converter.expectedSize(WIDTH, HEIGHT)) { 0x80.toByte() }
}
