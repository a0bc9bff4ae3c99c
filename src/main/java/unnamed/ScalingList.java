/*
 * Reads and writes an H.264 scaling list as signed Exp-Golomb deltas, each taken against the
 * previous scale, which starts at 8.
 */
package unnamed;

import java.io.IOException;
import org.mp4parser.muxer.tracks.h264.parsing.read.CAVLCReader;
import org.mp4parser.muxer.tracks.h264.parsing.write.CAVLCWriter;

public class ScalingList {
    public int[] scalingList;
    public boolean useDefaultMatrix;

    public void write(CAVLCWriter bitWriter) throws IOException {
        if (this.useDefaultMatrix) {
            bitWriter.writeSE(0, "SPS: ");
            return;
        }
        int lastScale = 8;
        for (int index = 0; index < this.scalingList.length; index++) {
            // Deltas are written offset by 256; the reader takes them modulo 256
            bitWriter.writeSE(this.scalingList[index] - lastScale - 256, "SPS: ");
            lastScale = this.scalingList[index];
        }
    }

    /**
     * Reads deltas until the scale reaches 0. After that no more bits are read, and each remaining
     * entry repeats the last nonzero scale. Example: lastScale 8 and delta 4 give 12, and a later
     * result of 0 fills the rest with 12. A 0 at index 0 sets useDefaultMatrix and fills the list
     * with 8.
     */
    public static ScalingList parse(CAVLCReader bitReader2, int size) throws IOException {
        ScalingList scalingList = new ScalingList();
        scalingList.scalingList = new int[size];
        int lastScale = 8;
        int nextScale = 8;
        for (int index = 0; index < size; index++) {
            if (nextScale != 0) {
                nextScale = (lastScale + bitReader2.readSE("deltaScale") + 256) % 256;
                scalingList.useDefaultMatrix = index == 0 && nextScale == 0;
            }
            int[] values = scalingList.scalingList;
            if (nextScale != 0) {
                lastScale = nextScale;
            }
            values[index] = lastScale;
        }
        return scalingList;
    }

    @Override
    public String toString() {
        return "ScalingList{scalingList=" + this.scalingList + ", useDefaultScalingMatrixFlag=" + this.useDefaultMatrix + '}';
    }
}
