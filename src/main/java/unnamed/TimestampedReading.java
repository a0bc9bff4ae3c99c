/*
 * SIP Header type for a reading with average and peak values, a status and a timestamp, whose
 * setters may throw InvalidArgumentException.
 */
package unnamed;

import javax.sip.header.Header;
import javax.sip.InvalidArgumentException;

public interface TimestampedReading extends Header {
    public static final String TIMESTAMP_KEY = "Timestamp";

    float getAverageValue();

    float getPeakValue();

    int getStatus();

    long getTimestamp();

    void setGain(float gain) throws InvalidArgumentException;

    void setSampleRate(int sampleRate) throws InvalidArgumentException;

    void setThreshold(float threshold) throws InvalidArgumentException;

    void setTimestamp(long timestamp) throws InvalidArgumentException;
}
