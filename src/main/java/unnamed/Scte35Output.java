/*
 * Writes each SCTE-35 section it receives as one sample on a single metadata track. init registers
 * the track and declares an initial format. consume drops sections while the timestamp source
 * still reports its unset start-time sentinel. Once a start time exists, consume sends a format
 * carrying it, then writes each section as a sample stamped with the current time.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

/**
 * Extracts SCTE-35 messages.
 */
public final class Scte35Output implements SectionPayloadReader {

  public TrackOutput trackOutput;
  public TimestampSource timing;
  public boolean formatSent;

  @Override
  public void init(TimestampSource timing, TrackWriter writer,
      PayloadSpec.TrackInfo trackIdGenerator) {
    this.timing = timing;
    trackIdGenerator.onInit();
    trackOutput = writer.track(trackIdGenerator.getTrackId(), 4);
    Format format =
        Format.createSampleFormat(
            trackIdGenerator.getFormatId(),
            "application/x-scte35",
            /* codecs= */ null,
            Format.NO_VALUE,
            /* pssh= */ null);
    trackOutput.format(format);
  }

  @Override
  public void consume(ByteArrayReader sectionData) {
    if (!formatSent) {
      if (timing.getStartTimeUs() == -9223372036854775807L) {
        // We need the first timestamp in order to set a valid metadata format.
        return;
      }
      trackOutput.format(
          Format.createSampleFormat(
              /* id= */ null, "application/x-scte35", timing.getStartTimeUs()));
      formatSent = true;
    }
    // The section's whole unread remainder becomes the sample, so offset 0 and size sampleSize
    // describe exactly the bytes just written.
    int sampleSize = sectionData.bytesLeft();
    trackOutput.sampleData(sectionData, sampleSize);
    trackOutput.sampleMetadata(
        /* timeUs= */ timing.getCurrentTimeUs(),
        1,
        /* size= */ sampleSize,
        /* offset= */ 0,
        /* cryptoData= */ null);
  }

}
