package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class Mp4TrackParser {


    /**
     * Adds one track per s6e box under the root. Each track is named as the data source string
     * followed by trackBox.t().B() in brackets.
     */
    public static Request2 build(DataSource3 dataSource) throws IOException {
        e56 isoFile = new e56(dataSource);
        Request2 movie = new Request2();
        List<s6e> trackBoxes = isoFile.s().c(s6e.class);


        for (s6e trackBox : trackBoxes) {


            // Returns null when any step of the path is absent, and such tracks fall through to
            // ClearTrack.
            SampleEntry2 sampleEntry = (SampleEntry2) BoxPath.find(trackBox, "mdia[0]/minf[0]/stbl[0]/stsd[0]/enc.[0]/sinf[0]/schm[0]");


            // Tracks protected with the cenc or cbc1 scheme are wrapped as encrypted tracks
            if (sampleEntry != null && (sampleEntry.getSchemeType().equals("cenc") || sampleEntry.getSchemeType().equals("cbc1"))) {
                movie.addTrack(new EncryptedTrack(dataSource.toString() + "[" + trackBox.t().B() + "]", trackBox));
            } else {

                movie.addTrack(new ClearTrack(dataSource.toString() + "[" + trackBox.t().B() + "]", trackBox));
            }


        }
        movie.setMovieHeaderValue(isoFile.s().r().x());


        return movie;
    }

    public static Request2 buildFromFile(String location) throws IOException {
        return build(new FileDataSource(new File(location)));
    }
}
