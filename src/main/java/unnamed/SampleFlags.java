/*
 * Unpacks a 32-bit sample-flags word read from a ByteBuffer into the eight fields of the layout
 * above, and write packs them back into one word at the same bit positions. equals, hashCode and
 * toString cover all eight fields. Callers must keep each value within its bit width, since
 * neither the setters nor write check or mask it.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * aligned(8) class SampleFlags {
 * unsigned int (4) reserved = 0;
 * unsigned int (2) is_leading;
 * unsigned int (2) sample_depends_on;
 * unsigned int (2) sample_is_depended_on;
 * unsigned int (2) sample_has_redundancy;
 * unsigned int (3) sample_padding_value;
 * unsigned int (1) sample_is_non_sync_sample;
 * unsigned int (16) sample_degradation_priority;
 * }
 */
public class SampleFlags {

    public byte reserved;
    public byte isLeading;
    public byte depOn;
    public byte isDepOn;
    public byte hasRedundancy;
    public byte padValue;
    public boolean isDiffSample;
    public int degradPrio;

    public SampleFlags(ByteBuffer bb) {
        // readUInt32 returns the unsigned word as a long, so bit 31 stays positive and the long
        // masks below isolate each field; for example 0x01010000 gives depOn 1, isDiffSample true
        // and every other field 0.
        long a = org.mp4parser.tools.IsoTypeReader.readUInt32(bb);
        // After shifting, each field fits its width: reserved 0..15, the 2-bit fields 0..3,
        // padValue 0..7.
        reserved = (byte) ((a & 0b11110000_00000000_00000000_00000000L) >> 28);
        isLeading = (byte) ((a & 0b00001100_00000000_00000000_00000000L) >> 26);
        depOn = (byte) ((a & 0b00000011_00000000_00000000_00000000L) >> 24);
        isDepOn = (byte) ((a & 0b00000000_11000000_00000000_00000000L) >> 22);
        hasRedundancy = (byte) ((a & 0b00000000_00110000_00000000_00000000L) >> 20);
        padValue = (byte) ((a & 0b00000000_00001110_00000000_00000000L) >> 17);
        isDiffSample = ((a & 0b00000000_00000001_00000000_00000000L) >> 16) > 0;
        // The low 16 bits, 0..65535, are kept in an int.
        degradPrio = (int) (a & 0b00000000_00000000_11111111_11111111L);
    }

    public void write(ByteBuffer bb) {
        // Shifts each field back to its position and ORs them; for in-range values this inverts
        // the constructor, so depOn 1 and isDiffSample true write 0x01010000.
        org.mp4parser.tools.IsoTypeWriter.writeUInt32(bb,
                (long) (reserved << 28) | isLeading << 26 | depOn << 24 | isDepOn << 22
                        | hasRedundancy << 20 | padValue << 17 | (isDiffSample ? 1 : 0) << 16
                        | degradPrio);
    }

    /**
     * Getters widen the byte fields to int; parsed values are never negative.
     */
    public int getReserved() {
        return reserved;
    }

    public int getDegradPrio() {
        return degradPrio;
    }

    public int getDepOn() {
        return depOn;
    }

    public int getHasRedundancy() {
        return hasRedundancy;
    }

    public int getIsDepOn() {
        return isDepOn;
    }

    public int getPadValue() {
        return padValue;
    }

    public boolean isDiffSample() {
        return isDiffSample;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SampleFlags that = (SampleFlags) o;

        if (isLeading != that.isLeading) return false;
        if (reserved != that.reserved) return false;
        if (degradPrio != that.degradPrio) return false;
        if (depOn != that.depOn) return false;
        if (hasRedundancy != that.hasRedundancy) return false;
        if (isDepOn != that.isDepOn) return false;
        if (isDiffSample != that.isDiffSample) return false;
        return padValue == that.padValue;

    }

    @Override
    public int hashCode() {
        // Combines the same eight fields that equals compares, so equal flags hash alike.
        int result = (int) reserved;
        result = 31 * result + (int) isLeading;
        result = 31 * result + (int) depOn;
        result = 31 * result + (int) isDepOn;
        result = 31 * result + (int) hasRedundancy;
        result = 31 * result + (int) padValue;
        result = 31 * result + (isDiffSample ? 1 : 0);
        result = 31 * result + degradPrio;
        return result;
    }

    /**
     * Setters narrow to byte by keeping the low 8 bits, e.g. setDepOn(257) stores 1; no width
     * check follows.
     */
    public void setReserved(int reserved) {
        this.reserved = (byte) reserved;
    }

    public void setDegradPrio(int degradPrio) {
        this.degradPrio = degradPrio;
    }

    public void setDepOn(int depOn) {
        this.depOn = (byte) depOn;
    }

    public void setHasRedundancy(int hasRedundancy) {
        this.hasRedundancy = (byte) hasRedundancy;
    }

    public void setIsDepOn(int isDepOn) {
        this.isDepOn = (byte) isDepOn;
    }

    public void setDiffSample(boolean diffSample) {
        isDiffSample = diffSample;
    }

    public void setPadValue(int padValue) {
        this.padValue = (byte) padValue;
    }

    @Override
    public String toString() {
        return "SampleFlags{" +
                "reserved=" + reserved +
                ", isLeading=" + isLeading +
                ", depOn=" + depOn +
                ", isDepOn=" + isDepOn +
                ", hasRedundancy=" + hasRedundancy +
                ", padValue=" + padValue +
                ", isDiffSample=" + isDiffSample +
                ", degradPrio=" + degradPrio +
                '}';
    }

    /**
     * All fields start at zero, so write on a fresh instance emits a zero word.
     */
    public SampleFlags() {
    }
}
