package unnamed

import io.livekit.android.room.datastream.TextStreamInfo
import io.livekit.android.room.datastream.incoming.BaseStreamReceiver as StreamReader
import kotlinx.coroutines.channels.Channel as g11
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class TextStreamReader(info: TextStreamInfo, stream: g11<ByteArray>) :
    StreamReader<String>(stream) {

    val info = info
    /**
     * Built once at construction, so every read of flow returns this same decoding flow.
     */
    private val textFlow = ByteToStringFlow(stream.receiveAsFlow())

    override val flow: Flow<String>
        get() = textFlow
}
