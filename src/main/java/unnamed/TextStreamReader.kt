package unnamed

import io.livekit.android.room.datastream.TextStreamInfo
import kotlinx.coroutines.flow.Flow

class TextStreamReader(info: TextStreamInfo, stream: g11<ByteArray>) :
    StreamReader<String>(stream) {

    val info = info
    /**
     * Built once at construction, so every call to flow() returns this same decoding flow.
     */
    private val textFlow = ByteToStringFlow(ld4.J1(stream))

    override fun flow(): Flow<String> {
        return textFlow
    }
}
