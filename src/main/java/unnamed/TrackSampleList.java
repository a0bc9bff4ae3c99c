/*
 * List view of a track's samples that delegates every read to a standard or a fragmented sample
 * list. The choice depends on whether the track's parent box contains any MovieFragmentBox. Extra
 * IsoFiles are accepted only for fragmented files; passing them with a standard file calls
 * ErrorUtil.fail.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

public class TrackSampleList extends AbstractList<TrackSample> {
    public List<TrackSample> delegate;

    public TrackSampleList(TrackBox trackBox, IsoFile... isoFileArr) {
        // The data source is the track box's grandparent, read through two getParent calls.
        DataSource dataSource = ((Box) trackBox.getParent()).getParent();
        if (trackBox.getParent().getBoxes(MovieFragmentBox.class).isEmpty()) {
            if (isoFileArr.length <= 0) {
                this.delegate = new StandardTrackSampleList(trackBox.getSampleTable().getSampleEntries(), dataSource);
                return;
            }
            ErrorUtil.fail("The TrackBox comes from a standard MP4 file. Only use the additionalFragments param if you are dealing with ( fragmented MP4 files AND additional fragments in standalone files )");
            throw null;
        }
        this.delegate = new FragmentedTrackSampleList(trackBox.getSampleTable().getSampleEntries(), dataSource, isoFileArr);
    }

    @Override
    public TrackSample get(int i) {
        return this.delegate.get(i);
    }

    @Override
    public int size() {
        return this.delegate.size();
    }
}
