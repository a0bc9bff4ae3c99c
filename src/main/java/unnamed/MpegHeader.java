/*
 * Decodes a 32-bit MPEG audio frame header held in an int. Shifts and masks extract the frame
 * sync, version, layer, bitrate index, sample-rate index, padding bit and channel mode, and the
 * values are looked up in the static tables. frameLength and samplesPerFrameOf each compute one
 * value. parseHeader computes all of them and stores them in an instance through setFields. All
 * three reject the same cases in the same order: missing sync, version 1, layer 0, bitrate index 0
 * or 15, and sample-rate index 3. Layer code 3 is Layer I, 2 is Layer II and 1 is Layer III.
 */
package unnamed;

/**
 * MPEG frame header interpreter.
 */
public final class MpegHeader {

    public static final int BUFFER_SIZE = 4096;

    /**
     * MIME types corresponding to L1, L2, L3 frames.
     */
    public static final String[] MIME_TYPES = new String[]
            {"audio/mpeg-L1", "audio/mpeg-L2", "audio/mpeg"};
    /**
     * Sampling rates in Hz - Indexed by the header's sample rate index.
     */
    public static final int[] SAMPLE_RATES =
            new int[] {44100, 48000, 32000};
    /**
     * Number of samples in an audio frame.
     */
    public static final int SAMPLES_LAYER1 = 384;
    /**
     * Used for Layer II in every version.
     */
    public static final int SAMPLES_MPEG1 = 1152;
    public static final int SAMPLES_MPEG1_LAYER3 = 1152;
    /**
     * Used for layer code 1 whenever the version is not 3.
     */
    public static final int SAMPLES_MPEG2_LAYER3 = 576;
    /**
     * Bitrates in bits per second - Indexed by the header's bitrate index minus one.
     */
    public static final int BITRATES_LAYER1[] = new int[]
            {32000, 64000, 96000, 128000, 160000, 192000, 224000, 256000,
                    288000, 320000, 352000, 384000, 416000, 448000};
    /**
     * Used for layer code 3 whenever the version is not 3.
     */
    public static final int BITRATES_MPEG2_LAYER1[] = new int[]
            {32000, 48000, 56000, 64000, 80000, 96000, 112000, 128000,
                    144000, 160000, 176000, 192000, 224000, 256000};
    /**
     * Used for version 3 with layer code 2.
     */
    public static final int BITRATES_LAYER2[] = new int[]
            {32000, 48000, 56000, 64000, 80000, 96000, 112000, 128000,
                    160000, 192000, 224000, 256000, 320000, 384000};
    /**
     * Used for version 3 with layer code 1.
     */
    public static final int BITRATES_MPEG2_LAYER2[] = new int[]
            {32000, 40000, 48000, 56000, 64000, 80000, 96000, 112000,
                    128000, 160000, 192000, 224000, 256000, 320000};
    /**
     * Used for layer codes 1 and 2 whenever the version is not 3.
     */
    public static final int BITRATES_LAYER3_MPEG2[] = new int[]
            {8000, 16000, 24000, 32000, 40000, 48000, 56000, 64000,
                    80000, 96000, 112000, 128000, 144000, 160000};

    /**
     * These fields are filled only by setFields; parseHeader leaves them unchanged when it returns
     * false.
     */
    public int version;
    public String mimeType;
    public int frameLength;
    /**
     * Holds the effective rate after halving or quartering, not the raw table entry.
     */
    public int sampleRate;
    /**
     * 1 when the channel-mode bits equal 3, otherwise 2.
     */
    public int channels;
    /**
     * In bits per second from the tables, not the raw index.
     */
    public int bitrate;
    public int samplesPerFrame;

    /**
     * @param header header to decode, if valid
     * @return the frame length if valid, otherwise -1
     */
    public static int frameLength(final int header) {
        if(!isValidHeader(header)) {
            return -1;
        }
        // Version 3 is MPEG-1, 2 is MPEG-2 and 0 is MPEG-2.5; value 1 is reserved, so it is
        // rejected.
        final int version = (header >>> 19) & 3;
        if(version == 1) {
            return -1;
        }
        final int layer = (header >>> 17) & 3;
        if(layer == 0) {
            return -1;
        }
        // Indices 0 and 15 have no table entry, so the valid indices 1 to 14 map to table slots 0
        // to 13.
        final int bitrate = (header >>> 12) & 15;
        if(bitrate == 0 || bitrate == 15) {
            return -1;
        }
        final int sampleRate = (header >>> 10) & 3;
        // Index 3 would run past the three-entry SAMPLE_RATES table.
        if(sampleRate == 3) {
            return -1;
        }

        int frameSamplingRate = SAMPLE_RATES[sampleRate];
        // For example, index 0 gives 44100 Hz for version 3, 22050 for version 2 and 11025 for
        // version 0.
        if(version == 2) {
            frameSamplingRate /= 2;
        } else if(version == 0) {
            frameSamplingRate /= 4;
        }

        // The padding bit adds one unit: one byte for Layers II and III, and four bytes for Layer
        // I, because that sum is multiplied by 4.
        final int paddedLength =
                (header >>> 9) & 1;
        if(layer == 3) {
            int bitrateValue;
            if(version == 3) {
                bitrateValue = BITRATES_LAYER1[bitrate - 1];
            } else {
                bitrateValue = BITRATES_MPEG2_LAYER1[bitrate - 1];
            }
            // Example: version 3, bitrate index 13 (416000), 44100 Hz, no padding. 12*416000/44100
            // truncates to 113, and 113*4 gives 452 bytes.
            return (12 * bitrateValue / frameSamplingRate + paddedLength) * 4;
        } else {
            int bitrateValue;
            // The multiplier drops to 72 only for Layer III when the version is not 3; every other
            // non-Layer-I case uses 144.
            int multiplier = 144;
            if(version == 3) {
                if(layer == 2) {
                    bitrateValue = BITRATES_LAYER2[bitrate - 1];
                } else {
                    bitrateValue = BITRATES_MPEG2_LAYER2[bitrate - 1];
                }
            } else {
                bitrateValue = BITRATES_LAYER3_MPEG2[bitrate - 1];
                if (layer == 1) {
                    multiplier = 72;
                }
            }
            // Example: header 0xFFFB9000 has version 3, layer code 1, bitrate index 9 (128000 from
            // BITRATES_MPEG2_LAYER2), 44100 Hz and no padding. 144*128000/44100 truncates to 417.
            return (multiplier * bitrateValue / frameSamplingRate + paddedLength);
        }
    }

    /**
     * Returns the sample count of the MPEG header provided.
     *
     * @param header The MPEG header to parse.
     * @return The number of samples in the frame header, or -1 if the header is invalid.
     */
    public static int samplesPerFrameOf(final int header) {
        // Repeats frameLength's checks so that it rejects exactly the same headers; the sample
        // rate itself is not needed, only that its index is not 3.
        if (!isValidHeader(header)) {
            return -1;
        }
        final int version = (header >>> 19) & 3;
        if (version == 1) {
            return -1;
        }
        final int layer = (header >>> 17) & 3;
        if (layer == 0) {
            return -1;
        }
        final int bitrate = (header >>> 12) & 15;
        if (bitrate == 0 || bitrate == 15) {
            return -1;
        }
        if(((header >>> 10) & 3) == 3) {
            return -1;
        }

        return samplesPerFrame(version, layer);
    }

    /**
     * Returns whether the given header has all frame sync bits set.
     *
     * @param headerData the header to check
     * @return whether the frame sync bits are set
     */
    public static boolean isValidHeader(final int headerData) {
        // 0xFFE00000 covers the top 11 bits, the frame sync; no other field is checked here.
        return (headerData & 0xFFE00000) == 0xFFE00000;
    }

    /**
     * Parses the given MPEG header into the fields of the given header object.
     *
     * @param headerData The header data with which to populate the header.
     * @return Whether the header was valid.
     */
    public static boolean parseHeader(final int headerData, final MpegHeader header) {
        // No field of header is written on any false return.
        if(!isValidHeader(headerData)) {
            return false;
        }
        final int version = (headerData >>> 19) & 3;
        if(version == 1) {
            return false;
        }
        final int layer = (headerData >>> 17) & 3;
        if(layer == 0) {
            return false;
        }
        final int bitrate = (headerData >>> 12) & 15;
        if(bitrate == 0 || bitrate == 15) {
            return false;
        }
        final int sampleRate = (headerData >>> 10) & 3;
        if(sampleRate == 3) {
            return false;
        }
        int frameSamplingRate = SAMPLE_RATES[sampleRate];
        if(version == 2) {
            frameSamplingRate /= 2;
        } else if(version == 0) {
            frameSamplingRate /= 4;
        }
        determineFrameLength:
        {
            final int paddedLength = (headerData >>> 9) & 1;
            if(layer == 3) {
                int bitrateValue;
                if(version == 3) {
                    bitrateValue = BITRATES_LAYER1[bitrate - 1];
                } else {
                    bitrateValue = BITRATES_MPEG2_LAYER1[bitrate - 1];
                }
                final int frameLength = (12 * bitrateValue / frameSamplingRate + paddedLength) * 4;
                // 3 - layer maps layer codes 3, 2 and 1 to MIME_TYPES slots 0, 1 and 2.
                final String mimeType = MIME_TYPES[3 - layer];
                final int samplesPerFrame = samplesPerFrame(version, layer);
                // Reads the channel-mode bits 6-7; only mode 3 counts as one channel.
                final int channels
                        = ((headerData >> 6) & 3) == 3 ? 1 : 2;
                header.setFields(version, mimeType, frameLength, frameSamplingRate, channels, bitrateValue, samplesPerFrame);
                return true;
            } else {
                int bitrateValue;
                int multiplier = 144;
                if(version == 3) {
                    if(layer == 2) {
                        bitrateValue = BITRATES_LAYER2[bitrate - 1];
                    } else {
                        bitrateValue = BITRATES_MPEG2_LAYER2[bitrate - 1];
                    }
                } else {
                    bitrateValue = BITRATES_LAYER3_MPEG2[bitrate - 1];
                    if (layer == 1) {
                        multiplier = 72;
                    }
                }
                final int frameLength = (multiplier * bitrateValue / frameSamplingRate + paddedLength);
                final String mimeType = MIME_TYPES[3 - layer];
                final int samplesPerFrame = samplesPerFrame(version, layer);
                final int channels
                        = ((headerData >> 6) & 3) == 3 ? 1 : 2;
                header.setFields(version, mimeType, frameLength, frameSamplingRate, channels, bitrateValue, samplesPerFrame);
                return true;
            }
        }
    }

    public static int samplesPerFrame(final int version, final int layer) {
        // For layer code 1 the result depends on the version: 1152 for version 3, otherwise 576.
        // For example, version 2 Layer III gives 576.
        switch (layer) {
            case 1:
                return  version == 3 ? SAMPLES_MPEG1_LAYER3 : SAMPLES_MPEG2_LAYER3;
            case 2:
                return SAMPLES_MPEG1;
            case 3:
                return SAMPLES_LAYER1;
            // Only layer 0 reaches here, and callers reject it first.
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Every field is assigned together in one call; there is no partial update.
     */
    public final void setFields(
            final int version,
            final String mimeType,
            final int frameLength,
            final int sampleRate,
            final int channels,
            final int bitrate,
            final int samplesPerFrame) {
        this.version = version;
        this.mimeType = mimeType;
        this.frameLength = frameLength;
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.bitrate = bitrate;
        this.samplesPerFrame = samplesPerFrame;
    }
}
