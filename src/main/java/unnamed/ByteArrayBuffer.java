package unnamed;

public final class ByteArrayBuffer extends kotlin.jvm.internal.PrimitiveSpreadBuilder<byte[]> {
    public final byte[] data;

    public ByteArrayBuffer(int capacity) {
        super(capacity);
        // data is allocated once and never replaced, so appending more than capacity bytes throws
        // ArrayIndexOutOfBoundsException.
        data = new byte[capacity];
    }

    @Override
    public int getSize(byte[] elementData) {
        return elementData.length;
    }

    /**
     * Appends the specified element to the end of the buffer.
     *
     * @param element the element to be added
     */
    public final void append(byte element) {
        byte[] data = this.data;
        int size = getPosition();
        setPosition(size + 1);
        data[size] = element;
    }

    /**
     * Return the copy of the buffer elements packed into a byte array.
     * @return byte array containing the buffer elements.
     */
    public final byte[] toArray() {
        // Sized by getSize(), not by capacity.
        return toArray(data, new byte[size()]);
    }
}
