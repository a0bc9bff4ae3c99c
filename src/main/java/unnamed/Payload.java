/*
 * Holds a byte array together with a name, a segment list, a label and a start and end index.
 * bitLength is derived from the array at construction but can be overwritten, while minLength,
 * maxLength and payloadTag are filled in later through setters.
 */
package unnamed;

import java.util.List;

public final class Payload {
    // 属性名称
    public final String name;
    // 绑定到一个通用对象
    public Object payloadTag;
    public final byte[] bytes;
    // 这个payload位的长度
    public int bitLength;
    // 片段列表
    public final List<byte[]> segments;
    // 标签
    public final String label;
    // 开始索引
    public final int startIndex;
    // 结束索引
    public final int endIndex;
    /**
     * Both stay null until setMinLength or setMaxLength is called.
     */
    public Integer minLength;
    public Integer maxLength;

    public Payload(byte[] bytes, String name, List<byte[]> segments, String label) {
        // Passes -1 for both indices, so a payload built this way makes isValid return false.
        this(bytes, name, segments, label, -1, -1);
    }

    /**
     * Mind the parameter order: endIndex comes before startIndex.
     */
    public Payload(byte[] bytes, String name, List<byte[]> segments, String label, int endIndex, int
            startIndex) {
        this.bytes = bytes;
        // Eight bits per byte, and 0 for a null array; for example, a 3-byte array gives 24.
        this.bitLength = bytes == null ? 0 : bytes.length * 8;
        this.name = name;
        this.segments = segments;
        this.label = label;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    /**
     * @return 返回包含 Payload 中每个片段的字节列表信息。
     */
    public List<byte[]> getSegments() {
        return this.segments;
    }

    public String getLabel() {
        return this.label;
    }

    public Integer getMaxLength() {
        return this.maxLength;
    }

    public void setMaxLength(Integer maxLength) {
        this.maxLength = maxLength;
    }

    public Integer getMinLength() {
        return this.minLength;
    }

    public void setMinLength(Integer minLength) {
        this.minLength = minLength;
    }

    public int getBitLength() {
        return this.bitLength;
    }

    /**
     * Replaces the derived value without checking it against bytes.
     */
    public void setBitLength(int bitLength) {
        this.bitLength = bitLength;
    }

    public Object getPayloadTag() {
        return this.payloadTag;
    }

    public void setPayloadTag(Object payloadTag) {
        this.payloadTag = payloadTag;
    }

    public byte[] getBytes() {
        return this.bytes;
    }

    public int getStartIndex() {
        return this.startIndex;
    }

    public int getEndIndex() {
        return this.endIndex;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Returns true only when both indices are non-negative; the two indices are not compared with
     * each other.
     */
    public boolean isValid() {
        return this.startIndex >= 0 && this.endIndex >= 0;
    }
}
