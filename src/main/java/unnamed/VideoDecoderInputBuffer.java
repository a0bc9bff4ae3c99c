package unnamed;

import com.google.android.exoplayer2.video.ColorInfo;

/**
 * Decoder input buffer that also carries the stream's colour information.
 */
public class VideoDecoderInputBuffer extends DecoderInputBuffer {

    public ColorInfo colorInfo;

    public VideoDecoderInputBuffer() {
        super(2);
    }

}
