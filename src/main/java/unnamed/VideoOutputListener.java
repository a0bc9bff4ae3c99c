/*
 * Declares a callback that receives a decoded Media3 video output buffer.
 */
package unnamed;

import androidx.media3.decoder.VideoDecoderOutputBuffer;

public interface VideoOutputListener {
	void onOutputBuffer(VideoDecoderOutputBuffer buffer);
}
