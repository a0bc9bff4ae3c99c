package unnamed

/**
 * Byte stream sender: writes byte chunks sequentially to the stream writer.
 */
internal class ByteStreamSender(
    val stream: ByteStreamInfo,
    writer: DataWriter<ByteArray>
) : ChunkSenderBase<ByteArray>(writer) {
    
    /**
     * Send a byte chunk to the stream writer.
     */
    override suspend fun writeImpl(bytes: ByteArray): Result<Unit> {
        // Each chunk is written with fresh callbacks; the writer's result is returned unchanged.
        return writer.write(bytes, ChunkCallbacks.create())
    }
}
