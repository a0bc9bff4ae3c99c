package unnamed;

import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.SchemeTypeBox;
import com.coremedia.iso.boxes.TrackBox;
import com.googlecode.mp4parser.DataSource;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.CencMp4TrackImplImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Mp4TrackImpl;
import com.googlecode.mp4parser.util.Path;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class Mp4TrackParser {


    /**
     * Adds one track per s6e box under the root. Each track is named as the data source string
     * followed by trackBox.getTrackHeaderBox().getTrackId() in brackets.
     */
    public static Movie build(DataSource dataSource) throws IOException {
        IsoFile isoFile = new IsoFile(dataSource);
        Movie movie = new Movie();
        List<TrackBox> trackBoxes = isoFile.getMovieBox().getBoxes(TrackBox.class);


        for (TrackBox trackBox : trackBoxes) {


            // Returns null when any step of the path is absent, and such tracks fall through to
            // Mp4TrackImpl.
            SchemeTypeBox sampleEntry = Path.getPath(trackBox, "mdia[0]/minf[0]/stbl[0]/stsd[0]/enc.[0]/sinf[0]/schm[0]");


            // Tracks protected with the cenc or cbc1 scheme are wrapped as encrypted tracks
            if (sampleEntry != null && (sampleEntry.getSchemeType().equals("cenc") || sampleEntry.getSchemeType().equals("cbc1"))) {
                movie.addTrack(new CencMp4TrackImplImpl(dataSource.toString() + "[" + trackBox.getTrackHeaderBox().getTrackId() + "]", trackBox));
            } else {

                movie.addTrack(new Mp4TrackImpl(dataSource.toString() + "[" + trackBox.getTrackHeaderBox().getTrackId() + "]", trackBox));
            }


        }
        movie.setMatrix(isoFile.getMovieBox().getMovieHeaderBox().getMatrix());


        return movie;
    }

    public static Movie buildFromFile(String location) throws IOException {
        return build(new FileDataSourceImpl(new File(location)));
    }
}
