package unnamed;

import com.google.android.exoplayer2.video.VideoDecoderOutputBuffer;

/**
 * Receives each decoded video output buffer.
 */
public interface VideoOutputListener {
	void onOutputBuffer(VideoDecoderOutputBuffer buffer);
}
