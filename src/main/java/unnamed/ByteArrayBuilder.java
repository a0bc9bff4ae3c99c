/*
 * Accumulates bytes in a growable buffer. The constructor counts the initial buffer's contents as
 * already appended, appendByte reserves one slot and writes at the current position, and
 * toByteArray and build copy out exactly the first size bytes.
 */
package unnamed;

import kotlin.ranges.RangesKt;
import java.util.Arrays;

@ApiMarker2
public final class ByteArrayBuilder extends PrimitiveArrayBuilder {

	/**
	 * The backing array that holds the current contents of the array being built.
	 */
	public byte[] buffer;

	/**
	 * Stores the amount of elements appended to the builder.
	 */
	public int size;

	public ByteArrayBuilder(byte[] initialBuffer) {
		super();
		this.buffer = initialBuffer;
		size = ByteStrings.size(buffer);
		ensureCapacity(10);
	}

	@Override
	public Object build() {
		return ByteStrings.box(toByteArray());
	}

	@Override
	public void ensureCapacity(int requiredCapacity) {
		// Grows to the larger of requiredCapacity and double what ByteStrings.size reports, so a
		// size of 10 needing 11 becomes 20; Arrays.copyOf zero-fills the new tail.
		if (ByteStrings.size(buffer) < requiredCapacity) {
			buffer = ByteStrings.wrap(Arrays.copyOf(
					buffer,
					RangesKt.coerceAtLeast(
							requiredCapacity,
							ByteStrings.size(buffer) * 2
					)
			));
		}
	}

	@Override
	public int getPosition() {
		return size;
	}

	public final void appendByte(byte value) {
		ensureExtraCapacity(this, 0, 1, null);
		int position = getPosition();
		size = position + 1;
		ByteStrings.set(buffer, position, value);
	}

	public byte[] toByteArray() {
		return ByteStrings.wrap(Arrays.copyOf(buffer, getPosition()));
	}
}
