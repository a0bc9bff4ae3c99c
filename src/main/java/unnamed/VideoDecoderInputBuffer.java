/*
 * Media3 DecoderInputBuffer subclass that adds a mutable colorInfo field for video samples.
 */
package unnamed;

import androidx.media3.common.ColorInfo;
import androidx.media3.decoder.DecoderInputBuffer;

public class VideoDecoderInputBuffer extends DecoderInputBuffer {

    public ColorInfo colorInfo;

    public VideoDecoderInputBuffer() {
        super(2);
    }

}
