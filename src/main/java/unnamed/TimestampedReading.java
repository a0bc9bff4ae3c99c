package unnamed;

/**
 * Every setter may reject its value with ParseFailure, so callers must handle it.
 */
public interface TimestampedReading extends HeaderParameters {
    public static final String TIMESTAMP_KEY = "Timestamp";

    float getAverageValue();

    float getPeakValue();

    int getStatus();

    long getTimestamp();

    void setGain(float gain) throws ParseFailure;

    void setSampleRate(int sampleRate) throws ParseFailure;

    void setThreshold(float threshold) throws ParseFailure;

    void setTimestamp(long timestamp) throws ParseFailure;
}
