/*
 * MP4 "minf" container box. Its lookups scan the child boxes in order and return the first video
 * or sound media header found, or null when there is none. When several headers of one kind are
 * present, later ones are ignored.
 */
package unnamed;

import org.mp4parser.Box;
import org.mp4parser.boxes.iso14496.part12.SoundMediaHeaderBox;
import org.mp4parser.boxes.iso14496.part12.VideoMediaHeaderBox;
import org.mp4parser.support.AbstractContainerBox;

public class MediaInformationBox extends AbstractContainerBox {
    public static final String TYPE = "minf";

    public MediaInformationBox() {
        super("minf");
    }

    public VideoMediaHeaderBox getVideoMediaHeader() {
        for (Box box : getBoxes()) {
            if (box instanceof VideoMediaHeaderBox) {
                return (VideoMediaHeaderBox) box;
            }
        }
        return null;
    }

    public SoundMediaHeaderBox getSoundMediaHeader() {
        for (Box box : getBoxes()) {
            if (box instanceof SoundMediaHeaderBox) {
                return (SoundMediaHeaderBox) box;
            }
        }
        return null;
    }
}
